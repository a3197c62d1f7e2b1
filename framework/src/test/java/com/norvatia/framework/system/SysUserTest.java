/*
 * Drives the user endpoints through the post and call helpers, judging each reply by its code
 * field (0 on success, -1 when refused) and its data payload. Each test builds a numeric suffix
 * from System.nanoTime and puts it into the codes, names and descriptions it creates, so they are
 * unlikely to clash with rows left by earlier runs. The first test takes one user from creation
 * with a role, department and post, through several queries, a password change and a re-save, to
 * removal. The other two check the suggested new code around department administrators and the
 * rules that refuse a save.
 */
package com.norvatia.framework.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norvatia.framework.ApiTestBase;

/**
 * 用户: 连同角色、部门、岗位保存, 查询, 改密码, 删除; 管理员只能一个部门, 登录名与代码不可重复
 */
class SysUserTest extends ApiTestBase {

    /**
     * Sends the user as JSON and each association list as its own form field; the tests pass roles
     * and posts as arrays of objects with an id, but departments as a plain array of id strings.
     */
    private JSONObject saveAll(String user, String roles, String departments, String posts) {
        return post("/SysUser/saveAll", "json", user, "roles", roles, "departments", departments, "posts", posts);
    }

    /**
     * Every user built here has password pw and the description 描述 followed by the name; the
     * password and login checks rely on pw, and the userDesc queries find users by text inside
     * that description.
     */
    private static String user(String code, String name, String adminFlag) {
        return new JSONObject().fluentPut("userCode", code).fluentPut("userName", name).fluentPut("userDesc", "描述" + name)
                .fluentPut("password", "pw").fluentPut("adminFlag", adminFlag).toJSONString();
    }

    @Test
    void savesAllQueriesAndRemovesUsers() {
        // Remainder of nanoTime modulo 100000000, padded to eight digits; for example,
        // 123456789012 gives 56789012.
        String s = String.format("%08d", System.nanoTime() % 100000000);
        assertTrue(call("/SysUser/queryNewCode", HttpMethod.GET, new HttpEntity<>(headers("1", "D"))).getJSONObject("data").getString("code").startsWith("U"));
        assertEquals(0, post("/SysPost/save", "postCode", "PU" + s, "postName", "岗位" + s, "postDesc", "").getIntValue("code"));
        String postId = post("/SysPost/queryByPostName", "queryParam", "PU" + s).getJSONArray("data").getJSONObject(0).getString("id");
        // Role 1, department 1 and the post just created; department 1 is the one whose code is
        // checked as D001 further down.
        assertEquals(0, saveAll(user("UT" + s, "u" + s, "0"), "[{\"id\":\"1\"}]", "[\"1\"]", "[{\"id\":\"" + postId + "\"}]").getIntValue("code"));

        JSONObject page = post("/SysUser/query", "page", "1", "rows", "10", "userDesc", "u" + s).getJSONObject("data");
        assertEquals(1, page.getIntValue("total"));
        String id = page.getJSONArray("records").getJSONObject(0).getString("id");
        assertEquals("u" + s, call("/SysUser/selectUserNameById?id=" + id, HttpMethod.GET, new HttpEntity<>(headers("1", "D"))).getJSONObject("data").getString("userName"));
        assertEquals(id, post("/SysUser/queryByDept", "deptId", "1", "userName", "u" + s).getJSONArray("data").getJSONObject(0).getString("id"));
        // Given the description text as userName and no deptId, queryByDept still returns the same
        // user.
        assertEquals(id, post("/SysUser/queryByDept", "userName", "描述u" + s).getJSONArray("data").getJSONObject(0).getString("id"));

        // 其部门与岗位, 其角色
        JSONObject deptPost = post("/SysDepartment/queryDeptPostByUserId", headers(id, "D")).getJSONObject("data");
        assertEquals("D001", deptPost.getJSONArray("dept").getJSONObject(0).getString("deptCode"));
        assertEquals("D001", deptPost.getJSONArray("deptTree").getJSONObject(0).getString("deptCode"));
        assertEquals(postId, deptPost.getJSONArray("post").getJSONObject(0).getString("id"));
        assertEquals("1", post("/SysRole/queryUserRolePage", "page", "1", "rows", "10", "userId", id).getJSONObject("data").getJSONArray("records").getJSONObject(0).getString("id"));

        // 改密码
        assertEquals(-1, post("/SysUser/updatePassword", headers(id, "D"), "oldPassword", "wrong", "newPassword", "x").getIntValue("code"));
        // pw is the password set by user(); after this call the stored password is pw2.
        assertEquals(0, post("/SysUser/updatePassword", headers(id, "D"), "oldPassword", "pw", "newPassword", "pw2").getIntValue("code"));

        // 再保存(有主键)换掉关联: 不再有岗位
        JSONObject saved = call("/SysUser/selectUserNameById?id=" + id, HttpMethod.GET, new HttpEntity<>(headers("1", "D"))).getJSONObject("data");
        // Role 1 and department 1 are sent again, but the empty posts array removes the earlier
        // post link.
        assertEquals(0, saveAll(saved.toJSONString(), "[{\"id\":\"1\"}]", "[\"1\"]", "[]").getIntValue("code"));
        assertEquals(0, post("/SysPost/queryUserPostPage", "page", "1", "rows", "10", "userId", id).getJSONObject("data").getIntValue("total"));

        // 删除后不再列出
        assertEquals(0, post("/SysUser/remove", "id", id).getIntValue("code"));
        assertEquals(0, post("/SysUser/query", "page", "1", "rows", "10", "userDesc", "u" + s).getJSONObject("data").getIntValue("total"));
        assertEquals(0, post("/SysUser/queryByDept", "deptId", "1", "userName", "u" + s).getJSONArray("data").size());
        // The removed user must also be gone from the holders of role 1, not only from the user
        // queries.
        JSONArray holders = post("/SysUserRole/queryUsersByRoleId", "roleId", "1").getJSONArray("data");
        assertTrue(holders.toJavaList(JSONObject.class).stream().noneMatch(u -> id.equals(u.getString("id"))));
    }

