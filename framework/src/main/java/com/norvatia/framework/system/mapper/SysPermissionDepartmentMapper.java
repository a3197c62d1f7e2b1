/*
 * Keyed CRUD for permission-department links, plus lookups by permission id or by user and menu
 * and bulk deletes by role and menu or by permission id, where each delete returns the number of
 * rows removed and the two-argument methods bind by position with the user or role id before
 * menuId.
 */
package com.norvatia.framework.system.mapper;

import com.norvatia.framework.system.model.SysPermissionDepartment;

import java.util.List;

public interface SysPermissionDepartmentMapper {

    // 按主键删除
    int deleteByPrimaryKey(String id);

    // 插入
    int insert(SysPermissionDepartment record);

    // 插入
    int insertSelective(SysPermissionDepartment record);

    // 按主键查询
    SysPermissionDepartment selectByPrimaryKey(String id);

    // 更新
    int updateByPrimaryKeySelective(SysPermissionDepartment record);

    // 更新
    int updateByPrimaryKey(SysPermissionDepartment record);

    // 按权限查询部门
    List<SysPermissionDepartment> selectByPermissionId(String permissionDepartId);

    // 按用户和功能查询部门
    List<SysPermissionDepartment> selectByUserIdMenuId(String userId, String menuId);

    // 根据角色删除部门
    int deleteByRoleIdMenuId(String roleId, String menuId);

    // 按权限删除部门
    int deleteByPermissionId(String permissionDepartId);
}
