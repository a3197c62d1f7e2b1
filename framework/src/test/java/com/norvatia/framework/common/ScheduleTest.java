/*
 * Exercises the schedule endpoints for a fresh user. Two items are saved with nextUserId set to
 * that user, and one is saved for user "1". Paging must count only the user's two. Editing by id
 * keeps addId as the header user. Removing one item, then the other by batch, brings the total to
 * zero.
 */
package com.norvatia.framework.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpHeaders;

import com.alibaba.fastjson.JSONObject;
import com.norvatia.framework.ApiTestBase;

/**
 * 日程待办
 */
class ScheduleTest extends ApiTestBase {

    @Test
    void savesQueriesAndRemoves() {
        String user = UUID.randomUUID().toString().replace("-", "");
        HttpHeaders headers = headers(user, "D");
        // nextUserId is what ties an item to the querying user; the third save goes to user "1".
        String id1 = post("/Schedule/save", headers, "json", "{\"title\":\"开会\",\"nextUserId\":\"" + user + "\"}").getJSONObject("data").getString("id");
        String id2 = post("/Schedule/save", headers, "json", "{\"title\":\"复盘\",\"nextUserId\":\"" + user + "\"}").getJSONObject("data").getString("id");
        post("/Schedule/save", headers, "json", "{\"title\":\"他人\",\"nextUserId\":\"1\"}");
        JSONObject page = post("/Schedule/query", headers, "page", "1", "rows", "10").getJSONObject("data");
        // Three items were saved, but only the two for this user count.
        assertEquals(2, page.getIntValue("total"));

        assertEquals(0, post("/Schedule/save", headers, "json", "{\"id\":\"" + id1 + "\",\"title\":\"开大会\"}").getIntValue("code"));
        JSONObject one = post("/Schedule/queryByPK", headers, "id", id1).getJSONObject("data");
        assertEquals("开大会", one.getString("title"));
        // addId is the user from the headers, not from the JSON body.
        assertEquals(user, one.getString("addId"));

        assertEquals(0, post("/Schedule/remove", headers, "id", id1).getIntValue("code"));
        JSONObject left = post("/Schedule/query", headers, "page", "1", "rows", "10").getJSONObject("data");
        assertEquals(1, left.getIntValue("total"));
        // This page lists its items under "records", not "rows".
        assertEquals(id2, left.getJSONArray("records").getJSONObject(0).getString("id"));
        // removeBatch takes its ids as a JSON array string.
        assertEquals(0, post("/Schedule/removeBatch", headers, "ids", "[\"" + id2 + "\"]").getIntValue("code"));
        assertEquals(0, post("/Schedule/query", headers, "page", "1", "rows", "10").getJSONObject("data").getIntValue("total"));
    }
}
