package com.norvatia.framework.system.service;

import com.norvatia.tools.model.common.ResultJSON;

/**
 * save and update have identical parameter lists, so only the method name picks the behaviour.
 * remove takes just the id, with no operator.
 */
public interface SysTableFieldService {
    /**
     * 查看字段信息
     * @param tabelId
     * @param userId
     * @return
     */
    public ResultJSON query(String tabelId, String userId);
/**
     * 增加字段信息
     * @param tableId
     * @param colInfos
     * @param operator
     * @return
     */
    public ResultJSON save(String tableId, String colInfos, String operator);

    /**
     * 查看默认字段信息
     * @param tabelId
     * @return
     */
    public ResultJSON queryDefault(String tabelId);
/**
     * 增加默认字段信息
     * @param tableId
     * @param colInfos
     * @param operator
     * @return
     */
    public ResultJSON update(String tableId,String colInfos,String operator);
/**
     * 删除索引字段信息
     * @param id
     * @return
     */
    public ResultJSON remove(String id);

}
