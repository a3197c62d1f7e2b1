/*
 * Calls ApplicationService and MenuFormService as beans, with no HTTP. data checks that each
 * result succeeded and reads its data back through JSON, and values pulls one field from each row.
 * The application test saves, lists, pages, lists by user, renames and removes, including by
 * batch. The menu form test replaces a form with saveAll, lists its items and tabs, pages, saves,
 * reads and removes items.
 */
package com.norvatia.framework.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norvatia.framework.ApiTestBase;
import com.norvatia.framework.system.service.ApplicationService;
import com.norvatia.framework.system.service.MenuFormService;
import com.norvatia.tools.model.common.ResultJSON;

/**
 * 无接口的服务: ApplicationService 与 MenuFormService 在运行的上下文中调用
 */
class ServiceCallsTest extends ApiTestBase {

    @Autowired
    ApplicationService applicationService;
    @Autowired
    MenuFormService menuFormService;

    // 经 JSON 读回结果数据
    private static Object data(ResultJSON result) {
        // Every result passed here must have code 0 before its data is read.
        assertEquals(0, result.getCode());
        return JSON.parseObject(JSON.toJSONString(result)).get("data");
    }

    /**
     * rows must be a JSONArray of JSONObjects; the field comes out as a string.
     */
    private static List<String> values(Object rows, String key) {
        return ((JSONArray) rows).stream().map(r -> ((JSONObject) r).getString(key)).collect(Collectors.toList());
    }

    @Test
    void applicationServiceSavesListsAndRemoves() {
        String id = ((JSONObject) data(applicationService.save("1", "{\"applicationCode\":\"T6A\",\"applicationName\":\"t6应用\"}"))).getString("id");
        assertEquals("t6应用", ((JSONObject) data(applicationService.queryByPK(id))).getString("applicationName"));
        assertTrue(values(data(applicationService.query("{}")), "id").contains(id));
        // The total is at least 2 because both A01 and the new T6A exist.
        assertTrue(((JSONObject) data(applicationService.queryPage(1, 50, "{}"))).getIntValue("total") >= 2);
        // 超级管理员(belongId D)取全部应用, 按应用编码排序
        assertEquals(List.of("A01", "T6A"), values(data(applicationService.queryByUserId("1")), "applicationCode").stream()
                .filter(c -> c.equals("A01") || c.equals("T6A")).collect(Collectors.toList()));

        // Saving with an existing id renames the same row.
        applicationService.save("1", "{\"id\":\"" + id + "\",\"applicationCode\":\"T6A\",\"applicationName\":\"t6改名\",\"cancelFlag\":\"0\"}");
        assertEquals("t6改名", ((JSONObject) data(applicationService.queryByPK(id))).getString("applicationName"));
        applicationService.remove("1", id);
        // After remove, query no longer lists the id.
        assertTrue(!values(data(applicationService.query("{}")), "id").contains(id));
        String other = ((JSONObject) data(applicationService.save("1", "{\"applicationCode\":\"T6B\"}"))).getString("id");
        applicationService.removeBatch("1", "[\"" + other + "\"]");
        // removeBatch only flags the row: queryByPK still finds it, with cancelFlag "1".
        assertEquals("1", ((JSONObject) data(applicationService.queryByPK(other))).getString("cancelFlag"));
    }

    @Test
    void menuFormServiceSavesAllAndAnswersForms() {
        // The format arguments are label, prop and sort.
        String form = "{\"menuId\":\"t6menu\",\"formType\":\"edit\",\"formName\":\"t6form\",\"label\":\"%s\",\"prop\":\"%s\",\"sort\":%d}";
        // An empty array is refused with -1.
        assertEquals(-1, menuFormService.saveAll("1", "[]").getCode());
        menuFormService.saveAll("1", "[" + String.format(form, "a", "a", 1) + "]");
        // 再次整表保存替换同菜单同类型同名的表单项
        menuFormService.saveAll("1", "[" + String.format(form, "名称", "name", 2) + "," + String.format(form, "编码", "code", 1) + "]");
        // Only the second batch remains, ordered by sort: code 1 before name 2.
        assertEquals(List.of("code", "name"), values(data(menuFormService.queryMenuForm("t6menu", "edit", "t6form")), "prop"));
        assertEquals(List.of("t6form"), values(data(menuFormService.queryTabsByMenuId("t6menu")), "formName"));
        JSONObject page = (JSONObject) data(menuFormService.query(1, 10, "{\"formName\":\"t6form\"}"));
        // Two items match, because the replace left no trace of "a".
        assertEquals(2, page.getIntValue("total"));

        String id = ((JSONObject) data(menuFormService.save("1", String.format(form, "备注", "memo", 3)))).getString("id");
        assertEquals("memo", ((JSONObject) data(menuFormService.queryByPK(id))).getString("prop"));
        menuFormService.remove("1", id);
        // After memo is removed, the first item is code (sort 1), so only name stays.
        menuFormService.removeBatch("1", "[\"" + values(data(menuFormService.queryMenuForm("t6menu", "edit", "t6form")), "id").get(0) + "\"]");
        assertEquals(List.of("name"), values(data(menuFormService.queryMenuForm("t6menu", "edit", "t6form")), "prop"));
    }
}
