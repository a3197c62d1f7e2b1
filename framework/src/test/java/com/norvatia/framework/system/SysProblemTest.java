/*
 * Follows one problem through save, listing, feedback and removal. The default caller saves one
 * problem and a second caller saves another, so the caller's own list shows one row while queryAll
 * shows both. Feedback is saved by resending the whole stored record with the feedback field set.
 * After removal, the record can still be fetched by key, now with cancelFlag 9.
 */
package com.norvatia.framework.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norvatia.framework.ApiTestBase;

/**
 * 问题与反馈: 用户提出的问题列在其问题列表与全部列表中, 反馈后为已处理, 删除后不再列出
 */
class SysProblemTest extends ApiTestBase {

    @Test
    void problemListsTakesFeedbackAndIsRemoved() {
        assertEquals(0, post("/SysProblem/save", "json", "{\"problem\":\"t6 页面打不开\"}").getIntValue("code"));
        // Saved under another user id, this problem must stay out of the default caller's list.
        post("/SysProblem/save", headers("t6other", "D"), "json", "{\"problem\":\"t6 另一用户\"}");

        JSONObject mine = post("/SysProblem/query", "page", "1", "rows", "10").getJSONObject("data");
        assertEquals(1, mine.getIntValue("total"));
        JSONObject row = mine.getJSONArray("rows").getJSONObject(0);
        assertEquals("t6 页面打不开", row.getString("problem"));
        // feedFlag comes back as display text, 未处理 before any feedback.
        assertEquals("未处理", row.getString("feedFlag"));
        assertEquals("admin", row.getJSONObject("addId").getString("userName"));
        String id = row.getString("id");

        JSONArray all = post("/SysProblem/queryAll", "page", "1", "rows", "10").getJSONObject("data").getJSONArray("rows");
        assertTrue(all.stream().anyMatch(r -> ((JSONObject) r).getString("problem").equals("t6 另一用户")));

        JSONObject stored = post("/SysProblem/queryByPrimaryKey", "id", id).getJSONObject("data");
        stored.put("feedback", "已修复");
        // Resending the full record keeps the original problem text, which is checked below.
        assertEquals(0, post("/SysProblem/saveFeedBack", "json", stored.toJSONString()).getIntValue("code"));
        JSONObject answered = post("/SysProblem/queryByPrimaryKey", "id", id).getJSONObject("data");
        assertEquals("已处理", answered.getString("feedFlag"));
        assertEquals("已修复", answered.getString("feedback"));
        assertEquals("t6 页面打不开", answered.getString("problem"));

        assertEquals(0, post("/SysProblem/remove", "id", id).getIntValue("code"));
        assertEquals(0, post("/SysProblem/query", "page", "1", "rows", "10").getJSONObject("data").getIntValue("total"));
        // The row is still readable after removal, with cancelFlag set to 9.
        assertEquals("9", post("/SysProblem/queryByPrimaryKey", "id", id).getJSONObject("data").getString("cancelFlag"));
    }
}
