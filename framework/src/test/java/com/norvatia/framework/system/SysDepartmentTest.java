/*
 * Exercises the department endpoints. save posts a department and looks it up again under its
 * parent by code. Each test makes a unique code from nanoTime, so runs do not collide. The tests
 * cover single lookups, the company trees, paged lists, the next free child code, and removal
 * hiding a department from its lists.
 */
package com.norvatia.framework.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norvatia.framework.ApiTestBase;

/**
 * 部门: 保存、树、列表、编号、删除
 */
class SysDepartmentTest extends ApiTestBase {

    // 保存一个部门, 按上级取回它
    private JSONObject save(String code, String name, String fId) {
        // Fails the test if saving does not return code 0. Returns null if the code is not found
        // under fId.
        assertEquals(0, post("/SysDepartment/save", "json",
                new JSONObject().fluentPut("deptCode", code).fluentPut("deptName", name).fluentPut("fId", fId).toJSONString())
                .getIntValue("code"));
        return find(post("/SysDepartment/queryByFid", "fid", fId).getJSONArray("data"), code);
    }

    /**
     * Linear search by deptCode; returns null when nothing matches.
     */
    private static JSONObject find(JSONArray list, String code) {
        for (int i = 0; i < list.size(); i++) {
            if (code.equals(list.getJSONObject(i).getString("deptCode"))) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    void savesListsAndTreesDepartments() {
        // The code is the nanoTime remainder padded to eight digits. For example, a remainder of
        // 1234 gives DT00001234.
        String code = "DT" + String.format("%08d", System.nanoTime() % 100000000);
        JSONObject company = save(code, "公司" + code, "D");
        // The child is stored under the company's id, not its code.
        JSONObject child = save(code + "01", "部门" + code, company.getString("id"));
        assertEquals("部门" + code, post("/SysDepartment/queryById", "id", child.getString("id")).getJSONObject("data").getString("deptName"));
        assertEquals(code + "01", post("/SysDepartment/queryByName", "demandName", "部门" + code).getJSONObject("data").getString("deptCode"));

        // 超级管理员的树: 顶层公司, 下级挂在其下
        JSONObject top = find(post("/SysDepartment/queryTree").getJSONArray("data"), code);
        assertEquals(code + "01", top.getJSONArray("children").getJSONObject(0).getString("deptCode"));
        // With the company code as belonging, the tree is rooted at that company and has its one
        // child.
        JSONObject deptTree = post("/SysDepartment/queryDeptTree", headers("1", code)).getJSONArray("data").getJSONObject(0);
        assertEquals(code, deptTree.getJSONObject("sysDepartment").getString("deptCode"));
        assertEquals(1, deptTree.getJSONArray("children").size());
        assertEquals(1, post("/SysDepartment/queryTreeCompany", headers("1", code)).getJSONArray("data").size());

        // 列表与公司名称: 当页的行和总数
        JSONObject list = post("/SysDepartment/queryList", "page", "1", "rows", "10", "userName", "部门" + code).getJSONObject("data");
        // The userName filter matches department names, so only the child counts.
        assertEquals(1, list.getIntValue("total"));
        assertEquals(code + "01", list.getJSONArray("rows").getJSONObject(0).getString("deptCode"));
        // cmpId by company code counts the company and its child: 2.
        assertEquals(2, post("/SysDepartment/queryList", "page", "1", "rows", "10", "cmpId", code).getJSONObject("data").getIntValue("total"));
        JSONObject comps = post("/SysDepartment/queryCompNm", "page", "1", "rows", "1").getJSONObject("data");
        assertTrue(comps.getIntValue("total") >= 2);
        // rows=1 limits the page to one row while total counts all of them.
        assertEquals(1, comps.getJSONArray("rows").size());
        assertEquals(1, post("/SysDepartment/queryCompNm", "page", "1", "rows", "10", "userName", "公司" + code).getJSONObject("data").getIntValue("total"));
        assertTrue(post("/SysDepartment/queryManyDeptTree").getJSONArray("data").size() >= 3);
    }

    @Test
    void newCodeCountsOnFromTheHighestUnderItsParent() {
        String code = "DN" + String.format("%08d", System.nanoTime() % 100000000);
        String id = save(code, "公司" + code, "D").getString("id");
        save(code + "03", "甲", id);
        save(code + "07", "乙", id);
        // fid here is the company code, not its id. The highest child is 07, so the next is 08,
        // and 03 is ignored.
        JSONObject answer = call("/SysDepartment/queryNewCode?fid=" + code, HttpMethod.GET, new HttpEntity<>(headers("1", "D")));
        assertEquals(code + "08", answer.getJSONObject("data").getString("code"));
    }

    @Test
    void removedDepartmentNoLongerLists() {
        String code = "DR" + String.format("%08d", System.nanoTime() % 100000000);
        JSONObject dept = save(code, "公司" + code, "D");
        // remove is given userId "1"; afterwards the department is missing from the list by
        // parent, the tree and the company names.
        assertEquals(0, post("/SysDepartment/remove", "id", dept.getString("id"), "userId", "1").getIntValue("code"));
        assertEquals(null, find(post("/SysDepartment/queryByFid", "fid", "D").getJSONArray("data"), code));
        assertEquals(null, find(post("/SysDepartment/queryTree").getJSONArray("data"), code));
        assertFalse(post("/SysDepartment/queryCompNm", "page", "1", "rows", "10", "userName", code).getJSONObject("data").getIntValue("total") > 0);
    }
}
