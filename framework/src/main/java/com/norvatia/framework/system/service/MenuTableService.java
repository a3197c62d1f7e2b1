package com.norvatia.framework.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.norvatia.framework.system.model.MenuTable;
import com.norvatia.tools.model.common.ResultJSON;

/**
 * Extends MyBatis-Plus IService, so the generic MenuTable CRUD is inherited alongside these
 * String-based methods.
 */
public interface MenuTableService extends IService<MenuTable> {
    public ResultJSON query(int offset, int size, String name);

    public ResultJSON queryByPK(String id);

    public ResultJSON save(String menuTable, String operator);

    public ResultJSON remove(String id, String operator);

    public ResultJSON removeBatch(String ids, String operator);

    public ResultJSON queryTabsByMenuId(String menuId);

    public ResultJSON queryMenuTable(String menuId, String formId);

    /**
     * The parameter is named menuForms even though this service handles MenuTable.
     */
    public ResultJSON saveAll(String menuForms, String operator);
}
