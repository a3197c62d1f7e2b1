/*
 * Keyed CRUD for role-menu permission records, with a single lookup and a delete by role and menu
 * and a list by user and menu.
 */
package com.norvatia.framework.system.mapper;

import com.norvatia.framework.system.model.SysRoleMenuPermission;

import java.util.List;

public interface SysRoleMenuPermissionMapper {

    int deleteByPrimaryKey(String id);

    int insert(SysRoleMenuPermission record);

    int insertSelective(SysRoleMenuPermission record);

    SysRoleMenuPermission selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(SysRoleMenuPermission record);

    int updateByPrimaryKey(SysRoleMenuPermission record);

    int deleteByRoleIdMenuId(String roleId, String menuId);

    /**
     * Returns one record, so duplicate rows for a role and menu make MyBatis throw.
     */
    SysRoleMenuPermission selectByRoleIdMenuId(String roleId, String menuId);

    List<SysRoleMenuPermission> selectByUserIdMenuId(String userId, String menuId);

}
