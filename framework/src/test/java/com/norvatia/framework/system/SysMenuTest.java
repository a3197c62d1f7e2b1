/*
 * Drives the SysMenu endpoints through saving, validating, editing, listing and removing menus and
 * their buttons. Menu codes are hierarchical: a child's code is its parent's code plus two digits,
 * as with F1002 under F10, and save rejects wrong lengths, mismatched prefixes and duplicates.
 * Each newly saved menu gets three template buttons, and generateButton succeeds only for a menu
 * that has none yet. The second test depends on seed data, namely menu F3001 with no buttons and
 * five menus in total.
 */
package com.norvatia.framework.system;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norvatia.framework.ApiTestBase;

/**
 * 菜单与菜单按钮
 */
class SysMenuTest extends ApiTestBase {

    /**
     * Wraps the menu JSON under the json parameter and returns the raw reply, so callers check
     * code or msg themselves.
     */
    private JSONObject save(String json) {
        return post("/SysMenu/save", "json", json);
    }

    @Test
    void savesMenuWithTemplateButtonsAndChecksCodes() {
        // The next free code under F20 is F20 followed by the two-digit sequence 02.
        JSONObject newCode = call("/SysMenu/queryNewCode?fid=F20", HttpMethod.GET, new HttpEntity<>(headers("1", "D")));
        assertEquals("F2002", newCode.getJSONObject("data").getString("code"));

        assertEquals(0, save("{\"menuCode\":\"F1002\",\"menuName\":\"出库\",\"menuPid\":\"F10\",\"applicationId\":\"1\"}").getIntValue("code"));
        // F100 does start with F10 but is four characters long, so it fails on length alone.
        assertEquals("菜单编码长度不合法！", save("{\"menuCode\":\"F100\",\"menuPid\":\"F10\",\"applicationId\":\"1\"}").getString("msg"));
        // F2009 has a valid length but starts with F20 while the given parent is F10.
        assertEquals("菜单编码与上层菜单编码不匹配！", save("{\"menuCode\":\"F2009\",\"menuPid\":\"F10\",\"applicationId\":\"1\"}").getString("msg"));
        // This is the same code as the menu saved just above, so it is rejected as existing.
        assertEquals("菜单编码已存在！", save("{\"menuCode\":\"F1002\",\"menuPid\":\"F10\",\"applicationId\":\"1\"}").getString("msg"));
        // 三位编码的顶级菜单挂在 0 下, 不论给出的上级
        assertEquals(0, save("{\"menuCode\":\"F97\",\"menuPid\":\"F10\",\"applicationId\":\"i17app\"}").getIntValue("code"));
        JSONObject root = post("/SysMenu/queryByMenuCode", "code", "F97").getJSONObject("data");
        assertEquals("0", root.getString("menuPid"));
        // The temporary top-level menu is removed again, which keeps menu counts such as those in
        // the other test unchanged.
        post("/SysMenu/remove", "id", root.getString("id"));

        JSONObject menu = post("/SysMenu/queryByMenuCode", "code", "F1002").getJSONObject("data");
        // topCode holds the code of the first-level ancestor, here F10.
        assertEquals("F10", menu.getString("topCode"));
        menu.put("menuName", "出库单");
        // The full object read back, id included, is resent, so the row is updated in place; the
        // page below still counts two children of F10.
        assertEquals(0, save(menu.toJSONString()).getIntValue("code"));
        assertEquals("出库单", post("/SysMenu/queryByMenuCode", "code", "F1002").getJSONObject("data").getString("menuName"));
        JSONArray page = post("/SysMenu/query", "page", "1", "rows", "10", "pid", "F10").getJSONObject("data").getJSONArray("records");
        assertEquals(2, page.size());

        String menuId = menu.getString("id");
        JSONArray buttons = post("/SysMenu/queryMenuButton", "menuId", menuId).getJSONArray("data");
        // The three template buttons come from the earlier save, and the first of them is named
        // 新增.
        assertEquals(3, buttons.size());
        assertEquals("新增", buttons.getJSONObject(0).getString("buttonName"));
        // Generating again fails with -1 because the menu already has buttons.
        assertEquals(-1, post("/SysMenu/generateButton", "menuId", menuId).getIntValue("code"));

        post("/SysMenu/saveMenuButton", "json", "{\"menuId\":\"" + menuId + "\",\"buttonName\":\"导出\",\"area\":\"top\",\"sort\":9}");
        HttpHeaders headers = headers("1", "D");
        // queryButtonList reads the menu from a menuId header rather than from a parameter, and
        // then filters by area.
        headers.set("menuId", menuId);
        JSONArray top = post("/SysMenu/queryButtonList", headers, "area", "top").getJSONArray("data");
        // Only the button saved with area top is listed, so none of the template buttons are in
        // that area.
        assertEquals(1, top.size());
        post("/SysMenu/removeMenuButton", "id", top.getJSONObject(0).getString("id"));
        assertEquals(0, post("/SysMenu/queryButtonList", headers, "area", "top").getJSONArray("data").size());

        assertEquals(0, post("/SysMenu/remove", "id", menuId).getIntValue("code"));
        // After removal, the same code can be saved again.
        assertEquals(0, save("{\"menuCode\":\"F1002\",\"menuName\":\"出库\",\"menuPid\":\"F10\",\"applicationId\":\"1\"}").getIntValue("code"));
    }

    @Test
    void generatesButtonsOnceAndListsMenus() {
        assertEquals(0, post("/SysMenu/generateButton", "menuId", "F3001").getIntValue("code"));
        // The first call created the buttons, so a repeat call on the same menu fails.
        assertEquals(-1, post("/SysMenu/generateButton", "menuId", "F3001").getIntValue("code"));
        assertEquals(3, post("/SysMenu/queryMenuButton", "menuId", "F3001").getJSONArray("data").size());

        assertEquals(5, post("/SysMenu/queryAllMenu").getJSONArray("data").size());
        assertEquals(5, post("/SysMenu/queryForApplication", "applicationId", "1").getJSONArray("data").size());
        assertEquals("F8101", post("/SysMenu/queryAppMenu").getJSONArray("data").getJSONObject(1).getString("menuCode"));
    }
}
