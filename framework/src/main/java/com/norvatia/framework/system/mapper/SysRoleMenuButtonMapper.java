/*
 * Keyed CRUD for role-menu-button links, plus a list and a bulk delete scoped to one role and
 * menu.
 */
package com.norvatia.framework.system.mapper;

import com.norvatia.framework.system.model.SysRoleMenuButton;

import java.util.List;

public interface SysRoleMenuButtonMapper {

    // 删除
    int deleteByPrimaryKey(String id);

    int insert(SysRoleMenuButton record);

    int insertSelective(SysRoleMenuButton record);

    SysRoleMenuButton selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(SysRoleMenuButton record);

    int updateByPrimaryKey(SysRoleMenuButton record);

    List<SysRoleMenuButton> selectByRoleIdMenuId(String roleId, String menuId);

    /**
     * Returns how many links were removed; the arguments bind by position as roleId, menuId.
     */
    int deleteByRoleIdMenuId(String roleId, String menuId);
}
