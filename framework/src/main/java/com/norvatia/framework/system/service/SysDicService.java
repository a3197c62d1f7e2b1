package com.norvatia.framework.system.service;

import com.norvatia.tools.model.common.ResultJSON;

public interface SysDicService {
    /**
     * 分页查询数据字典
     *
     * @param userId
     * @param belongId
     * @param page
     * @param rows
     * @param type
     * @param code
     * @return
     */
    public ResultJSON query(String userId, String belongId, int page, int rows, String type, String code,
                            String name, String classify);

    /**
     * 保存数据字典
     * @param json
     * @return
     */
    ResultJSON save(String json, String userId, String belongId);

    /**
     * 删除数据字典
     *
     * @param id
     * @param userId
     * @return
     */
    public ResultJSON remove(String id, String userId);

    /**
     * 根据字典编码查找字典列表
     *
     * @param type
     * @return
     */
    public ResultJSON queryDicListByType(String type);

    /**
     * 根据字典编码和字典项编码查询字典
     *
     * @param type
     * @return
     */
    public ResultJSON queryDicByTypeCode(String type, String code);

    /**
     * 根据字典名称以及字典编码查找字典
     *
     * @param belongId
     * @param type
     * @return
     */
    public ResultJSON queryDicByTypeName(String belongId, String type, String name);

}
