package com.norvatia.framework.system.service;

import com.norvatia.tools.model.common.ResultJSON;

import java.util.Map;

/**
 * query has a two-argument form and a paged form with ints.
 */
public interface SysUserService {
    /**
     * 查询用户
     * @return
     */
    public ResultJSON query(String userName, String userDesc);

    /**
     * 保存用户
     * @param userId
     * @param userCode
     * @param userName
     * @param belongId
     * @param belongDeptCode
     * @param belongDeptName
     * @param json
     * @return
     */
    public ResultJSON save(String userId, String userCode, String userName, String belongId, String belongDeptCode, String belongDeptName, String json);
    
    /**
     * 删除用户
     * @param userId
     * @param userCode
     * @param userName
     * @param id
     * @return
     */
    public ResultJSON remove(String userId, String userCode, String userName, String id);
    
    /**
     * 分页查询用户
     * @param belongId
     * @param page
     * @param rows
     * @param userDesc
     * @return
     */
    public ResultJSON query(String belongId, int page, int rows, String userDesc);
    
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
     * @param deptId
     * @param userName
     * @return
     */
    public ResultJSON queryByDept(String deptId, String userName);

    /**
     * 根据用户主键查询用户信息
     * @param userId
     * @return
     */
    public ResultJSON queryByUserId(String userId);

    /**
     * 根据用户编号查询用户信息
     * @param id
     * @return
     */
    public ResultJSON queryById(String id);

    /**
     * 根据用户主键,部门编号，岗位编号查询用户信息
     * @param map
     * @return
     */
    public ResultJSON queryByUserPostDept(Map<String, Object> map);

    /**
     * 根据用户主键查询用户手机电子邮件等信息
     * @param userCode
     * @return
     */
    public ResultJSON queryUserByCode(String userCode);

    /**
     * 根据用户主键,岗位编号,部门名称查询用户信息
     * @param map
     * @return
     */
    public ResultJSON queryByUserCodePostCodeDeptCode(Map<String, Object> map);

    /**
     * 根据用户主键，查询用户主键，用户名称，登录账户
     * @param id
     * @return
     */
    public ResultJSON queryUserById(String id);

    /**
     * 获取最新的用户编号
     * @return
     */
    public ResultJSON queryNewCode(String userId, String belongId);

    /**
     * 保存添加员工接口功能
     *
     * @param userId
     * @param belongId
     * @param json
     * @param roles
     * @param departments
     * @param posts
     * @return
     */
    public ResultJSON saveAll(String userId, String belongId, String json, String roles, String departments, String posts);

    /**
     * 根据用户姓名查询用户信息
     * @param userName
     * @return
     */
    public ResultJSON queryUserByName(String userName);

    /**
     * Besides the userId, the lookup is scoped by menuId.
     */
    ResultJSON queryUserInfoById(String userId, String menuId);
}
