/*
 * Exercises the message endpoints for a fresh user. Two messages are saved for that user and one
 * for user "1". The test checks paging, lookup by openId and the unread count. Marking messages
 * read drops the count to zero. Editing and then removing one message leaves the other, read, with
 * a read time close to its add time.
 */
package com.norvatia.framework.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpHeaders;

import com.alibaba.fastjson.JSONObject;
import com.norvatia.framework.ApiTestBase;

/**
 * 消息
 */
class InfoTest extends ApiTestBase {

    @Test
    void savesListsCountsReadsAndRemoves() {
        // A random 32-character user means totals only see the rows saved here.
        String user = UUID.randomUUID().toString().replace("-", "");
        HttpHeaders headers = headers(user, "D");
        String id1 = post("/Info/save", "json", "{\"title\":\"通知一\",\"content\":\"内容\",\"userName\":\"" + user + "\"}")
                .getJSONObject("data").getString("id");
        post("/Info/save", "json", "{\"title\":\"通知二\",\"userName\":\"" + user + "\"}");
        // This message is for user "1", so every total below must leave it out.
        post("/Info/save", "json", "{\"title\":\"他人\",\"userName\":\"1\"}");

        // rows=1 returns one row, while total still counts both of the user's messages.
        JSONObject page = post("/Info/query", headers, "page", "1", "rows", "1").getJSONObject("data");
        assertEquals(2, page.getIntValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
        // queryByOpenId takes the user from the openId field rather than from headers.
        assertEquals(2, post("/Info/queryByOpenId", "page", "1", "rows", "10", "openId", user).getJSONObject("data").getIntValue("total"));
        assertEquals(2, post("/Info/queryCount", headers).getIntValue("data"));

        // read marks all of the user's messages, so the unread count falls from 2 to 0.
        assertEquals(0, post("/Info/read", headers).getIntValue("code"));
        assertEquals(0, post("/Info/queryCount", headers).getIntValue("data"));

        // A save that carries an existing id updates that message instead of adding one.
        assertEquals(0, post("/Info/save", "json", "{\"id\":\"" + id1 + "\",\"title\":\"改过\"}").getIntValue("code"));
        assertEquals(0, post("/Info/remove", "id", id1).getIntValue("code"));
        JSONObject left = post("/Info/query", headers, "page", "1", "rows", "10").getJSONObject("data");
        assertEquals(1, left.getIntValue("total"));
        assertEquals("通知二", left.getJSONArray("rows").getJSONObject(0).getString("title"));
        assertEquals("1", left.getJSONArray("rows").getJSONObject(0).getString("readFlag"));
        // 已读时间由数据库 now() 写入, 与刚录入的时间相差不过几分钟
        JSONObject read = left.getJSONArray("rows").getJSONObject(0);
        // The limit 5 * 60 * 1000 is 300000 ms, or five minutes.
        assertTrue(Math.abs(read.getDate("readTime").getTime() - read.getDate("addTime").getTime()) < 5 * 60 * 1000);
    }
}
