/*
 * Tests process to-dos end to end: each test creates table T_LEAVE with row L1, registers process
 * leave pointing at it with the test database's own connection settings, sets a businessNameSql
 * that reads the title, and inserts two fresh users. To-dos are then added, listed, dealt,
 * reassigned and removed over HTTP and checked directly in COM_COMMON_SCHEDULE; the two users'
 * Redis keys are deleted after each test.
 */
package com.norvatia.framework.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.jdbc.core.JdbcTemplate;

import com.alibaba.fastjson.JSONObject;
import com.norvatia.framework.ApiTestBase;

/**
 * 流程待办: 业务表在本机数据库, 流程登记指向它
 */
class CommonScheduleTest extends ApiTestBase {
    @Autowired
    JdbcTemplate jdbc;
    @Autowired
    StringRedisTemplate redis;
    /**
     * The registered process gets this URL, so business names are read from the same database the
     * test writes to.
     */
    @Value("${spring.datasource.url}")
    String dbUrl;

    String user1;
    String user2;

    @BeforeEach
    void businessTableProcessAndUsers() {
        jdbc.execute("DROP TABLE IF EXISTS T_LEAVE");
        jdbc.execute("CREATE TABLE T_LEAVE (id varchar(64) PRIMARY KEY, title varchar(100), process_instance_status varchar(50), process_instance_id varchar(64))");
        jdbc.execute("INSERT INTO T_LEAVE (id, title) VALUES ('L1', '年假申请')");
        // Registers leave again in every test; the reply is not checked.
        post("/api/Common/addBusinessProcess", "tableName", "T_LEAVE", "serviceName", "svc", "processName", "请假", "processKey", "leave",
                "pathApp", "/app/leave", "driver", "com.mysql.cj.jdbc.Driver", "url", dbUrl, "username", "framework", "password", "framework");
        String id = call("/api/Common/queryBusinessProcess?processDefinitionKey=leave&tableName=T_LEAVE", HttpMethod.GET,
                new HttpEntity<>(headers("1", "D"))).getJSONObject("data").getString("id");
        // The test expects #{id} to take the to-do's businessId: L1 yields 年假申请 below.
        post("/BusinessProcess/save", "json", "{\"id\":\"" + id + "\",\"businessNameSql\":\"select title as businessName from T_LEAVE t where t.id = #{id}\"}");
        user1 = newUser("张一");
        user2 = newUser("李二");
    }

    // 换人时 SystemRedisTools 以用户ID为键缓存用户
    @AfterEach
    void dropCachedUsers() {
        // Keys are the user ids, so only these two users' entries are removed.
        redis.delete(user1);
        redis.delete(user2);
    }

    private String newUser(String desc) {
        // A 32-character hex id; user code and name reuse its first 8 characters so they differ
        // per run, and belong_id D matches the headers used.
        String id = UUID.randomUUID().toString().replace("-", "");
        jdbc.update("INSERT INTO SYS_USER (id, user_code, user_name, user_desc, cancel_flag, belong_id) VALUES (?, ?, ?, ?, '0', 'D')",
                id, "C" + id.substring(0, 8), "u" + id.substring(0, 8), desc);
        return id;
    }

    private JSONObject addSchedule(String userId, String processId, String taskId) {
        // The starter is user "1" and the business row is L1 in T_LEAVE.
        return post("/api/Common/addProcessScheduleUser", "userId", userId, "processName", "请假流程", "processInstanceId", processId,
                "taskId", taskId, "processDefinitionKey", "leave", "startUserId", "1", "businessId", "L1", "tableName", "T_LEAVE");
    }

    private JSONObject page(String url, String userId, String... params) {
        // Prepends page 1 with 10 rows to params and sends the request as userId in belong D.
        String[] all = new String[params.length + 4];
        all[0] = "page";
        all[1] = "1";
        all[2] = "rows";
        all[3] = "10";
        System.arraycopy(params, 0, all, 4, params.length);
        return post(url, headers(userId, "D"), all).getJSONObject("data");
    }

    private Map<String, Object> row(String taskId) {
        // queryForMap needs exactly one row for the task id; none or several throw.
        return jdbc.queryForMap("SELECT * FROM COM_COMMON_SCHEDULE WHERE task_id = ?", taskId);
    }

