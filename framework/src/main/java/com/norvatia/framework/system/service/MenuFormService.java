/*
 * Service contract for MenuForm records, built on MyBatis-Plus IService CRUD; the added methods
 * take ids, paging numbers or JSON text and wrap each outcome in a ResultJSON.
 */
package com.norvatia.framework.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.norvatia.framework.system.model.MenuForm;
import com.norvatia.tools.model.common.ResultJSON;

public interface MenuFormService extends IService<MenuForm> {

    public ResultJSON query(int page, int rows, String params);

    public ResultJSON queryByPK(String id);

    public ResultJSON save(String userId,String json);

    public ResultJSON remove(String userId,String id);

    public ResultJSON removeBatch(String userId,String ids);

    public ResultJSON queryTabsByMenuId(String menuId);

    public ResultJSON queryMenuForm(String menuId, String formType, String formName);

    /**
     * Batch counterpart to save, taking the same userId and JSON arguments.
     */
    public ResultJSON saveAll(String userId, String json);
}