    // 部门管理员的 belong_id 是部门代码, 其用户代码仍占用机构下的序号
    @Test
    void suggestsTheNextFreeCodeAfterADepartmentAdministrator() {
        String s = String.format("%08d", System.nanoTime() % 100000000);
        String code = call("/SysUser/queryNewCode", HttpMethod.GET, new HttpEntity<>(headers("1", "D"))).getJSONObject("data").getString("code");
        // adminFlag 1 with department 1 makes this user a department administrator; it takes the
        // code just suggested.
        assertEquals(0, saveAll(user(code, "ua" + s, "1"), "[]", "[\"1\"]", "[]").getIntValue("code"));
        String next = call("/SysUser/queryNewCode", HttpMethod.GET, new HttpEntity<>(headers("1", "D"))).getJSONObject("data").getString("code");
        // The suggestion must move past the administrator's code, even though that user's
        // belong_id is a department code.
        assertNotEquals(code, next);
        assertEquals(0, post("/SysUser/save", "json", user(next, "ub" + s, "0")).getIntValue("code"));

        // 已有用户改为部门管理员: belong_id 取部门代码, 未给出的密码不丢
        String id = post("/SysUser/query", "page", "1", "rows", "10", "userDesc", "ub" + s).getJSONObject("data").getJSONArray("records")
                .getJSONObject(0).getString("id");
        // This JSON has no password field; the later login with pw shows the stored password
        // survives the update.
        assertEquals(0, saveAll("{\"id\":\"" + id + "\",\"userCode\":\"" + next + "\",\"userName\":\"ub" + s + "\",\"adminFlag\":\"1\"}", "[]",
                "[\"1\"]", "[]").getIntValue("code"));
        JSONObject row = call("/SysUser/selectUserNameById?id=" + id, HttpMethod.GET, new HttpEntity<>(headers("1", "D"))).getJSONObject("data");
        // Department 1 has code D001, so belong_id becomes that code once adminFlag is 1.
        assertEquals("D001", row.getString("belongId"));
        assertEquals(0, post("/SysLogin/loginReco", "userName", "ub" + s, "password", "pw").getIntValue("code"));
    }

    @Test
    void refusesAnAdministratorWithTwoDepartmentsAndTakenNamesOrCodes() {
        String s = String.format("%08d", System.nanoTime() % 100000000);
        // Department 1 listed twice already counts as two departments for an administrator.
        JSONObject twoDepts = saveAll(user("UA" + s, "a" + s, "1"), "[]", "[\"1\",\"1\"]", "[]");
        assertEquals(-1, twoDepts.getIntValue("code"));
        assertEquals("管理员只能选择一个部门", twoDepts.getString("msg"));

        // Refused because the login name admin is taken; the next call is refused because the code
        // U001 is taken.
        assertEquals(-1, saveAll(user("UB" + s, "admin", "0"), "[]", "[]", "[]").getIntValue("code"));
        assertEquals(-1, saveAll(user("U001", "b" + s, "0"), "[]", "[]", "[]").getIntValue("code"));
        // Every description here contains s, so a total of 0 shows that none of the refused saves
        // left a user behind.
        assertEquals(0, post("/SysUser/query", "page", "1", "rows", "10", "userDesc", s).getJSONObject("data").getIntValue("total"));

        // 单独保存: 代码已被占用的新用户也被拒绝
        assertEquals(-1, post("/SysUser/save", "json", user("U001", "c" + s, "0")).getIntValue("code"));
        assertEquals(0, post("/SysUser/save", "json", user("UC" + s, "c" + s, "0")).getIntValue("code"));
        assertEquals(1, post("/SysUser/query", "page", "1", "rows", "10", "userDesc", "c" + s).getJSONObject("data").getIntValue("total"));
    }
}
