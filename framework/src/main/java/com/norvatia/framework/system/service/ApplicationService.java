package com.norvatia.framework.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.norvatia.framework.system.model.Application;
import com.norvatia.tools.model.common.ResultJSON;

/**
 * Extends MyBatis-Plus IService, so callers also get its generic Application CRUD. The
 * String-based save and remove below are extra overloads beside the entity-typed ones.
 */
public interface ApplicationService extends IService<Application> {
    public ResultJSON query(String menuId);

    public ResultJSON queryByPK(String id);

    public ResultJSON save(String menuForm, String operator);

    public ResultJSON remove(String id, String operator);

    public ResultJSON removeBatch(String ids, String operator);

    /**
     * Paging arguments are primitive ints, so callers must always supply both.
     */
    public ResultJSON queryPage(int offset, int size, String name);

    public ResultJSON queryByUserId(String userId);

}
