package com.norvatia.framework.system.service;

import com.norvatia.tools.model.common.ResultJSON;

public interface SysUserPostService {

    /**
     * 根据岗位编号查询用户编号
     * @param postId
     * @return
     */
    public ResultJSON queryByPostId(String postId);

    /**
     * 保存岗位编号
     * @param json
     * @param addId
     * @return
     */
    public ResultJSON save(String json, String addId);
/**
     * 删除岗位编号
     * @param id
     * @param userId
     * @return
     */
    public ResultJSON remove(String id, String userId);
/**
     * 根据用户ID查询岗位ID
     * @param userId
     * @return
     */
    public ResultJSON queryByUserId(String userId);

    public ResultJSON choose(String userId,String postId,String addId);

    public ResultJSON unchoose(String userId,String postId);
}
