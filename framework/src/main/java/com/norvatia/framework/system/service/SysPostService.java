package com.norvatia.framework.system.service;

import com.norvatia.tools.model.common.ResultJSON;

public interface SysPostService {
    /**
     * 根据岗位ID查询岗位信息
     * @param id
     * @return
     */
    public ResultJSON queryById(String id);

    /**
     * 查询系统所有岗位
     * @return
     */
    public ResultJSON queryAll();

    /**
     * 分页查询岗位信息
     * @param userId
     * @param belongId
     * @param page
     * @param rows
     * @return
     */
    public ResultJSON query(String userId, String belongId, int page, int rows, String postName);
    
   /**
     * 保存岗位信息
     * @param id
     * @param postCode
     * @param postName
     * @param postDesc
     * @param userId
     * @return
     */
    public ResultJSON save(String id, String postCode, String postName, String postDesc, String userId, String belongId);
/**
     * 删除岗位信息
     * @param id
     * @param userId
     * @return
     */
    public ResultJSON remove(String id, String userId);
/**
     * 根据岗位名称查询岗位信息
     * @param userId
     * @return
     */
    public ResultJSON queryByPostName(String userId, String belongId, String queryParam);
/**
     * 根据用户ID查询用户岗位编号
     * @param userId
     * @return
     */
    public ResultJSON queryByUserId(String userId, String belongId);

    /**
     * 根据用户ID查询用户所属岗位名称
     * @param userId
     * @return
     */
    public ResultJSON queryPostListByUserId(String userId);

    /**
     * 根据岗位代码查询岗位名称
     * @param postCode
     * @return
     */
    public ResultJSON queryPostByCode(String postCode);

    /**
     * 根据岗位ID查询岗位名称
     * @param id
     * @return
     */
    public ResultJSON queryPostById(String id);
/**
     * 查询系统预置岗位信息
     * @param page
     * @param rows
     * @param userId
     * @param belongId
     * @return
     */
    public ResultJSON querySystemPostPage(int page, int rows, String userId, String belongId, String namecode);

    /**
     * 查询用户拥有岗位
     * @param page
     * @param rows
     * @param userId
     * @param belongId
     * @return
     */
    public ResultJSON queryUserPostPage(int page, int rows, String userId, String belongId);

    /**
     * 获取最新的岗位编号
     * @return
     */
    public ResultJSON queryNewCode(String userId, String belongId);
}
