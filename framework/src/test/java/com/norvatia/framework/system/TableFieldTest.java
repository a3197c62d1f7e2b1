/*
 * Exercises the table-field design endpoints on one table, T6_DEMO_ORDER, in a single test. It
 * reads the MySQL default fields, saves some of them together with typed fields, and checks how
 * each field type maps to a control type and an alignment. It then reorders the fields with an
 * update and removes every stored row. The form parameter carries the table and module name, and
 * the json parameter carries the field list.
 */
package com.norvatia.framework.system;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norvatia.framework.ApiTestBase;

/**
 * 表字段设计: 默认字段、保存(无字段拒绝; 字段类型决定控件与对齐)、查询、更新、删除
 */
class TableFieldTest extends ApiTestBase {

    private static final String FORM = "{\"tableName\":\"T6_DEMO_ORDER\",\"moduleName\":\"demo\"}";

    @Test
    void savesDefaultFieldsAndMapsTypes() {
        JSONArray defaults = post("/TableField/queryDefault", "dbType", "mysql").getJSONArray("data");
        // Nineteen defaults for mysql, with ID as varchar first and a datetime field at index 8;
        // only the first two are reused below.
        assertEquals(19, defaults.size());
        assertEquals("ID", defaults.getJSONObject(0).getString("fieldName"));
        assertEquals("varchar", defaults.getJSONObject(0).getString("fieldType"));
        assertEquals("datetime", defaults.getJSONObject(8).getString("fieldType"));

        JSONObject empty = post("/TableField/save", "form", FORM, "json", "[]");
        assertEquals(-1, empty.getIntValue("code"));
        assertEquals("无字段信息,无法保存", empty.getString("msg"));

        // Defaults 0 and 1 (ID and PROCESS_INSTANCE_ID), followed by four fields whose types cover
        // each mapping checked below.
        JSONArray fields = new JSONArray(defaults.subList(0, 2));
        String[][] typed = { { "AMOUNT", "double" }, { "BIRTH", "date" }, { "ADD_TIME", "datetime" }, { "MEMO", "text" } };
        for (String[] t : typed) {
            fields.add(JSONObject.parseObject("{\"fieldName\":\"" + t[0] + "\",\"fieldType\":\"" + t[1] + "\",\"fieldComment\":\"c" + t[0] + "\"}"));
        }
        assertEquals(0, post("/TableField/save", "form", FORM, "json", fields.toJSONString()).getIntValue("code"));

        JSONArray stored = post("/TableField/query", "tableName", "T6_DEMO_ORDER").getJSONArray("data");
        assertEquals(List.of("ID", "PROCESS_INSTANCE_ID", "AMOUNT", "BIRTH", "ADD_TIME", "MEMO"),
                stored.stream().map(r -> ((JSONObject) r).getString("fieldName")).collect(Collectors.toList()));
        // For each stored row: double becomes right-aligned single-line text, date and datetime
        // get their own date controls, and the two default fields and text become centred
        // single-line text.
        assertEquals(List.of("单行文本:center", "单行文本:center", "单行文本:right", "日期:center", "日期时间:center", "单行文本:center"),
                stored.stream().map(r -> ((JSONObject) r).getString("controllerType") + ":" + ((JSONObject) r).getString("align"))
                        .collect(Collectors.toList()));
        // The prefix is the table name without its last segment: T6_DEMO_ORDER gives T6_DEMO.
        assertEquals("T6_DEMO", stored.getJSONObject(0).getString("tablePrefix"));

        // 更新: 按给出的顺序重排并写入表单信息
        JSONArray reordered = new JSONArray(List.of(stored.getJSONObject(5), stored.getJSONObject(0)));
        // Index 5 of stored is MEMO and index 0 is ID, so MEMO is sent first and is the row that
        // gets the label.
        reordered.getJSONObject(0).put("label", "备注");
        post("/TableField/update", "form", "{\"tableName\":\"T6_DEMO_ORDER\",\"moduleName\":\"demo2\"}", "json", reordered.toJSONString());
        // The first row comes back as MEMO only if the update rewrote the order; moduleName comes
        // from the new form.
        JSONObject memo = post("/TableField/query", "tableName", "T6_DEMO_ORDER").getJSONArray("data").getJSONObject(0);
        assertEquals("MEMO", memo.getString("fieldName"));
        assertEquals("备注", memo.getString("label"));
        assertEquals("demo2", memo.getString("moduleName"));

        for (Object r : stored) {
            post("/TableField/remove", "id", ((JSONObject) r).getString("id"));
        }
        // Once every row is removed, the query reports code -1 instead of an empty list.
        assertEquals(-1, post("/TableField/query", "tableName", "T6_DEMO_ORDER").getIntValue("code"));
        // 无注释的字段也能保存
        assertEquals(0, post("/TableField/save", "form", FORM, "json", "[{\"fieldName\":\"NOTE\",\"fieldType\":\"varchar\"}]").getIntValue("code"));
    }
}
