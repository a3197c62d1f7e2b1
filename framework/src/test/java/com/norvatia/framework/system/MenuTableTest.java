/*
 * Drives the menu table endpoints for menu t6menu. saveAll is refused when empty. A second saveAll
 * replaces the columns of a table, and a failing column rolls the whole batch back. Single saves
 * add and edit one column. The tabs of a menu are listed. remove and removeBatch drop columns, and
 * a missing id answers with a generic error.
 */
package com.norvatia.framework.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norvatia.framework.ApiTestBase;

/**
 * 菜单表格: 整表保存替换默认列, 按菜单与表格名查询, 单条保存、修改与作废
 */
class MenuTableTest extends ApiTestBase {

    /**
     * Builds one column row for menu t6menu and user "default", using prop as the label too.
     */
    private static String column(String tName, String prop, int sort) {
        return "{\"menuId\":\"t6menu\",\"tName\":\"" + tName + "\",\"userId\":\"default\",\"label\":\"" + prop + "\",\"prop\":\"" + prop + "\",\"sort\":" + sort + "}";
    }

    /**
     * Returns the props in the order the server lists them.
     */
    private List<String> props(String tName) {
        JSONArray rows = post("/MenuTable/queryMenuTable", "menuId", "t6menu", "tName", tName).getJSONArray("data");
        return rows.stream().map(r -> ((JSONObject) r).getString("prop")).collect(Collectors.toList());
    }

    @Test
    void savesAllAndAnswersMenuTable() {
        // An empty array is refused with -1.
        assertEquals(-1, post("/MenuTable/saveAll", "json", "[]").getIntValue("code"));
        post("/MenuTable/saveAll", "json", "[" + column("main", "code", 1) + "," + column("main", "name", 2) + "]");
        // 再次整表保存替换原有列
        assertEquals(0, post("/MenuTable/saveAll", "json", "[" + column("main", "name", 2) + "," + column("main", "code", 1) + ","
                + column("main", "amount", 3) + "]").getIntValue("code"));
        // The columns were sent as name, code, amount but come back ordered by sort: code 1, name
        // 2, amount 3.
        assertEquals(List.of("code", "name", "amount"), props("main"));
        // 有一列写不进时整表保存全部回退, 原有列仍在
        assertEquals(-1, post("/MenuTable/saveAll", "json", "[" + column("main", "memo", 1) + "," + column("main", "m".repeat(300), 2) + "]")
                .getIntValue("code"));
        // The 300-character prop fails, memo is not kept, and the three earlier columns remain.
        assertEquals(List.of("code", "name", "amount"), props("main"));

        JSONObject saved = post("/MenuTable/save", "json", column("side", "memo", 1)).getJSONObject("data");
        assertEquals(List.of("main", "side"), post("/MenuTable/queryTabsByMenuId", "menuId", "t6menu").getJSONArray("data").stream()
                .map(r -> ((JSONObject) r).getString("tName")).sorted().collect(Collectors.toList()));

        JSONObject byPk = post("/MenuTable/queryByPK", "id", saved.getString("id")).getJSONObject("data");
        assertEquals("side", byPk.getString("tName"));
        byPk.put("label", "备注");
        post("/MenuTable/save", "json", byPk.toJSONString());
        assertEquals("备注", post("/MenuTable/queryByPK", "id", saved.getString("id")).getJSONObject("data").getString("label"));
        // At least four rows exist: three in main and one in side.
        assertTrue(post("/MenuTable/query", "page", "1", "rows", "10", "params", "{}").getJSONObject("data").getIntValue("total") >= 4);

        assertEquals(0, post("/MenuTable/remove", "id", saved.getString("id")).getIntValue("code"));
        assertEquals(List.of(), props("side"));
        JSONArray main = post("/MenuTable/queryMenuTable", "menuId", "t6menu", "tName", "main").getJSONArray("data");
        // The first two main rows by sort are code and name, so only amount is left.
        post("/MenuTable/removeBatch", "ids", "[\"" + main.getJSONObject(0).getString("id") + "\",\"" + main.getJSONObject(1).getString("id") + "\"]");
        assertEquals(List.of("amount"), props("main"));
        // 异常不把堆栈外露给客户端
        JSONObject missing = post("/MenuTable/remove", "id", "none");
        // An unknown id gets code -1 and a generic message rather than exception details.
        assertEquals(-1, missing.getIntValue("code"));
        assertEquals("系统异常", missing.getString("msg"));
    }
}
