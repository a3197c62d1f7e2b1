/*
 * Exercises login, registration, key retrieval, password change and logout against the SysLogin
 * endpoints. Every login goes through one helper that sends the os header as web, and the first
 * test shows a second login from that client removing the first token. Session tokens are
 * themselves Redis keys, so RedisTools.hasKey is the liveness check throughout. The registration
 * test follows one new user from sign-up to logout, checking where its menus come from and that
 * passwords are not stored as given.
 */
package com.norvatia.framework.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;

import com.alibaba.fastjson.JSONObject;
import com.norvatia.framework.ApiTestBase;
import com.norvatia.framework.system.mapper.SysUserMapper;
import com.norvatia.tools.RedisTools;

/**
 * 登录、注册与会话
 */
class SysLoginTest extends ApiTestBase {

    @Autowired
    SysUserMapper sysUserMapper;

    /**
     * Both logins in the first test carry this web header, and the token retirement asserted there
     * is observed for that pair.
     */
    private JSONObject login(String username, String password) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("os", "web");
        return post("/SysLogin/login", headers, "username", username, "password", password);
    }

    @Test
    void loginChecksUserPasswordAndRetiresPreviousWebToken() {
        JSONObject first = login("admin", "admin123");
        assertEquals(0, first.getIntValue("code"));
        String firstToken = first.getJSONObject("data").getString("token");
        assertEquals("1", first.getJSONObject("data").getJSONArray("applications").getJSONObject(0).getString("id"));
        // While the session is live, the returned token exists as a Redis key.
        assertTrue(RedisTools.hasKey(firstToken));

        JSONObject second = login("admin", "admin123");
        String secondToken = second.getJSONObject("data").getString("token");
        // The second web login for the same user deletes the first token, leaving only the newest
        // one valid.
        assertFalse(RedisTools.hasKey(firstToken));
        assertTrue(RedisTools.hasKey(secondToken));

        JSONObject wrong = login("admin", "wrong");
        // Failures return code -1 with a message, and the message tells a bad password apart from
        // an unknown user name.
        assertEquals(-1, wrong.getIntValue("code"));
        assertEquals("密码不正确！", wrong.getString("msg"));
        assertEquals("未找到该用户！", login("nobody-i5", "x").getString("msg"));

        // This endpoint is called with GET and the headers for user 1, and its data field is the
        // user's description text.
        JSONObject desc = call("/SysLogin/getUserDesc?username=admin", HttpMethod.GET, new HttpEntity<>(headers("1", "D")));
        assertEquals("超级管理员", desc.getString("data"));
    }

    @Test
    void publicKeyKeepsPrivateKeyInRedis() {
        JSONObject key = post("/SysLogin/queryPublicKey");
        assertEquals(0, key.getIntValue("code"));
        // The returned data is used as a Redis key whose stored value must be present.
        assertNotNull(RedisTools.get(key.getString("data")));
    }

    @Test
    void registeredUserLogsInSeesMenusAndChangesPassword() {
        // Registration sends one JSON string under the json parameter with empty headers, and the
        // reply carries the new user's id.
        JSONObject regist = post("/SysLogin/regist", new HttpHeaders(), "json",
                "{\"username\":\"i5login\",\"password\":\"p1\",\"companyName\":\"i5公司\",\"phone\":\"1\",\"email\":\"a@b.c\"}");
        assertEquals(0, regist.getIntValue("code"));
        String userId = regist.getJSONObject("data").getString("id");
        // Reusing an existing user name fails with -1 even though the other fields differ.
        assertEquals(-1, post("/SysLogin/regist", new HttpHeaders(), "json", "{\"username\":\"i5login\",\"password\":\"p\"}").getIntValue("code"));

        JSONObject login = login("i5login", "p1");
        assertEquals(0, login.getIntValue("code"));
        assertEquals("1", login.getJSONObject("data").getJSONArray("applications").getJSONObject(0).getString("id"));
        String menus = post("/SysParent/queryMenu", headers(userId, "")).getJSONArray("data").toJSONString();
        // The check runs on the raw JSON text: the quoted codes F10 and F20 must appear and F30
        // must not.
        assertTrue(menus.contains("\"F10\"") && menus.contains("\"F20\"") && !menus.contains("\"F30\""));
        // 菜单来自新公司自己的角色, 不是基础角色 1; 密码存为散列
        assertFalse(post("/SysUserRole/queryUsersByRoleId", "roleId", "1").getJSONArray("data").toJSONString().contains(userId));
        // The stored password differs from the plain text that was registered.
        assertNotEquals("p1", sysUserMapper.selectByPrimaryKey(userId).getPassword());

        // A wrong old password gives code 102, distinct from the -1 returned by failed logins.
        assertEquals(102, post("/SysLogin/changePWDReco", headers(userId, ""), "oldPWD", "bad", "newPWD", "p2").getIntValue("code"));
        assertEquals(0, post("/SysLogin/changePWDReco", headers(userId, ""), "oldPWD", "p1", "newPWD", "p2").getIntValue("code"));
        assertEquals(0, login("i5login", "p2").getIntValue("code"));
        // The new password logs in, and it is not stored as the plain text either.
        assertNotEquals("p2", sysUserMapper.selectByPrimaryKey(userId).getPassword());
        String token = login("i5login", "p2").getJSONObject("data").getString("token");
        // 注册与登录的令牌可能同一秒生成: 两次登出清掉两个有效令牌
        assertEquals(0, post("/SysLogin/logoutReco", headers(userId, "")).getIntValue("code"));
        assertEquals(0, post("/SysLogin/logoutReco", headers(userId, "")).getIntValue("code"));
        // Both logout requests carry only the user's headers, with no token parameter, yet the
        // token from the last login must be gone.
        assertFalse(RedisTools.hasKey(token));
    }
}
