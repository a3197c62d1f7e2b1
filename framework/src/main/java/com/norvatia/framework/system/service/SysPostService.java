package com.norvatia.framework.system.service;

import com.norvatia.tools.model.common.ResultJSON;

/**
 * Tenant scope is passed explicitly. query, queryByPostName, queryByUserId and the page queries
 * take tenantId, while queryById, queryAll and remove do not. status is a String, not a boolean.
 */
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
     * @param postName
     * @param postCode
     * @param pageNo
     * @param pageSize
     * @return
     */
    public ResultJSON query(String postName, String postCode, int pageNo, int pageSize, String tenantId);
    
   /**
     * 保存岗位信息
     * @param postName
     * @param postCode
     * @param postDesc
     * @param createUserId
     * @param status
     * @return
     */
    public ResultJSON save(String postName, String postCode, String postDesc, String createUserId, String status, String deptId);
/**
     * 删除岗位信息
     * @param id
     * @param deleteUserId
     * @return
     */
    public ResultJSON remove(String id, String deleteUserId);
/**
     * 根据岗位名称查询岗位信息
     * @param postName
     * @return
     */
    public ResultJSON queryByPostName(String postName, String tenantId, String postCode);
/**
     * 根据用户ID查询用户岗位编号
     * @param userId
     * @return
     */
    public ResultJSON queryByUserId(String userId, String tenantId);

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
     * @param postId
     * @return
     */
    public ResultJSON queryPostById(String postId);
/**
     * 查询系统预置岗位信息
     * @param pageNo
     * @param pageSize
     * @param postName
     * @param postCode
     * @return
     */
    public ResultJSON querySystemPostPage(int pageNo, int pageSize, String postName, String postCode, String tenantId);

    /**
     * 查询用户拥有岗位
     * @param pageNo
     * @param pageSize
     * @param tenantId
     * @param userId
     * @return
     */
    public ResultJSON queryUserPostPage(int pageNo, int pageSize, String tenantId, String userId);

    /**
     * 获取最新的岗位编号
     * @return
     */
    public ResultJSON queryNewCode(String postCode, String orgCode);
}
