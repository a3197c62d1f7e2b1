package com.norvatia.framework.system.service;

import com.norvatia.tools.model.common.ResultJSON;

/**
 * remove records who deleted via deleteUserId. queryNewCode and querySystemRolePage also take a
 * userId alongside their other arguments.
 */
public interface SysRoleService {
    /**
     * 根据角色名称或角色编号查询
     * @param roleName
     * @param roleCode
     * @return
     */
    public ResultJSON query(int pageNo, int pageSize, String roleName, String roleCode);

    /**
     * 保存角色
     * @param roleName
     * @param roleCode
     * @param createUserId
     * @return
     */
    public ResultJSON save(String roleName, String roleCode, String createUserId);
    
/**
     * 删除角色
     * @param id
     * @param deleteUserId
     * @return
     */
    public ResultJSON remove(String id, String deleteUserId);
    
/**
     * 根据角色名称查询角色
     * @param roleName
     * @param userId
     * @return
     */
    public ResultJSON querySystemRole(String roleName, String userId);

    /**
     * 根据用户ID查询用户所属角色编号
     * @param userId
     * @return
     */
    public ResultJSON queryUserRole(String userId);

    /**
     * 分页查询系统预制角色
     * @param pageNo
     * @param pageSize
     * @param roleName
     * @param roleCode
     * @return
     */
    public ResultJSON querySystemRolePage(int pageNo, int pageSize, String roleName, String roleCode, String userId);

    /**
     * 分页查询用户拥有角色
     * @param pageNo
     * @param pageSize
     * @param userId
     * @return
     */
    public ResultJSON queryUserRolePage(int pageNo, int pageSize, String userId);

    /**
     * 根据用户主键查询用户拥有的角色信息
     * @param userId
     * @return
     */
    public ResultJSON queryRoleByUserId(String userId);

    /**
     * 获取最新的角色编号
     * @return
     */
    public ResultJSON queryNewCode(String roleCode, String userId);
}
