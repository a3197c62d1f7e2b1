/*
 * Contract for assigning menus to roles and reading them back, including button rights,
 * data-permission departments and per-menu save, delete and search flags. The two save variants
 * take the checked, leaf and half-checked menu ids as strings, and saveForApplication adds an
 * application id to the same inputs. Each call returns a ResultJSON.
 */
package com.norvatia.framework.system.service;

import com.norvatia.framework.system.model.SysRoleMenu;
import com.norvatia.tools.model.common.ResultJSON;

/**
 * 角色菜单服务
 */
public interface SysRoleMenuService {

    ResultJSON add(SysRoleMenu roleMenu);

    ResultJSON queryByRoleId(String roleId);

    ResultJSON save(String userId, String roleId, String checkedMenuIdLeaf, String checkedMenuId, String halfCheckMenuId, String menuId, String checkedButton, String checkedDepartment, String personalFlag, String defaultFlag);

    ResultJSON saveForApplication(String userId, String roleId, String checkedMenuIdLeaf, String checkedMenuId, String halfCheckMenuId, String menuId, String checkedButton, String checkedDepartment, String personalFlag, String defaultFlag, String applicationId);

    ResultJSON queryMenuPermissionByRoleId(String roleId);

    ResultJSON removeRoleMenuPermissionById(String id);

    ResultJSON queryByRoleIdOnlyLeaf(String roleId);

    ResultJSON queryRoleMenuByRoleIdMenuId(String roleId, String menuId);

    /**
     * The three flags match the saveFlag, deleteFlag and searchFlag fields on SysRoleMenu.
     */
    ResultJSON saveOptMenu(String roleId, String menuId, String saveFlag, String deleteFlag, String searchFlag);

    ResultJSON queryRoleMenuButton(String userId, String roleId, String menuId);

    ResultJSON queryPermission(String userId, String roleId, String menuId);
}
