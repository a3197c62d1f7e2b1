/*
 * Tree node wrapping one department and the list of its child nodes.
 */
package com.norvatia.framework.system.model;

import java.util.List;
import lombok.Data;

/**
 * 部门树
 */
@Data
public class SysDeptTree {
    private SysDepartment sysDepartment; // 部门
    private List<SysDeptTree> children; // 下级部门
}
