package com.norvatia.framework.system.service;

import com.norvatia.tools.model.common.ResultJSON;

/**
 * save/remove and choose/unchoose both pair a userId with a postId.
 */
public interface SysUserPostService {

    /**
     * 根据岗位编号查询用户编号
     * @param postId
     * @return
     */
    public ResultJSON queryByPostId(String postId);

    /**
     * 保存岗位编号
     * @param userId
     * @param postId
     * @return
     */
    public ResultJSON save(String userId, String postId);
/**
     * 删除岗位编号
     * @param userId
     * @param postId
     * @return
     */
    public ResultJSON remove(String userId, String postId);
/**
     * 根据用户ID查询岗位ID
     * @param userId
     * @return
     */
    public ResultJSON queryByUserId(String userId);

    /**
     * Differs from save only by the extra postDesc argument.
     */
    public ResultJSON choose(String userId,String postId,String postDesc);

    public ResultJSON unchoose(String userId,String postId);
}
