/*
 * Runs the post lifecycle under a fresh belong id built from System.nanoTime, so the code counter
 * starts from nothing on each run. The code prefix is the belong id with each D replaced by P,
 * followed by a three-digit counter. Save, query, rename and remove are each checked against the
 * paged query, the name query and the combo-box list.
 */
package com.norvatia.framework.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norvatia.framework.ApiTestBase;

/**
 * 岗位: 编号、保存、查询、删除
 */
class SysPostTest extends ApiTestBase {

    @Test
    void savesQueriesAndRemovesPosts() {
        // Keeps the last eight digits of nanoTime, zero-padded; for example, 123456789012 gives
        // DP56789012.
        String belongId = "DP" + String.format("%08d", System.nanoTime() % 100000000);
        // replace changes every D, so DP56789012 becomes PP56789012.
        String prefix = belongId.replace("D", "P");
        JSONObject newCode = call("/SysPost/queryNewCode", HttpMethod.GET, new HttpEntity<>(headers("1", belongId)));
        // With no posts under this belong id yet, the first code ends in 001.
        assertEquals(prefix + "001", newCode.getJSONObject("data").getString("code"));
        assertEquals(0, post("/SysPost/save", headers("1", belongId), "postCode", prefix + "001", "postName", "岗位" + belongId, "postDesc", "说明").getIntValue("code"));
        newCode = call("/SysPost/queryNewCode", HttpMethod.GET, new HttpEntity<>(headers("1", belongId)));
        // After one save, the counter moves on to 002.
        assertEquals(prefix + "002", newCode.getJSONObject("data").getString("code"));

        JSONArray page = post("/SysPost/query", headers("1", belongId), "page", "1", "rows", "10", "postName", "岗位").getJSONObject("data").getJSONArray("records");
        assertEquals(1, page.size());
        String id = page.getJSONObject(0).getString("id");
        // queryByPostName matches on the code prefix here and finds the single post.
        assertEquals(id, post("/SysPost/queryByPostName", headers("1", belongId), "queryParam", prefix).getJSONArray("data").getJSONObject(0).getString("id"));
        assertTrue(post("/SysPost/queryComboBox").getJSONArray("data").toJavaList(JSONObject.class).stream().anyMatch(p -> id.equals(p.getString("id"))));

        // 修改后仍是同一条
        assertEquals(0, post("/SysPost/save", headers("1", belongId), "id", id, "postCode", prefix + "001", "postName", "改名" + belongId, "postDesc", "").getIntValue("code"));
        // An empty queryParam lists every post of the belong id, and the only one now carries the
        // new name.
        assertEquals("改名" + belongId, post("/SysPost/queryByPostName", headers("1", belongId), "queryParam", "").getJSONArray("data").getJSONObject(0).getString("postName"));

        // 删除后不再列出
        assertEquals(0, post("/SysPost/remove", "id", id).getIntValue("code"));
        // The removed post drops out of the total even when the name filter is empty.
        assertEquals(0, post("/SysPost/query", headers("1", belongId), "page", "1", "rows", "10", "postName", "").getJSONObject("data").getIntValue("total"));
        assertEquals(0, post("/SysPost/queryByPostName", headers("1", belongId), "queryParam", "").getJSONArray("data").size());
        assertTrue(post("/SysPost/queryComboBox").getJSONArray("data").toJavaList(JSONObject.class).stream().noneMatch(p -> id.equals(p.getString("id"))));
    }
}
