package com.norvatia.framework.system.model;

import lombok.Data;

/**
 * 角色菜单数据权限
 */
@Data
public class SysRoleMenuPermission {
    private String id; // 主键
    private String roleId; // 角色id
    private String menuId; // 菜单id
    private String defaultFlag; // 默认权限
    private String personalFlag; // 个人权限
}
