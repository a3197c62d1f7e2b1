/*
 * Runs the role lifecycle under a fresh belong id from System.nanoTime. Role codes are the belong
 * id with each D turned into R, followed by a three-digit counter. Two roles are saved, paged,
 * renamed and one of them removed, with the test checking totals, page sizes and which code
 * remains.
 */
package com.norvatia.framework.system;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norvatia.framework.ApiTestBase;

/**
 * 角色: 编号、保存、查询、删除
 */
class SysRoleTest extends ApiTestBase {

    @Test
    void savesQueriesAndRemovesRoles() {
        // For example, a remainder of 7 gives DR00000007, and replacing D gives the prefix
        // RR00000007.
        String belongId = "DR" + String.format("%08d", System.nanoTime() % 100000000);
        String prefix = belongId.replace("D", "R");
        JSONObject newCode = call("/SysRole/queryNewCode", HttpMethod.GET, new HttpEntity<>(headers("1", belongId)));
        assertEquals(prefix + "001", newCode.getJSONObject("data").getString("code"));
        for (String n : new String[] { "001", "002" }) {
            // Each role is sent as JSON holding only a code and a name, with no id, so both saves
            // insert.
            String json = new JSONObject().fluentPut("roleCode", prefix + n).fluentPut("roleName", "角色" + n).toJSONString();
            assertEquals(0, post("/SysRole/save", headers("1", belongId), "json", json).getIntValue("code"));
        }
        newCode = call("/SysRole/queryNewCode", HttpMethod.GET, new HttpEntity<>(headers("1", belongId)));
        // After two saves the next code is 003.
        assertEquals(prefix + "003", newCode.getJSONObject("data").getString("code"));

        // With one row per page, the total still counts both matches while records holds only one.
        JSONObject page = post("/SysRole/query", headers("1", belongId), "page", "1", "rows", "1", "roleName", "角色").getJSONObject("data");
        assertEquals(2, page.getIntValue("total"));
        assertEquals(1, page.getJSONArray("records").size());
        JSONArray both = post("/SysRole/query", headers("1", belongId), "page", "1", "rows", "10", "roleName", "").getJSONObject("data").getJSONArray("records");
        JSONObject first = both.getJSONObject(0);
        // The role with code 001 is listed first.
        assertEquals(prefix + "001", first.getString("roleCode"));

        // 修改名称
        first.put("roleName", "改名");
        // The object read back carries its id, so this save renames the role rather than adding
        // one.
        assertEquals(0, post("/SysRole/save", headers("1", belongId), "json", first.toJSONString()).getIntValue("code"));
        assertEquals(1, post("/SysRole/query", headers("1", belongId), "page", "1", "rows", "10", "roleName", "改名").getJSONObject("data").getIntValue("total"));

        // 删除后不再列出
        assertEquals(0, post("/SysRole/remove", "id", first.getString("id")).getIntValue("code"));
        JSONArray left = post("/SysRole/query", headers("1", belongId), "page", "1", "rows", "10", "roleName", "").getJSONObject("data").getJSONArray("records");
        assertEquals(1, left.size());
        // Only the role with code 002 remains.
        assertEquals(prefix + "002", left.getJSONObject(0).getString("roleCode"));
    }
}
