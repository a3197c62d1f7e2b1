/*
 * Keyed CRUD for user-role links plus deletes of one user's link to a role or of all that user's
 * links.
 */
package com.norvatia.framework.system.mapper;

import com.norvatia.framework.system.model.SysUserRole;

public interface SysUserRoleMapper {

    // 按主键删除
    int deleteByPrimaryKey(String id);

    // 插入
    int insert(SysUserRole record);

    // 插入
    int insertSelective(SysUserRole record);

    // 按主键查询
    SysUserRole selectByPrimaryKey(String id);

    //更新
    int updateByPrimaryKeySelective(SysUserRole record);

    //更新
    int updateByPrimaryKey(SysUserRole record);

    /**
     * Positional binding: userId, then roleId.
     */
    int deleteByUserRole(String userId, String roleId);

    int deleteByUserId(String userId);
}
