package com.norvatia.framework.system.service;

import com.norvatia.tools.model.common.ResultJSON;

/**
 * query and queryAll have identical parameter lists, as do save and saveFeedBack, so only the
 * method name picks the behaviour.
 */
public interface SysProblemService {
    /**
     * 反馈问题
     * @param pageNo
     * @param pageSize
     * @return
     */
    public ResultJSON query(int pageNo, int pageSize, String autor);
/**
     * 保存问题
     * @param problem
     * @param userId
     * @return
     */
    public ResultJSON save(String problem, String userId);
/**
     * 删除问题
     * @param id
     * @param operator
     * @return
     */
    public ResultJSON remove(String id, String operator);
/**
     * 查询问题
     * @param id
     * @param operator
     * @return
     */
    public ResultJSON queryByPrimaryKey(String id, String operator);
/**
     * 反馈问题
     * @param pageNo
     * @param pageSize
     * @return
     */
    public ResultJSON queryAll(int pageNo, int pageSize, String autor);
/**
     * 保存反馈问题
     * @param problem
     * @param userId
     * @return
     */
    public ResultJSON saveFeedBack(String problem, String userId);
}
