package com.norvatia.framework.system.service;

import com.norvatia.tools.model.common.ResultJSON;

/**
 * query and queryAll have identical parameter lists, as do save and saveFeedBack, so only the
 * method name picks the behaviour.
 */
public interface SysProblemService {
    /**
     * 反馈问题
     * @param page
     * @param rows
     * @return
     */
    public ResultJSON query(int page, int rows, String userId);
/**
     * 保存问题
     * @param json
     * @param userId
     * @return
     */
    public ResultJSON save(String json, String userId);
/**
     * 删除问题
     * @param id
     * @param userId
     * @return
     */
    public ResultJSON remove(String id, String userId);
/**
     * 查询问题
     * @param id
     * @param userId
     * @return
     */
    public ResultJSON queryByPrimaryKey(String id, String userId);
/**
     * 反馈问题
     * @param page
     * @param rows
     * @return
     */
    public ResultJSON queryAll(int page, int rows, String userId);
/**
     * 保存反馈问题
     * @param json
     * @param userId
     * @return
     */
    public ResultJSON saveFeedBack(String json, String userId);
}
