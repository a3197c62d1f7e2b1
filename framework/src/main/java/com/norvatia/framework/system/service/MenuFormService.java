package com.norvatia.framework.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.norvatia.framework.system.model.MenuForm;
import com.norvatia.tools.model.common.ResultJSON;

/**
 * Extends MyBatis-Plus IService, so the generic MenuForm CRUD is inherited alongside these
 * String-based methods.
 */
public interface MenuFormService extends IService<MenuForm> {

    public ResultJSON query(int offset, int size, String name);

    public ResultJSON queryByPK(String id);

    public ResultJSON save(String menuForm,String operator);

    public ResultJSON remove(String id,String operator);

    public ResultJSON removeBatch(String ids,String operator);

    public ResultJSON queryTabsByMenuId(String menuId);

    public ResultJSON queryMenuForm(String menuId, String tableId, String formId);

    /**
     * Takes every form in one String, while save takes one form per call.
     */
    public ResultJSON saveAll(String menuForms, String operator);
}