    @Test
    void toDosAreAddedListedDealtAndRemoved() {
        // Instance and task ids embed the random user1 id, so rows left from earlier tests or runs
        // never match these queries.
        String pi = "PI-" + user1;
        // One call adds a to-do for each user in the users array, all for the same task.
        JSONObject add = post("/api/Common/addProcessScheduleUsers", "users", "[{\"id\":\"" + user1 + "\"},{\"id\":\"" + user2 + "\"}]",
                "processName", "请假流程", "processInstanceId", pi, "taskId", "TK-" + user1, "processDefinitionKey", "leave",
                "startUserId", "1", "businessId", "L1", "tableName", "T_LEAVE");
        assertEquals(0, add.getIntValue("code"));
        JSONObject open = page("/CommonSchedule/queryByUserId", user1);
        assertEquals(1, open.getIntValue("total"));
        JSONObject todo = open.getJSONArray("rows").getJSONObject(0);
        // businessName comes from the businessNameSql run for L1, nextUserName is the owner's
        // user_desc, and toAppPath is the registered pathApp.
        assertEquals("年假申请", todo.getString("businessName"));
        assertEquals("张一", todo.getString("nextUserName"));
        assertEquals("/app/leave", todo.getString("toAppPath"));
        // startUser is user "1", read back with its stored userDesc.
        assertEquals("超级管理员", todo.getJSONObject("startUser").getString("userDesc"));
        assertEquals("年假申请", call("/api/Common/queryBusinessName?processDefinitionKey=leave&tableName=T_LEAVE&businessId=L1",
                HttpMethod.GET, new HttpEntity<>(headers("1", "D"))).getString("data"));
        // Listing by instance sees both users' to-dos, so 2.
        assertEquals(2, page("/CommonSchedule/queryByProcessInstanceId", "1", "processInstanceId", pi).getIntValue("total"));

        // 办理任务: 该任务的每条待办都已办
        assertEquals(0, post("/api/Common/dealProcessSchedule", "taskId", "TK-" + user1, "dealUserId", user1, "flag", "0").getIntValue("code"));
        assertEquals(0, page("/CommonSchedule/queryByUserId", user1).getIntValue("total"));
        assertEquals(0, page("/CommonSchedule/queryByUserId", user2).getIntValue("total"));
        // History follows the dealing user: user1 dealt both to-dos, so total is 2 and dealUser is
        // user1.
        JSONObject history = page("/CommonSchedule/queryHistoryByUserId", user1);
        assertEquals(2, history.getIntValue("total"));
        assertEquals(user1, history.getJSONArray("rows").getJSONObject(0).getJSONObject("dealUser").getString("id"));
        // A businessName filter that matches nothing gives 0.
        assertEquals(0, page("/CommonSchedule/queryHistoryByUserId", user1, "businessName", "无此业务").getIntValue("total"));

        // Writes the status and the process instance id into row L1 of the registered table.
        assertEquals(0, post("/api/Common/changeBusinessStatus", "processInstanceId", pi, "processDefinitionKey", "leave",
                "tableName", "T_LEAVE", "businessId", "L1", "status", "审批中").getIntValue("code"));
        Map<String, Object> leave = jdbc.queryForMap("SELECT * FROM T_LEAVE WHERE id = 'L1'");
        assertEquals("审批中", leave.get("process_instance_status"));
        assertEquals(pi, leave.get("process_instance_id"));

        // 单人待办: 换人、办理、删除
        addSchedule(user2, pi, "TK2-" + user1);
        // The to-do id is read from the database by its unique task id.
        String id = (String) row("TK2-" + user1).get("id");
        // changeUser moves user2's to-do to user1, who then sees it as the first open row.
        assertEquals(0, post("/CommonSchedule/changeUser", "id", id, "userId", user1).getIntValue("code"));
        assertEquals(id, page("/CommonSchedule/queryByUserId", user1).getJSONArray("rows").getJSONObject(0).getString("id"));
        // deal takes the dealing user from the userId header; the row then has deal_flag "1".
        assertEquals(0, post("/CommonSchedule/deal", headers(user1, "D"), "id", id).getIntValue("code"));
        assertEquals("1", row("TK2-" + user1).get("deal_flag"));
        assertEquals(0, post("/CommonSchedule/deleteById", "id", id).getIntValue("code"));
        addSchedule(user2, pi, "TK3-" + user1);
        // Two delete routes; afterwards neither task has a row left.
        assertEquals(0, post("/api/Common/deleteScheduleById", "id", (String) row("TK3-" + user1).get("id")).getIntValue("code"));
        assertEquals(0, jdbc.queryForObject("SELECT count(*) FROM COM_COMMON_SCHEDULE WHERE task_id IN (?, ?)",
                Integer.class, "TK2-" + user1, "TK3-" + user1));
    }

    @Test
    void closeProcessInstanceDealsOnlyOpenToDos() {
        String pi = "PI-" + user1;
        addSchedule(user1, pi, "TKA-" + user1);
        addSchedule(user2, pi, "TKB-" + user1);
        // TKA is dealt by user1 before closing, and its deal_time is kept for comparison.
        post("/api/Common/dealProcessSchedule", "taskId", "TKA-" + user1, "dealUserId", user1, "flag", "1");
        Object dealtAt = row("TKA-" + user1).get("deal_time");

        // Closing must leave TKA as it was and deal only TKB, with deal_user_id "0" and a deal
        // time set.
        assertEquals(0, post("/api/Common/closeProcessInstance", "processInstanceId", pi).getIntValue("code"));
        Map<String, Object> dealt = row("TKA-" + user1);
        assertEquals(user1, dealt.get("deal_user_id"));
        assertEquals(dealtAt, dealt.get("deal_time"));
        Map<String, Object> closed = row("TKB-" + user1);
        assertEquals("1", closed.get("deal_flag"));
        assertEquals("0", closed.get("deal_user_id"));
        assertNotNull(closed.get("deal_time"));
    }

    @Test
    void changeProcessNextUserTakesNameThroughRedis() {
        // The task id embeds user1's id, so only this test's row matches.
        String task = "TKN-" + user1;
        addSchedule(user1, "PI-" + user1, task);
        // Redis 无此用户: 从库读并写入 Redis
        redis.delete(user2);
        // With no cache entry the name comes from SYS_USER, 李二, and the user is written to Redis
        // under its id.
        assertEquals(0, post("/api/Common/changeProcessNextUser", "taskId", task, "dealUserId", user2).getIntValue("code"));
        assertEquals(user2, row(task).get("next_user_id"));
        assertEquals("李二", row(task).get("next_user_name"));
        assertTrue(redis.opsForValue().get(user2).contains("李二"));

        // Redis 有此用户: 取 Redis 中的名字
        redis.opsForValue().set(user2, "{\"id\":\"" + user2 + "\",\"userDesc\":\"缓存李二\"}");
        // The cached userDesc 缓存李二 differs from the stored 李二, so the name written shows the cache
        // is read first.
        post("/api/Common/changeProcessNextUser", "taskId", task, "dealUserId", user2);
        assertEquals("缓存李二", row(task).get("next_user_name"));
    }
}
