/*
 * Checks per-user table columns for menu t6menu and table main. Default rows with userId default
 * are inserted directly through SysTablePersonalService; the HTTP endpoints then move, drag,
 * resize, modify and restore them. Requests made without explicit headers act as user 1, and user
 * 1's first change copies the default set. order() runs after each step: it reads the columns and
 * asserts that their sort numbers run 1..n. A second user, t6user, checks that a width change
 * alone also copies the whole default set.
 */
package com.norvatia.framework.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norvatia.framework.ApiTestBase;
import com.norvatia.framework.system.service.SysTablePersonalService;

/**
 * 个人表格列: 默认列(default)在用户首次修改时复制给用户; 移动与拖动后排序号仍为 1..n; 恢复后回到默认列
 */
class TablePersonalTest extends ApiTestBase {

    @Autowired
    SysTablePersonalService sysTablePersonalService;

    private JSONArray columns() {
        // Returns the caller's rows; while the caller has none of its own, the default rows come
        // back with userId default.
        return post("/TablePersonal/queryByUserIdMenuId", "menuId", "t6menu", "tName", "main").getJSONArray("data");
    }

    // 按排序号排列的属性; 同时检查排序号为 1..n
    private List<String> order() {
        JSONArray rows = columns();
        for (int i = 0; i < rows.size(); i++) {
            assertEquals(i + 1, rows.getJSONObject(i).getIntValue("sort"));
        }
        return rows.stream().map(r -> ((JSONObject) r).getString("prop")).collect(Collectors.toList());
    }

    private JSONObject act(String url, String... params) {
        // The first four slots hold menuId and tName with their values, in front of the caller's
        // pairs; for example, act(url, "type", "up") posts six strings.
        String[] all = new String[params.length + 4];
        System.arraycopy(new String[] { "menuId", "t6menu", "tName", "main" }, 0, all, 0, 4);
        System.arraycopy(params, 0, all, 4, params.length);
        return post(url, all);
    }

    @Test
    void personalColumnsMoveDragAndRestore() {
        StringBuilder json = new StringBuilder("[");
        String[] props = { "code", "name", "amount", "date" };
        for (int i = 0; i < props.length; i++) {
            json.append(i > 0 ? "," : "").append("{\"userId\":\"default\",\"menuId\":\"t6menu\",\"tName\":\"main\",\"prop\":\"")
                    .append(props[i]).append("\",\"label\":\"").append(props[i]).append("\",\"width\":\"100\",\"align\":\"left\",")
                    .append("\"showFlag\":\"1\",\"sortable\":\"0\",\"exportFlag\":\"1\",\"sort\":").append(i + 1).append("}");
        }
        // Written through the service rather than an endpoint, so the rows keep userId default.
        assertEquals(0, sysTablePersonalService.add(json.append("]").toString()).getCode());
        assertEquals(List.of("main"), post("/TablePersonal/queryTNameByUserIdMenuId", "menuId", "t6menu").getJSONArray("data"));
        assertEquals(List.of("code", "name", "amount", "date"), order());
        assertEquals("default", columns().getJSONObject(0).getString("userId"));
        // 有一列写不进时默认列不丢
        String failing = "[{\"userId\":\"default\",\"menuId\":\"t6menu\",\"tName\":\"main\",\"prop\":\"memo\",\"sort\":1},"
                + "{\"userId\":\"default\",\"menuId\":\"t6menu\",\"tName\":\"main\",\"prop\":\"" + "m".repeat(300) + "\",\"sort\":2}]";
        // The second prop is 300 characters long and add throws; the order check that follows
        // shows the four default rows remain and no memo row was added.
        assertThrows(Exception.class, () -> sysTablePersonalService.add(failing));
        assertEquals(List.of("code", "name", "amount", "date"), order());

        // 首次移动: 复制默认列给用户, 再与前一列交换
        assertEquals(0, act("/TablePersonal/move", "row", columns().getJSONObject(2).toJSONString(), "type", "up").getIntValue("code"));
        assertEquals(List.of("code", "amount", "name", "date"), order());
        assertTrue(columns().stream().allMatch(r -> ((JSONObject) r).getString("userId").equals("1")));
        // code moves down past amount.
        act("/TablePersonal/move", "row", columns().getJSONObject(0).toJSONString(), "type", "down");
        assertEquals(List.of("amount", "code", "name", "date"), order());
        // Moving the first row up or the last row down is refused with -1, and the order stays
        // amount, code, name, date for the drag below.
        assertEquals(-1, act("/TablePersonal/move", "row", columns().getJSONObject(0).toJSONString(), "type", "up").getIntValue("code"));
        assertEquals(-1, act("/TablePersonal/move", "row", columns().getJSONObject(3).toJSONString(), "type", "down").getIntValue("code"));

        // 拖动: 后移时中间列前移, 前移时中间列后移
        act("/TablePersonal/indexDragend", "oldSort", "1", "newSort", "4");
        assertEquals(List.of("code", "name", "date", "amount"), order());
        // amount goes from sort 4 to sort 2, and the rows at 2..3 each move down one: code,
        // amount, name, date.
        act("/TablePersonal/indexDragend", "oldSort", "4", "newSort", "2");
        assertEquals(List.of("code", "amount", "name", "date"), order());

        act("/TablePersonal/widthDragend", "prop", "name", "width", "222");
        // Row 0 is code; modifying showFlag turns its 1 into 0, and modifying align then turns
        // left into center, as checked below.
        act("/TablePersonal/modify", "row", columns().getJSONObject(0).toJSONString(), "col", "showFlag");
        act("/TablePersonal/modify", "row", columns().getJSONObject(0).toJSONString(), "col", "align");
        JSONArray mine = columns();
        // name sits at index 2 in code, amount, name, date.
        assertEquals("222", mine.getJSONObject(2).getString("width"));
        assertEquals("0", mine.getJSONObject(0).getString("showFlag"));
        assertEquals("center", mine.getJSONObject(0).getString("align"));

        // 恢复: 删除用户的列, 回到默认列
        assertEquals(0, act("/TablePersonal/restore").getIntValue("code"));
        assertEquals(List.of("code", "name", "amount", "date"), order());
        JSONArray restored = columns();
        // After restore the caller sees the default rows again, so showFlag and width are back to
        // their inserted values.
        assertEquals("default", restored.getJSONObject(0).getString("userId"));
        assertEquals("1", restored.getJSONObject(0).getString("showFlag"));
        assertEquals("100", restored.getJSONObject(1).getString("width"));

        // 另一用户只改宽度也先得到整套默认列
        post("/TablePersonal/widthDragend", headers("t6user", "D"), "menuId", "t6menu", "tName", "main", "prop", "date", "width", "150");
        // t6user had no rows of its own, yet it now has all four; date is last, with width 150 and
        // userId t6user.
        JSONArray other = post("/TablePersonal/queryByUserIdMenuId", headers("t6user", "D"), "menuId", "t6menu", "tName", "main").getJSONArray("data");
        assertEquals(4, other.size());
        assertEquals("150", other.getJSONObject(3).getString("width"));
        assertEquals("t6user", other.getJSONObject(3).getString("userId"));
    }
}
