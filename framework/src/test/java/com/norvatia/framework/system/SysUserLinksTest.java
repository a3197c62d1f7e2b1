/*
 * Builds a user, department, post and role under one suffix from System.nanoTime, then links the
 * user to each and checks every link from both sides. Department and post links are made twice,
 * once through check or choose calls and once by saving a link object; each time a repeated
 * request still leaves one row, and unlinking or removing by link id empties the lists. For roles,
 * the available list and the held list swap the role when it is granted and swap it back when it
 * is removed. Entity ids are always read back from queries.
 */
package com.norvatia.framework.system;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norvatia.framework.ApiTestBase;

/**
 * 用户的部门、岗位、角色关联
 */
class SysUserLinksTest extends ApiTestBase {

    @Test
    void linksUsersToDepartmentsPostsAndRoles() {
        // One eight-digit suffix serves all names and codes; for example, a remainder of 42 gives
        // 00000042, so the user code is UL00000042 and the department code DL00000042.
        String s = String.format("%08d", System.nanoTime() % 100000000);
        String belongId = "DL" + s;
        post("/SysUser/save", "json", new JSONObject().fluentPut("userCode", "UL" + s).fluentPut("userName", "l" + s).fluentPut("userDesc", "关联" + s).fluentPut("adminFlag", "0").toJSONString());
        // The user's id is taken from the first record of the paged user query.
        String userId = post("/SysUser/query", "page", "1", "rows", "10", "userDesc", "l" + s).getJSONObject("data").getJSONArray("records").getJSONObject(0).getString("id");
        // The department code doubles as the belong id used in the post and role headers below,
        // and the department's fId is D.
        post("/SysDepartment/save", "json", new JSONObject().fluentPut("deptCode", belongId).fluentPut("deptName", "部门" + s).fluentPut("fId", "D").toJSONString());
        String deptId = post("/SysDepartment/queryByName", "demandName", "部门" + s).getJSONObject("data").getString("id");
        // The post is saved with user 1 and the new belong id in the headers, which places it
        // under that belong id.
        post("/SysPost/save", headers("1", belongId), "postCode", "PL" + s, "postName", "岗位" + s, "postDesc", "");
        String postId = post("/SysPost/queryByPostName", headers("1", belongId), "queryParam", "").getJSONArray("data").getJSONObject(0).getString("id");
        post("/SysRole/save", headers("1", belongId), "json", new JSONObject().fluentPut("roleCode", "RL" + s).fluentPut("roleName", "角色" + s).toJSONString());
        // The role just saved is the only one under this belong id, so the first record is that
        // role.
        String roleId = post("/SysRole/query", headers("1", belongId), "page", "1", "rows", "10", "roleName", "").getJSONObject("data").getJSONArray("records").getJSONObject(0).getString("id");

        // 部门: 勾选两次只有一条, 按部门读回带姓名的用户
        assertEquals(0, post("/SysUserDept/check", "userId", userId, "departmentId", deptId, "checked", "true").getIntValue("code"));
        // A second check with true changes nothing; the list below still shows one row.
        post("/SysUserDept/check", "userId", userId, "departmentId", deptId, "checked", "true");
        JSONArray byDept = post("/SysUserDept/queryByDeptId", "deptId", deptId).getJSONArray("data");
        assertEquals(1, byDept.size());
        // Each row carries nested user and dept objects rather than bare ids.
        assertEquals("l" + s, byDept.getJSONObject(0).getJSONObject("user").getString("userName"));
        assertEquals("部门" + s, byDept.getJSONObject(0).getJSONObject("dept").getString("deptName"));
        // query takes the user from the headers and returns that user's dept.
        assertEquals(deptId, post("/SysUserDept/query", headers(userId, "D")).getJSONObject("data").getJSONObject("dept").getString("id"));
        assertEquals(1, post("/SysUserDept/queryByUserId", "userId", userId).getJSONArray("data").size());
        // The userName parameter matches the 关联 description text here and the user name in the
        // next call, with and without deptId.
        assertEquals(1, post("/SysUserDept/queryByDeptUserName", "deptId", deptId, "userName", "关联").getJSONArray("data").size());
        assertEquals(1, post("/SysUserDept/queryByDeptUserName", "userName", "l" + s).getJSONArray("data").size());
        // The JN variant is given the full description text.
        assertEquals(1, post("/SysUserDept/queryByJNDeptUserName", "userName", "关联" + s).getJSONArray("data").size());
        assertEquals(1, post("/SysUserDept/queryByDeptUserNamePage", "page", "1", "rows", "10", "deptId", deptId, "userName", "").getJSONObject("data").getIntValue("total"));
        assertEquals(deptId, post("/SysDepartment/queryByUserId", headers(userId, "D")).getJSONArray("data").getJSONObject(0).getString("id"));
        // checked set to false deletes the link.
        post("/SysUserDept/check", "userId", userId, "departmentId", deptId, "checked", "false");
        assertEquals(0, post("/SysUserDept/queryByDeptId", "deptId", deptId).getJSONArray("data").size());
        // 保存关联(用户非管理员: 归属取调用方), 按关联主键删除
        String link = new JSONObject().fluentPut("user", new JSONObject().fluentPut("id", userId))
                .fluentPut("dept", new JSONObject().fluentPut("id", deptId).fluentPut("deptCode", belongId)).toJSONString();
        // The link object carries nested ids, and the dept part also carries deptCode.
        assertEquals(0, post("/SysUserDept/save", "json", link).getIntValue("code"));
        // Saving the same link again still leaves a single row.
        post("/SysUserDept/save", "json", link);
        byDept = post("/SysUserDept/queryByDeptId", "deptId", deptId).getJSONArray("data");
        assertEquals(1, byDept.size());
        // Removal uses the link row's own id, not the user or department id.
        post("/SysUserDept/remove", "id", byDept.getJSONObject(0).getString("id"));
        assertEquals(0, post("/SysUserDept/queryByUserId", "userId", userId).getJSONArray("data").size());

        // 岗位: 选择后从可选移到已选, 解除后回来
        assertEquals(1, post("/SysPost/querySystemPostPage", headers("1", belongId), "page", "1", "rows", "10", "userId", userId, "namecode", "PL").getJSONObject("data").getIntValue("total"));
        assertEquals(0, post("/SysUserPost/choose", "userId", userId, "postId", postId).getIntValue("code"));
        // After choose, the post leaves the available list even with an empty filter.
        assertEquals(0, post("/SysPost/querySystemPostPage", headers("1", belongId), "page", "1", "rows", "10", "userId", userId, "namecode", "").getJSONObject("data").getIntValue("total"));
        assertEquals(postId, post("/SysPost/queryUserPostPage", "page", "1", "rows", "10", "userId", userId).getJSONObject("data").getJSONArray("records").getJSONObject(0).getString("id"));
        // queryByUserId reads the user from the headers.
        assertEquals(postId, post("/SysPost/queryByUserId", headers(userId, belongId)).getJSONArray("data").getJSONObject(0).getString("id"));
        JSONArray byPost = post("/SysUserPost/queryByPostId", "postId", postId).getJSONArray("data");
        assertEquals("l" + s, byPost.getJSONObject(0).getJSONObject("user").getString("userName"));
        assertEquals("岗位" + s, post("/SysUserPost/queryByUserId", "userId", userId).getJSONArray("data").getJSONObject(0).getJSONObject("post").getString("postName"));
        post("/SysUserPost/unchoose", "userId", userId, "postId", postId);
        assertEquals(0, post("/SysUserPost/queryByUserId", "userId", userId).getJSONArray("data").size());
        String postLink = new JSONObject().fluentPut("user", new JSONObject().fluentPut("id", userId)).fluentPut("post", new JSONObject().fluentPut("id", postId)).toJSONString();
        assertEquals(0, post("/SysUserPost/save", "json", postLink).getIntValue("code"));
        // Repeating the save still leaves one row, as with departments.
        post("/SysUserPost/save", "json", postLink);
        byPost = post("/SysUserPost/queryByPostId", "postId", postId).getJSONArray("data");
        assertEquals(1, byPost.size());
        post("/SysUserPost/remove", "id", byPost.getJSONObject(0).getString("id"));
        assertEquals(0, post("/SysUserPost/queryByPostId", "postId", postId).getJSONArray("data").size());

        // 角色: 授权后持有者可查, 可选列表不再有, 解除后回到可选
        assertEquals(1, post("/SysRole/querySystemRole", headers("1", belongId), "userId", userId).getJSONArray("data").size());
        assertEquals(0, post("/SysUserRole/save", "userId", userId, "roleId", roleId).getIntValue("code"));
        assertEquals(userId, post("/SysUserRole/queryUsersByRoleId", "roleId", roleId).getJSONArray("data").getJSONObject(0).getString("id"));
        assertEquals(roleId, post("/SysRole/queryUserRole", "userId", userId).getJSONArray("data").getJSONObject(0).getString("id"));
        assertEquals(0, post("/SysRole/querySystemRolePage", headers("1", belongId), "page", "1", "rows", "10", "userId", userId, "namecode", "").getJSONObject("data").getIntValue("total"));
        // SysUserRole/remove takes user and role ids, unlike the earlier link removals that take a
        // row id.
        assertEquals(0, post("/SysUserRole/remove", "userId", userId, "roleId", roleId).getIntValue("code"));
        assertEquals(0, post("/SysUserRole/queryUsersByRoleId", "roleId", roleId).getJSONArray("data").size());
        assertEquals(0, post("/SysRole/queryUserRolePage", "page", "1", "rows", "10", "userId", userId).getJSONObject("data").getIntValue("total"));
        // Once removed, the role is available again and is matched by its RL code prefix.
        assertEquals(1, post("/SysRole/querySystemRolePage", headers("1", belongId), "page", "1", "rows", "10", "userId", userId, "namecode", "RL").getJSONObject("data").getIntValue("total"));
    }
}
