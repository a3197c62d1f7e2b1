package com.norvatia.framework.system.model;

import lombok.Data;

/**
 * 角色菜单按钮
 */
@Data
public class SysRoleMenuButton {
    private String id; // 主键
    private String roleId; // 角色id
    private String menuId; // 菜单id
    private String menuButtonId; // 菜单按钮id
}
