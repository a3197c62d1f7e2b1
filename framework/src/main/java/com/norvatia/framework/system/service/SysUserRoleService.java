package com.norvatia.framework.system.service;

import com.norvatia.tools.model.common.ResultJSON;

/**
 * save records an operator, but remove does not.
 */
public interface SysUserRoleService {
/**
     * 根据角色和用户编号删除用户角色信息
     * @param userId
     * @param roleId
     * @return
     */
    public ResultJSON remove(String userId, String roleId);
/**
     * 根据角色和用户编号保存用户角色信息
     * @param userId
     * @param roleId
     * @param addId
     * @return
     */
    public ResultJSON save(String userId, String roleId, String addId);
/**
     * 根据角色ID查询用户编号
     * @param roleId
     * @return
     */
    public ResultJSON queryUsersByRoleId(String roleId);
}
