package com.norvatia.framework.system.service;

import com.norvatia.tools.model.common.ResultJSON;

import java.util.Map;

/**
 * query has a two-argument form and a paged form with ints. remove takes page and size as Strings
 * instead. saveAll has the same arguments as save except status.
 */
public interface SysUserService {
    /**
     * 查询用户
     * @return
     */
    public ResultJSON query(String userId, String tenantId);

    /**
     * 保存用户
     * @param userId
     * @param userName
     * @param password
     * @param departmentId
     * @param postId
     * @param roleId
     * @param status
     * @return
     */
    public ResultJSON save(String userId, String userName, String password, String departmentId, String postId, String roleId, String status);
    
    /**
     * 删除用户
     * @param userId
     * @param currentUserId
     * @param page
     * @param size
     * @return
     */
    public ResultJSON remove(String userId, String currentUserId, String page, String size);
    
    /**
     * 分页查询用户
     * @param userId
     * @param pageNo
     * @param pageSize
     * @param tenantId
     * @return
     */
    public ResultJSON query(String userId, int pageNo, int pageSize, String tenantId);
    
    /**
     * 修改用户密码
     * @param userId
     * @param oldPassword
     * @param newPassword
     * @return
     */
    public ResultJSON updatePassword(String userId, String oldPassword, String newPassword);

/**
     * 根据部门查询用户
     * @param departmentId
     * @param status
     * @return
     */
    public ResultJSON queryByDept(String departmentId, String status);

    /**
     * 根据用户主键查询用户信息
     * @param userId
     * @return
     */
    public ResultJSON queryByUserId(String userId);

    /**
     * 根据用户编号查询用户信息
     * @param key
     * @return
     */
    public ResultJSON queryById(String key);

    /**
     * 根据用户主键,部门编号，岗位编号查询用户信息
     * @param map
     * @return
     */
    public ResultJSON queryByUserPostDept(Map<String, Object> map);

    /**
     * 根据用户主键查询用户手机电子邮件等信息
     * @param userId
     * @return
     */
    public ResultJSON queryUserByCode(String userId);

    /**
     * 根据用户主键,岗位编号,部门名称查询用户信息
     * @param map
     * @return
     */
    public ResultJSON queryByUserCodePostCodeDeptCode(Map<String, Object> map);

    /**
     * 根据用户主键，查询用户主键，用户名称，登录账户
     * @param userId
     * @return
     */
    public ResultJSON queryUserById(String userId);

    /**
     * 获取最新的用户编号
     * @return
     */
    public ResultJSON queryNewCode(String userCode, String orgCode);

    /**
     * 保存添加员工接口功能
     *
     * @param userId
     * @param userName
     * @param password
     * @param departmentId
     * @param postId
     * @param roleId
     * @return
     */
    public ResultJSON saveAll(String userId, String userName, String password, String departmentId, String postId, String roleId);

    /**
     * 根据用户姓名查询用户信息
     * @param userName
     * @return
     */
    public ResultJSON queryUserByName(String userName);

    /**
     * Besides the userId, the lookup is scoped by busId.
     */
    ResultJSON queryUserInfoById(String userId, String busId);
}
