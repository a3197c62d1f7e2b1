/*
 * Role-to-menu link mapper with keyed CRUD, lookups by role and menu, several bulk deletes, and a
 * save of per-menu flags.
 */
package com.norvatia.framework.system.mapper;

import com.norvatia.framework.system.model.SysRoleMenu;

import java.util.List;

public interface SysRoleMenuMapper {

    int deleteByPrimaryKey(String id);

    int deleteByRoleMenu(String roleId, String menuId);

    int insert(SysRoleMenu record);

    int insertSelective(SysRoleMenu record);

    SysRoleMenu selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(SysRoleMenu record);

    int updateByPrimaryKey(SysRoleMenu record);

    List<SysRoleMenu> selectByRoleId(String roleId);

    int deleteByRoleId(String roleId);

    int deleteByRoleIdApplicationId(String roleId, String applicationId);

    List<SysRoleMenu> queryByRoleIdOnlyLeaf(String roleId);

    /**
     * Single-object return, so more than one row for the role and menu makes MyBatis throw.
     */
    SysRoleMenu selectByRoleIdMenuId(String roleId, String menuId);

    /**
     * Five Strings bound by position, so keep the order roleId, menuId, saveFlag, deleteFlag, searchFlag.
     */
    int saveOptMenu(String roleId, String menuId , String saveFlag , String deleteFlag, String searchFlag);

    /**
     * Unlike deleteByRoleIdApplicationId, applicationId comes first here, and positional binding
     * depends on that order.
     */
    int deleteByRoleIdapplicationId(String applicationId,String roleId);
}
