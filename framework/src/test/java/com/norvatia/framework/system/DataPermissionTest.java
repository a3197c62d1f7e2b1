/*
 * Checks the data permission and user info services directly, with no HTTP. grant adds a role,
 * links it to dpUser and gives it a flag on a menu. Each stage adds a grant and checks the flag
 * and department codes that queryDataPermission returns for menu F1001. The test ends with
 * queryUserInfoById, which bundles the user, departments and permission.
 */
package com.norvatia.framework.system;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvatia.framework.ApiTestBase;
import com.norvatia.framework.system.service.SysPermissionService;
import com.norvatia.framework.system.service.SysUserService;

/**
 * 无接口的服务: 数据权限 1 自己, 2 所属部门, 3 自定义部门, 本菜单无权限时取菜单 all 的; 用户信息带部门、岗位与权限
 */
class DataPermissionTest extends ApiTestBase {
    @Autowired
    SysPermissionService sysPermissionService;
    @Autowired
    SysUserService sysUserService;
    @Autowired
    JdbcTemplate jdbc;

    private JSONObject permission(String menuId) {
        // Serialising getData and parsing it back gives a JSONObject whatever class the service
        // returns.
        return JSON.parseObject(JSON.toJSONString(sysPermissionService.queryDataPermission("dpUser", menuId).getData()));
    }

    // 用户 dpUser 经角色 dpRoleN 在菜单上有数据权限 personalFlag
    private void grant(String n, String menuId, String personalFlag) {
        // Ids are suffixed with n, so each call adds new rows; calling twice with the same n would
        // reuse the ids.
        jdbc.update("insert into SYS_ROLE (id, role_code, role_name, belong_id, cancel_flag) values (?, ?, ?, 'D', '0')", "dpRole" + n, "DP" + n, "DP" + n);
        jdbc.update("insert into SYS_USER_ROLE (id, user_id, role_id, cancel_flag) values (?, 'dpUser', ?, '0')", "dpUR" + n, "dpRole" + n);
        jdbc.update("insert into SYS_ROLE_MENU_PERMISSION (id, role_id, menu_id, personal_flag) values (?, ?, ?, ?)", "dpP" + n, "dpRole" + n, menuId, personalFlag);
    }

    @Test
    void widensFromOwnToDepartmentsToCustomAndFallsBackToAll() {
        jdbc.update("insert into SYS_USER (id, user_code, user_name, user_desc, password, cancel_flag, belong_id) values ('dpUser', 'UDP', 'dpUser', '权限', 'p', '0', 'D001')");
        jdbc.update("insert into SYS_DEPARTMENT (id, dept_code, dept_name, f_id, belong_id, cancel_flag) values ('dpDept', 'D00199', '自定义', '1', 'D001', '0')");
        jdbc.update("insert into SYS_USER_DEPT (id, user_id, dept_id, cancel_flag) values ('dpUD', 'dpUser', '1', '0')");

        // Only the "all" menu grant exists, so F1001 falls back to it: flag 1 and no department
        // codes.
        grant("1", "all", "1");
        assertEquals("1", permission("F1001").getString("flag"));
        assertEquals(List.of(), permission("F1001").getJSONArray("deptCodes"));

        // A grant on F1001 itself now applies: flag 2 gives the user's own department code, D001.
        grant("2", "F1001", "2");
        assertEquals("2", permission("F1001").getString("flag"));
        assertEquals(List.of("D001"), permission("F1001").getJSONArray("deptCodes"));

        grant("3", "F1001", "3");
        // dpPD ties permission dpP3 to dpDept, so custom flag 3 yields that department's code,
        // D00199.
        jdbc.update("insert into SYS_PERMISSION_DEPARTMENT (id, permission_id, department_id) values ('dpPD', 'dpP3', 'dpDept')");
        assertEquals("3", permission("F1001").getString("flag"));
        assertEquals(List.of("D00199"), permission("F1001").getJSONArray("deptCodes"));

        // The bundle carries the same flag 3 for F1001 as permission does.
        JSONObject info = JSON.parseObject(JSON.toJSONString(sysUserService.queryUserInfoById("dpUser", "F1001").getData()));
        assertEquals("权限", info.getJSONObject("user").getString("userDesc"));
        assertEquals("D001", info.getJSONArray("depts").getJSONObject(0).getString("deptCode"));
        assertEquals("3", info.getJSONObject("permission").getString("flag"));
    }
}
