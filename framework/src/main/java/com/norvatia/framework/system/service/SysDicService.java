package com.norvatia.framework.system.service;

import com.norvatia.tools.model.common.ResultJSON;

/**
 * remove needs both dicCode and typeCode to identify an entry. save receives all fields as one
 * String, plus creator and tenantId. Only query and save take a tenantId.
 */
public interface SysDicService {
    /**
     * 分页查询数据字典
     *
     * @param typeCode
     * @param typeName
     * @param pageNo
     * @param pageSize
     * @param dicCode
     * @param dicName
     * @return
     */
    public ResultJSON query(String typeCode, String typeName, int pageNo, int pageSize, String dicCode, String dicName,
                            String dicValue, String tenantId);

    /**
     * 保存数据字典
     * @param params
     * @return
     */
    ResultJSON save(String params, String creator, String tenantId);

    /**
     * 删除数据字典
     *
     * @param dicCode
     * @param typeCode
     * @return
     */
    public ResultJSON remove(String dicCode, String typeCode);

    /**
     * 根据字典编码查找字典列表
     *
     * @param code
     * @return
     */
    public ResultJSON queryDicListByType(String code);

    /**
     * 根据字典编码和字典项编码查询字典
     *
     * @param typeCode
     * @return
     */
    public ResultJSON queryDicByTypeCode(String typeCode, String dicCode);

    /**
     * 根据字典名称以及字典编码查找字典
     *
     * @param typeName
     * @param dicCode
     * @return
     */
    public ResultJSON queryDicByTypeName(String typeName, String dicCode, String busId);

}
