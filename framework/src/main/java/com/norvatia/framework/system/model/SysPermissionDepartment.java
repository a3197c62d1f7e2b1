package com.norvatia.framework.system.model;

import lombok.Data;

/**
 * 数据权限部门
 */
@Data
public class SysPermissionDepartment {
    private String id; // 主键
    private String permissionId; // 权限id
    private String roleId; // 角色id
    private String menuId; // 菜单id
    private String departmentId; // 部门id
    private String deptCode; // 部门编码
}
