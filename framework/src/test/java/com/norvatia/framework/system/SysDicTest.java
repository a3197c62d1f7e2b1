/*
 * Drives the dictionary and selector endpoints with type t6color. Two codes are saved and a
 * repeated code is refused. The test then reads by type, through both selector endpoints and by
 * paged search. A rename keeps the sort, and a code added after a removal takes the highest sort
 * plus one.
 */
package com.norvatia.framework.system;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norvatia.framework.ApiTestBase;

/**
 * 字典与选择器: 保存、按类型查询、分页查询、删除; 同类型下编码重复不能新增, 新增取下一排序号
 */
class SysDicTest extends ApiTestBase {

    /**
     * Returns dicCode of each row in the order given.
     */
    private static List<String> codes(JSONArray rows) {
        return rows.stream().map(r -> ((JSONObject) r).getString("dicCode")).collect(Collectors.toList());
    }

    @Test
    void savesListsAndRemovesDictionaryRows() {
        assertEquals(0, post("/SysDic/save", "json", "{\"dicType\":\"t6color\",\"dicCode\":\"r\",\"dicName\":\"红\"}").getIntValue("code"));
        // dicClassify t6base makes g show up under the t6base selector as well.
        assertEquals(0, post("/SysDic/save", "json", "{\"dicType\":\"t6color\",\"dicCode\":\"g\",\"dicName\":\"绿\",\"dicClassify\":\"t6base\"}").getIntValue("code"));

        // 编码已存在: 拒绝, 不新增
        JSONObject dup = post("/SysDic/save", "json", "{\"dicType\":\"t6color\",\"dicCode\":\"g\",\"dicName\":\"绿2\"}");
        // Same type and code: refused with -1 and no row added.
        assertEquals(-1, dup.getIntValue("code"));
        assertEquals("该类型下编码已存在", dup.getString("msg"));

        JSONArray byType = post("/SysDic/queryByType", "type", "t6color").getJSONArray("data");
        assertEquals(List.of("r", "g"), codes(byType));
        // New rows are numbered in order: r gets 1 and g gets 2.
        assertEquals(1, byType.getJSONObject(0).getIntValue("sort"));
        assertEquals(2, byType.getJSONObject(1).getIntValue("sort"));
        // belongId is filled with D though the body does not set it.
        assertEquals("D", byType.getJSONObject(0).getString("belongId"));

        HttpEntity<?> user = new HttpEntity<>(headers("1", "D"));
        // type is a JSON array in the query string; the answer has one list per requested type.
        JSONObject selectors = call("/Common/querySelectorList?type=[\"t6color\",\"t6base\"]", HttpMethod.GET, user).getJSONObject("data");
        assertEquals(List.of("r", "g"), codes(selectors.getJSONArray("t6color")));
        assertEquals(List.of("g"), codes(selectors.getJSONArray("t6base")));
        assertEquals(List.of("r", "g"), codes(call("/Common/querySelector?type=t6color", HttpMethod.GET, user).getJSONArray("data")));

        // 改名不改排序
        JSONObject red = byType.getJSONObject(0);
        red.put("dicName", "大红");
        // The full row, including its id and sort, is saved back, so only the name changes.
        assertEquals(0, post("/SysDic/save", "json", red.toJSONString()).getIntValue("code"));
        // The fragment t6col matches both t6color rows.
        JSONObject page = post("/SysDic/query", "page", "1", "rows", "10", "type", "t6col").getJSONObject("data");
        assertEquals(2, page.getIntValue("total"));
        JSONObject named = post("/SysDic/query", "page", "1", "rows", "10", "name", "大红").getJSONObject("data");
        assertEquals("r", named.getJSONArray("records").getJSONObject(0).getString("dicCode"));

        assertEquals(0, post("/SysDic/remove", "id", red.getString("id")).getIntValue("code"));
        assertEquals(List.of("g"), codes(post("/SysDic/queryByType", "type", "t6color").getJSONArray("data")));
        // 删除后新增取当前最大排序号 + 1
        post("/SysDic/save", "json", "{\"dicType\":\"t6color\",\"dicCode\":\"b\",\"dicName\":\"蓝\"}");
        JSONArray after = post("/SysDic/queryByType", "type", "t6color").getJSONArray("data");
        assertEquals(List.of("g", "b"), codes(after));
        // g kept sort 2 after r was removed, so b gets 2 + 1 = 3.
        assertEquals(3, after.getJSONObject(1).getIntValue("sort"));
    }
}
