package com.norvatia.framework.system.service;

import com.norvatia.tools.model.common.ResultJSON;

/**
 * check passes checked as a primitive boolean, so it can never be null.
 */
public interface SysUserDeptService {
    /**
     * 通过部门ID查询用户与部门信息
     * @param deptId
     * @return
     */
    public ResultJSON queryByDeptId(String deptId);

/**
     * 删除用户与部门信息
     * @param id
     * @param userId
     * @return
     */
    public ResultJSON remove(String id, String userId);

    /**
     * 保存用户与部门信息
     * @param belongId
     * @param userId
     * @param json
     * @return
     */
    public ResultJSON save(String belongId, String userId, String json);

/**
     * 根据用户ID查询所属部门信息及状态
     * @param userId
     * @return
     */
    public ResultJSON queryByUserId(String userId);

    /**
     * 根据部门ID和用户判断用户是否存在
     * @param deptId
     * @param userName
     * @return
     */
    public ResultJSON queryByDeptUserName(String deptId, String userName);
/**
     * 根据部门ID和用户判断用户是否存在
     * @param deptId
     * @param userName
     * @return
     */
    public ResultJSON queryByJNDeptUserName(String deptId, String userName);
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
     * @param belongId
     * @param addId
     * @param userId
     * @param departmentId
     * @param checked
     * @return
     */
    public ResultJSON check(String belongId, String addId, String userId, String departmentId, boolean checked);

    /**
     * 根据部门ID和用户姓名分页查询用户
     * @param page
     * @param rows
     * @param deptId
     * @param userName
     * @return
     */
    public ResultJSON queryByDeptUserNamePage(int page, int rows, String deptId, String userName);
}
