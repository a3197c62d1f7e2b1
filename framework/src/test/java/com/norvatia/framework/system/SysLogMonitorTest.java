/*
 * Checks two system endpoints over HTTP. The first test writes two log entries through the
 * service, one with a fixed timestamp and one without, then reads them back through the paged
 * SysLog query filtered by user and date range. The second seeds a monitor row straight into the
 * table with JdbcTemplate and looks it up by name. Both use the inherited post helper, which
 * returns the parsed JSON reply.
 */
package com.norvatia.framework.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Base64;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import com.alibaba.fastjson.JSONObject;
import com.norvatia.framework.ApiTestBase;
import com.norvatia.framework.system.service.SysLogService;

/**
 * 日志与功能监控: SysLogService.log 写入的日志由 SysLog/query 分页查出; Monitor/queryByName 按功能点名称取
 */
class SysLogMonitorTest extends ApiTestBase {

    @Autowired
    SysLogService sysLogService;
    @Autowired
    JdbcTemplate jdbcTemplate;

    @Test
    void logWrittenByServiceListsInQuery() {
        // The eight-argument form takes the add time explicitly, which pins this entry to a known
        // day so the one-day filter below matches it.
        assertEquals(0, sysLogService.log("1", "D", "t6login", "登录", "payload", "A", "login",
                java.sql.Timestamp.valueOf("2025-03-04 10:00:00")).getCode());
        // Logged without a time, this entry is expected to fall outside the one-day range but to
        // count in the unfiltered total.
        assertEquals(0, sysLogService.log("1", "D", "t6op", "操作", "x", "B", "save").getCode());

        JSONObject page = post("/SysLog/query", "page", "1", "rows", "10", "addUser", "1",
                "startTime", "2025-03-04", "endTime", "2025-03-04").getJSONObject("data");
        assertEquals(1, page.getIntValue("total"));
        JSONObject row = page.getJSONArray("rows").getJSONObject(0);
        assertEquals("t6login", row.getString("logType"));
        assertEquals("admin", row.getJSONObject("addUser").getString("userName"));
        // logData comes back Base64-encoded, so it is decoded before being compared with the text
        // that was logged.
        assertEquals("payload", new String(Base64.getDecoder().decode(row.getString("logData"))));
        assertEquals("2025-03-04 10:00:00", row.getString("addTime"));

        // 全部两条, 新的在前, 按页取
        JSONObject all = post("/SysLog/query", "page", "2", "rows", "1", "addUser", "1").getJSONObject("data");
        // With one row per page, page 2 holds the older entry, the one logged with the fixed
        // timestamp.
        assertEquals(2, all.getIntValue("total"));
        assertEquals("t6login", all.getJSONArray("rows").getJSONObject(0).getString("logType"));
        // An unknown user id filters out every row, giving a total of zero rather than an error.
        assertEquals(0, post("/SysLog/query", "page", "1", "rows", "10", "addUser", "nobody").getJSONObject("data").getIntValue("total"));
    }

    @Test
    void monitorAnswersByName() {
        // Seeding through SQL gives the lookup below a known name, display name and status.
        jdbcTemplate.update("insert into SYS_MONITOR (id, opt_type, opt_name, status, add_time) values (?, ?, ?, ?, ?)",
                "t6m1", "t6ftp", "文件服务", "1", new Date());
        JSONObject monitor = post("/Monitor/queryByName", "name", "t6ftp").getJSONObject("data");
        assertEquals("文件服务", monitor.getString("optName"));
        assertEquals("1", monitor.getString("status"));
        // A name with no matching row yields a null data field, not an empty object.
        assertNull(post("/Monitor/queryByName", "name", "t6none").get("data"));
    }
}
