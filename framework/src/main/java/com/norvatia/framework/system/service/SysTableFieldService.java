package com.norvatia.framework.system.service;

import com.norvatia.tools.model.common.ResultJSON;

/**
 * save and update have identical parameter lists, so only the method name picks the behaviour.
 * remove takes just the id, with no operator.
 */
public interface SysTableFieldService {
    /**
     * 查看字段信息
     * @param userId
     * @param tableName
     * @return
     */
    public ResultJSON query(String userId, String tableName);
/**
     * 增加字段信息
     * @param userId
     * @param form
     * @param json
     * @return
     */
    public ResultJSON save(String userId, String form, String json);

    /**
     * 查看默认字段信息
     * @param dbType
     * @return
     */
    public ResultJSON queryDefault(String dbType);
/**
     * 增加默认字段信息
     * @param userId
     * @param form
     * @param json
     * @return
     */
    public ResultJSON update(String userId,String form,String json);
/**
     * 删除索引字段信息
     * @param id
     * @return
     */
    public ResultJSON remove(String id);

}
