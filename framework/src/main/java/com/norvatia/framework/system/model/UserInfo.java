/*
 * Bundle of one user with their departments, department tree, posts and data permission.
 */
package com.norvatia.framework.system.model;

import java.util.List;
import lombok.Data;

/**
 * 用户信息
 */
@Data
public class UserInfo {
    private SysUser user; // 用户
    private List<SysDepartment> depts; // 部门
    private List<SysDepartment> deptTree; // 部门树
    private List<SysPost> posts; // 岗位
    private Permission permission; // 数据权限
}
