/*
 * Service contract for Application records: inherits the MyBatis-Plus IService CRUD methods and
 * adds operations that take raw String parameters or JSON text and return a ResultJSON.
 */
package com.norvatia.framework.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.norvatia.framework.system.model.Application;
import com.norvatia.tools.model.common.ResultJSON;

public interface ApplicationService extends IService<Application> {
    public ResultJSON query(String params);

    public ResultJSON queryByPK(String id);

    public ResultJSON save(String userId, String json);

    public ResultJSON remove(String userId, String id);

    public ResultJSON removeBatch(String userId, String ids);

    /**
     * Paged form of query, with page and rows placed before the same params string.
     */
    public ResultJSON queryPage(int page, int rows, String params);

    public ResultJSON queryByUserId(String userId);

}
