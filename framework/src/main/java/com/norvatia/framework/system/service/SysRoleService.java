package com.norvatia.framework.system.service;

import com.norvatia.tools.model.common.ResultJSON;

/**
 * remove records who deleted via userId. queryNewCode and querySystemRolePage also take a
 * userId alongside their other arguments.
 */
public interface SysRoleService {
    /**
     * 根据角色名称或角色编号查询
     * @param roleName
     * @param belongId
     * @return
     */
    public ResultJSON query(int page, int rows, String roleName, String belongId);

    /**
     * 保存角色
     * @param userId
     * @param belongId
     * @param json
     * @return
     */
    public ResultJSON save(String userId, String belongId, String json);
    
/**
     * 删除角色
     * @param id
     * @param userId
     * @return
     */
    public ResultJSON remove(String id, String userId);
    
/**
     * 根据角色名称查询角色
     * @param userId
     * @param belongId
     * @return
     */
    public ResultJSON querySystemRole(String userId, String belongId);

    /**
     * 根据用户ID查询用户所属角色编号
     * @param userId
     * @return
     */
    public ResultJSON queryUserRole(String userId);

    /**
     * 分页查询系统预制角色
     * @param page
     * @param rows
     * @param userId
     * @param belongId
     * @return
     */
    public ResultJSON querySystemRolePage(int page, int rows, String userId, String belongId, String namecode);

    /**
     * 分页查询用户拥有角色
     * @param page
     * @param rows
     * @param userId
     * @return
     */
    public ResultJSON queryUserRolePage(int page, int rows, String userId);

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
    public ResultJSON queryNewCode(String userId, String belongId);
}
