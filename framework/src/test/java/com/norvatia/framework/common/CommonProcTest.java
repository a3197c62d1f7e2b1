/*
 * Tests the database helper endpoints against a small table and three stored procedures rebuilt
 * before every test: key generation, procedures that update, query and page, procedure calls built
 * from a JSON map or string, and raw UPDATE statements. Procedures report through the OUT
 * parameters code, results and totalRow, which the endpoints turn into the reply.
 */
package com.norvatia.framework.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norvatia.framework.ApiTestBase;

/**
 * 数据库辅助: 主键、存储过程、SQL
 */
class CommonProcTest extends ApiTestBase {
    @Autowired
    JdbcTemplate jdbc;

    // 测试用的表与过程(按 README 的写法)
    @BeforeEach
    void procedures() {
        // Dropping and recreating before each test resets the rows to A1 苹果, A2 香蕉 and A3 苹果派, so
        // updates in one test never reach another.
        jdbc.execute("DROP TABLE IF EXISTS T_PROC_ITEM");
        jdbc.execute("CREATE TABLE T_PROC_ITEM (id varchar(64) PRIMARY KEY, name varchar(100))");
        jdbc.execute("INSERT INTO T_PROC_ITEM VALUES ('A1', '苹果'), ('A2', '香蕉'), ('A3', '苹果派')");
        jdbc.execute("DROP PROCEDURE IF EXISTS P_TEST_UPD");
        // IN parameters come first, then OUT code and results; an empty name sets code 2 and
        // leaves the row alone, any other name renames the row and sets code 0.
        jdbc.execute("CREATE PROCEDURE P_TEST_UPD(IN p_id VARCHAR(64), IN p_name VARCHAR(100), OUT code INT, OUT results VARCHAR(255))\n"
                + "BEGIN\n"
                + "  IF p_name = '' THEN SET code = 2; SET results = '名称为空';\n"
                + "  ELSE UPDATE T_PROC_ITEM SET name = p_name WHERE id = p_id; SET code = 0; SET results = concat('ok ', p_id); END IF;\n"
                + "END");
        jdbc.execute("DROP PROCEDURE IF EXISTS P_TEST_QRY");
        // results is a JSON array of the rows whose name contains p_key, ordered by id.
        jdbc.execute("CREATE PROCEDURE P_TEST_QRY(IN p_key VARCHAR(100), OUT results TEXT)\n"
                + "BEGIN\n"
                + "  SELECT JSON_ARRAYAGG(JSON_OBJECT('id', id, 'name', name) ORDER BY id) INTO results\n"
                + "  FROM T_PROC_ITEM WHERE name LIKE concat('%', p_key, '%');\n"
                + "END");
        jdbc.execute("DROP PROCEDURE IF EXISTS P_TEST_PAGE");
        // LIMIT startRow, endRow - startRow picks the page, while totalRow counts every match
        // whatever the page.
        jdbc.execute("CREATE PROCEDURE P_TEST_PAGE(IN p_key VARCHAR(100), IN startRow INT, IN endRow INT, OUT totalRow INT, OUT results TEXT)\n"
                + "BEGIN\n"
                + "  DECLARE n INT DEFAULT endRow - startRow;\n"
                + "  SELECT count(*) INTO totalRow FROM T_PROC_ITEM WHERE name LIKE concat('%', p_key, '%');\n"
                + "  SELECT JSON_ARRAYAGG(JSON_OBJECT('id', id, 'name', name) ORDER BY id) INTO results FROM\n"
                + "  (SELECT id, name FROM T_PROC_ITEM WHERE name LIKE concat('%', p_key, '%') ORDER BY id LIMIT startRow, n) t;\n"
                + "END");
    }

    private String name(String id) {
        return jdbc.queryForObject("SELECT name FROM T_PROC_ITEM WHERE id = ?", String.class, id);
    }

    @Test
    void keysProceduresAndSql() {
        // Two calls must give different keys of 32 characters each.
        String key1 = call("/Common/queryPrimaryKey", HttpMethod.GET, null).getString("data");
        String key2 = call("/Common/queryPrimaryKey", HttpMethod.GET, null).getString("data");
        assertEquals(32, key1.length());
        assertEquals(32, key2.length());
        assertNotEquals(key1, key2);

        // The param array fills the IN parameters in order; data is the results OUT value.
        JSONObject upd = post("/Common/doProc", "procName", "P_TEST_UPD", "param", "[\"A1\",\"红苹果\"]");
        assertEquals(0, upd.getIntValue("code"));
        assertEquals("ok A1", upd.getString("data"));
        assertEquals("红苹果", name("A1"));

        // 苹果 matches A1 苹果 and A3 苹果派, ordered by id, so A3 comes second.
        JSONArray rows = post("/Common/doProcQuery", "procName", "P_TEST_QRY", "param", "[\"苹果\"]").getJSONArray("data");
        assertEquals(2, rows.size());
        assertEquals("A3", rows.getJSONObject(1).getString("id"));
        assertEquals("苹果派", rows.getJSONObject(1).getString("name"));

        // With matches A1 and A3, page 2 of size 1 must be A3 alone with total 2; the procedure
        // gives that only for startRow 1 and endRow 2, which is LIMIT 1, 1.
        JSONObject page = post("/Common/doProcQueryPage", "procName", "P_TEST_PAGE", "page", "2", "rows", "1", "param", "[\"苹果\"]")
                .getJSONObject("data");
        assertEquals(2, page.getIntValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
        assertEquals("A3", page.getJSONArray("rows").getJSONObject(0).getString("id"));

        HttpHeaders headers = headers("1", "D");
        headers.setContentType(MediaType.APPLICATION_JSON);
        // JSON body with procName, param and placeholder values for the OUT parameters code and
        // results.
        JSONObject byMap = call("/api/Common/updateProcByMap", HttpMethod.POST, new HttpEntity<>(
                JSONObject.parseObject("{\"procName\":\"P_TEST_UPD\",\"param\":[\"A2\",\"青香蕉\"],\"code\":0,\"results\":\"\"}"), headers));
        assertEquals("success", byMap.getString("data"));
        assertEquals("青香蕉", name("A2"));

        // The same call with the map sent as a form string, without the OUT placeholders.
        JSONObject byString = post("/api/Common/updateProcByString", "map", "{\"procName\":\"P_TEST_UPD\",\"param\":[\"A3\",\"派\"]}");
        assertEquals("success", byString.getString("data"));
        assertEquals("派", name("A3"));

        // data is the number of rows changed: A1 and A2, so 2.
        JSONObject sql = post("/api/Common/updateSql", "sql", "UPDATE T_PROC_ITEM SET name = 'x' WHERE id IN ('A1', 'A2')");
        assertEquals(2, sql.getIntValue("data"));
        assertEquals("x", name("A2"));
        // 只执行 update 语句
        assertEquals(-1, post("/api/Common/updateSql", "sql", "DELETE FROM T_PROC_ITEM WHERE id = 'A3'").getIntValue("code"));
        // A3 still has the name 派 from the string call, so the refused DELETE removed nothing.
        assertEquals("派", name("A3"));
    }

    @Test
    void doProcAnswersNonZeroCodeAsError() {
        JSONObject res = post("/Common/doProc", "procName", "P_TEST_UPD", "param", "[\"A1\",\"\"]");
        // A non-zero OUT code becomes the reply code, and results becomes msg.
        assertEquals(2, res.getIntValue("code"));
        assertEquals("名称为空", res.getString("msg"));
        // The procedure skipped the update, so A1 keeps the value set before each test.
        assertEquals("苹果", name("A1"));
    }
}
