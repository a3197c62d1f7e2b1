package com.norvatia.framework.system.service;

import com.norvatia.tools.model.common.ResultJSON;

/**
 * check passes flag as a primitive boolean, so it can never be null. queryByDeptUserName takes a
 * userName, while queryByJNDeptUserName takes a userId in the same position.
 */
public interface SysUserDeptService {
    /**
     * 通过部门ID查询用户与部门信息
     * @param departmentId
     * @return
     */
    public ResultJSON queryByDeptId(String departmentId);

/**
     * 删除用户与部门信息
     * @param userId
     * @param departmentId
     * @return
     */
    public ResultJSON remove(String userId, String departmentId);

    /**
     * 保存用户与部门信息
     * @param userId
     * @param departmentId
     * @param postId
     * @return
     */
    public ResultJSON save(String userId, String departmentId, String postId);

/**
     * 根据用户ID查询所属部门信息及状态
     * @param userId
     * @return
     */
    public ResultJSON queryByUserId(String userId);

    /**
     * 根据部门ID和用户判断用户是否存在
     * @param departmentId
     * @param userName
     * @return
     */
    public ResultJSON queryByDeptUserName(String departmentId, String userName);
/**
     * 根据部门ID和用户判断用户是否存在
     * @param departmentId
     * @param userId
     * @return
     */
    public ResultJSON queryByJNDeptUserName(String departmentId, String userId);
/**
     * 根据用户ID查询用户所属部门名称
     * @param userId
     * @return
     */
    public ResultJSON querydeptName(String userId);

    /**
     * 根据用户ID查询所属部门，岗位，角色信息
     * @param userId
     * @return
     */
    public ResultJSON queryUserDeptListByUserId(String userId);
/**
     * 检测用户是否已存在
     *
     * @param userName
     * @param userId
     * @param userPassword
     * @param userHead
     * @param flag
     * @return
     */
    public ResultJSON check(String userName, String userId, String userPassword, String userHead, boolean flag);

    /**
     * 根据部门ID和用户姓名分页查询用户
     * @param pageNo
     * @param pageSize
     * @param deptId
     * @param userName
     * @return
     */
    public ResultJSON queryByDeptUserNamePage(int pageNo, int pageSize, String deptId, String userName);
}
