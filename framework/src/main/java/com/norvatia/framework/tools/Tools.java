/*
 * Builds nested trees from flat lists by recursion. Each call scans the whole list for entries
 * whose parent key equals the given value, then recurses with that entry's own key. getTree and
 * getTreeRoute copy menus into new TreeNode objects, while getMenuTree and getDeptTree set
 * children on the caller's own objects. The work grows with the square of the list size, and a
 * cycle in the parent keys recurses until the stack overflows.
 */
package com.norvatia.framework.tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.norvatia.framework.system.model.SysDepartment;
import com.norvatia.framework.system.model.SysMenu;
import com.norvatia.framework.system.model.TreeNode;

/**
 * 树形结构工具: 菜单按上级编码(menuPid)挂接, 部门按上级id(fId)挂接
 */
public class Tools {

    // 菜单树(TreeNode)
    public static List<TreeNode> getTree(List<SysMenu> list, String pid) {
        List<TreeNode> tree = new ArrayList<>();
        for (SysMenu menu : list) {
            // Calling equals on pid means entries with a null menuPid never match, and a null pid
            // throws. For example, with A (menuPid "0") and B (menuPid "A"), getTree(list, "0")
            // returns A with child B.
            if (pid.equals(menu.getMenuPid())) {
                TreeNode node = new TreeNode();
                node.setId(menu.getId());
                node.setCode(menu.getMenuCode());
                node.setPid(menu.getMenuPid());
                node.setLabel(menu.getMenuName());
                node.setPath(menu.getMenuRoute());
                node.setIcon(menu.getMenuIcon());
                node.setApplicationId(menu.getApplicationId());
                // Children are found by menuCode, not id, since menuPid holds the parent's code.
                node.setChildren(getTree(list, menu.getMenuCode()));
                tree.add(node);
            }
        }
        return tree;
    }

    // 路由树(TreeNode), 带组件
    public static List<TreeNode> getTreeRoute(List<SysMenu> list, String pid) {
        List<TreeNode> tree = new ArrayList<>();
        for (SysMenu menu : list) {
            if (pid.equals(menu.getMenuPid())) {
                TreeNode node = new TreeNode();
                node.setId(menu.getId());
                node.setCode(menu.getMenuCode());
                node.setPid(menu.getMenuPid());
                node.setLabel(menu.getMenuName());
                node.setPath(menu.getMenuRoute());
                // The only difference from getTree is that the component is copied too, so the
                // nodes can serve as routes.
                node.setComponent(menu.getMenuComponent());
                node.setIcon(menu.getMenuIcon());
                node.setApplicationId(menu.getApplicationId());
                node.setChildren(getTreeRoute(list, menu.getMenuCode()));
                tree.add(node);
            }
        }
        return tree;
    }

    // 菜单树(SysMenu 带下级)
    public static List<SysMenu> getMenuTree(List<SysMenu> list, String pid) {
        List<SysMenu> tree = new ArrayList<>();
        for (SysMenu menu : list) {
            if (pid.equals(menu.getMenuPid())) {
                // This changes the input menus: the returned roots are the same instances as in
                // list, and a second call replaces their children.
                menu.setChildren(getMenuTree(list, menu.getMenuCode()));
                tree.add(menu);
            }
        }
        return tree;
    }

    // 部门树(SysDepartment 带下级)
    public static List<SysDepartment> getDeptTree(List<SysDepartment> list, String fId) {
        List<SysDepartment> tree = new ArrayList<>();
        for (SysDepartment dept : list) {
            if (fId.equals(dept.getFId())) {
                // Departments link by id, not code: a child's fId equals its parent's id.
                dept.setChildren(getDeptTree(list, dept.getId()));
                tree.add(dept);
            }
        }
        return tree;
    }

    // 部门树(Map 带下级)
    public static List<Map<String, Object>> getDeptMapTree(List<SysDepartment> list, String fId) {
        List<Map<String, Object>> tree = new ArrayList<>();
        for (SysDepartment dept : list) {
            if (fId.equals(dept.getFId())) {
                // Round-trips the department through fastjson to get a map of its properties, so
                // the keys and date format follow its JSON output. The children entry is then set
                // to nested maps.
                Map<String, Object> node = new HashMap<>(JSON.parseObject(JSON.toJSONString(dept)));
                node.put("children", getDeptMapTree(list, dept.getId()));
                tree.add(node);
            }
        }
        return tree;
    }
}
