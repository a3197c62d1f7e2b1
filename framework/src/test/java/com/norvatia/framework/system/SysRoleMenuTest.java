/*
 * Checks how a role's menus, buttons and data permissions are saved and read back. save takes
 * comma-separated checked, half-checked and leaf menu ids, plus buttons and a department scope for
 * one menu; queryByRoleId returns the checked ids followed by the half-checked ones.
 * saveForApplication replaces the role's menus for one application, after which queryPermission
 * without a menu id finds a permission. Finally each permission row is removed by id, which leaves
 * the role with no permission.
 */
package com.norvatia.framework.system;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norvatia.framework.ApiTestBase;

/**
 * 角色菜单、按钮与数据权限
 */
class SysRoleMenuTest extends ApiTestBase {

    /**
     * Fixed role id shared by every call in the test.
     */
    private static final String ROLE = "i5role";

    @Autowired
    JdbcTemplate jdbcTemplate;

    @Test
    void savesRoleMenusButtonsAndPermissions() {
        // The new menu under F30 gets template buttons, and the first of them is granted below.
        post("/SysMenu/save", "json", "{\"menuCode\":\"F3002\",\"menuName\":\"报表\",\"menuPid\":\"F30\",\"applicationId\":\"1\"}");
        String menuId = post("/SysMenu/queryByMenuCode", "code", "F3002").getJSONObject("data").getString("id");
        JSONArray buttons = post("/SysMenu/queryMenuButton", "menuId", menuId).getJSONArray("data");
        String button = buttons.getJSONObject(0).getString("id");

        // checkedMenuId and checkedMenuIdLeaf are the same here, while F30 is only half checked.
        JSONObject save = post("/SysRoleMenu/save", "roleId", ROLE, "menuId", menuId, "checkedMenuId", "F3001," + menuId,
                "halfCheckMenuId", "F30", "checkedMenuIdLeaf", "F3001," + menuId, "checkedButton", button,
                "checkedDepartment", "1", "personalFlag", "3", "defaultFlag", "1");
        assertEquals(0, save.getIntValue("code"));
        // Checked ids come first and half-checked ones last: F3001, then the new menu, then F30.
        assertEquals("F3001," + menuId + ",F30", post("/SysRoleMenu/queryByRoleId", "roleId", ROLE).getString("data"));
        // The leaf query leaves out the half-checked F30.
        assertEquals("F3001," + menuId, post("/SysRoleMenu/queryByRoleIdOnlyLeaf", "roleId", ROLE).getString("data"));
        assertEquals(button, post("/SysRoleMenu/queryRoleMenuButton", "roleId", ROLE, "menuId", menuId).getJSONArray("data").getString(0));
        JSONObject permission = post("/SysRoleMenu/queryPermission", "roleId", ROLE, "menuId", menuId).getJSONObject("data");
        assertEquals("3", permission.getString("personalFlag"));
        // checkedDepartment comes back as an array even though a single id was sent as a string.
        assertEquals("1", permission.getJSONArray("checkedDepartment").getString(0));
        // Without a menu id, and before any application grant, the data field is the text
        // noPermission.
        assertEquals("noPermission", post("/SysRoleMenu/queryPermission", "roleId", ROLE).getString("data"));
        // 未勾选按钮时不存空按钮
        post("/SysRoleMenu/save", "roleId", "i17role", "menuId", menuId, "checkedMenuId", "", "halfCheckMenuId", "", "checkedMenuIdLeaf", "",
                "checkedButton", "", "checkedDepartment", "", "personalFlag", "", "defaultFlag", "");
        // With checkedButton empty, no button row is stored for that role.
        assertEquals(0, jdbcTemplate.queryForObject("select count(*) from SYS_ROLE_MENU_BUTTON where role_id = 'i17role'", Integer.class));

        // 为应用授权: 替换该应用下的菜单, 视图权限记在 all 下
        save = post("/SysRoleMenu/saveForApplication", "roleId", ROLE, "applicationId", "1", "menuId", menuId,
                "checkedMenuId", menuId, "halfCheckMenuId", "F30", "checkedMenuIdLeaf", menuId, "checkedButton", "",
                "checkedDepartment", "", "personalFlag", "2", "defaultFlag", "0");
        assertEquals(0, save.getIntValue("code"));
        // F3001 is gone; the role's menus are now only the set given for the application.
        assertEquals(menuId + ",F30", post("/SysRoleMenu/queryByRoleId", "roleId", ROLE).getString("data"));
        // The empty checkedButton also clears the button granted by the first save.
        assertEquals(0, post("/SysRoleMenu/queryRoleMenuButton", "roleId", ROLE, "menuId", menuId).getJSONArray("data").size());
        // Without a menu id, the query now finds the application-level permission with
        // personalFlag 2.
        assertEquals("2", post("/SysRoleMenu/queryPermission", "roleId", ROLE).getJSONObject("data").getString("personalFlag"));

        JSONArray permissions = post("/SysRoleMenu/queryMenuPermissionByRoleId", "roleId", ROLE).getJSONArray("data");
        // Two permission rows remain at this point, and each is removed by its own id.
        assertEquals(2, permissions.size());
        for (int i = 0; i < permissions.size(); i++) {
            post("/SysRoleMenu/removeRoleMenuPermissionById", "id", permissions.getJSONObject(i).getString("id"));
        }
        assertEquals(0, post("/SysRoleMenu/queryMenuPermissionByRoleId", "roleId", ROLE).getJSONArray("data").size());
        // With every row gone, the menu-level query also returns noPermission.
        assertEquals("noPermission", post("/SysRoleMenu/queryPermission", "roleId", ROLE, "menuId", menuId).getString("data"));
    }
}
