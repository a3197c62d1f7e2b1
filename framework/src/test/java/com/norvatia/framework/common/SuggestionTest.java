/*
 * Saves an opinion through the API, then reads the COM_SUGGESTION row straight from the database
 * to check the stored columns.
 */
package com.norvatia.framework.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import com.alibaba.fastjson.JSONObject;
import com.norvatia.framework.ApiTestBase;

/**
 * 办件意见
 */
class SuggestionTest extends ApiTestBase {
    @Autowired
    JdbcTemplate jdbc;

    @Test
    void savesSuggestion() {
        JSONObject res = post("/Suggestion/save", "json", "{\"businessId\":\"B1\",\"processInstanceId\":\"PI1\",\"suggestion\":\"同意\"}");
        String id = res.getJSONObject("data").getString("id");
        // The generated id is 32 characters long.
        assertEquals(32, id.length());
        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM COM_SUGGESTION WHERE id = ?", id);
        assertEquals("同意", row.get("suggestion"));
        assertEquals("PI1", row.get("process_instance_id"));
        // add_id is "1" even though the body names no user, so the server fills it in from the
        // request.
        assertEquals("1", row.get("add_id"));
    }
}
