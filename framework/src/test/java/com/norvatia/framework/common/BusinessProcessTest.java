/*
 * Registers a business process through the common API, then finds, lists, renames and removes it
 * through the BusinessProcess endpoints, and checks that saving a second process with an existing
 * key is refused while the first stays as it was.
 */
package com.norvatia.framework.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norvatia.framework.ApiTestBase;

/**
 * 业务流程登记
 */
class BusinessProcessTest extends ApiTestBase {

    private JSONObject queryBusinessProcess(String key) {
        // Looks up by process key and table name with the default identity headers; data is null
        // when nothing matches.
        return call("/api/Common/queryBusinessProcess?processDefinitionKey=" + key + "&tableName=T_BP_ITEM", HttpMethod.GET,
                new HttpEntity<>(headers("1", "D")));
    }

    @Test
    void registersQueriesUpdatesAndRemoves() {
        JSONObject add = post("/api/Common/addBusinessProcess", "tableName", "T_BP_ITEM", "serviceName", "svc", "processName", "采购",
                "processKey", "bp_buy", "pathWeb", "/web/buy", "pathApp", "/app/buy", "driver", "com.mysql.cj.jdbc.Driver");
        // On success this endpoint replies with the text success as data.
        assertEquals("success", add.getString("data"));
        JSONObject bp = queryBusinessProcess("bp_buy").getJSONObject("data");
        assertEquals("/app/buy", bp.getString("pathApp"));
        // businessNameSql is not sent, yet the stored row must carry one that names the table.
        assertTrue(bp.getString("businessNameSql").contains("T_BP_ITEM"));
        String id = bp.getString("id");

        JSONArray list = post("/BusinessProcess/query", "page", "1", "rows", "100").getJSONObject("data").getJSONArray("records");
        assertTrue(list.stream().anyMatch(o -> id.equals(((JSONObject) o).getString("id"))));
        // Lookup by processDefinitionKey and tableName must find the same row as the list.
        assertEquals(id, post("/BusinessProcess/queryBusinessPage", "processDefinitionKey", "bp_buy", "tableName", "T_BP_ITEM")
                .getJSONObject("data").getString("id"));

        // Only id and processName are sent; the row must keep its other fields, since the lookups
        // by key still find it.
        assertEquals(0, post("/BusinessProcess/save", "json", "{\"id\":\"" + id + "\",\"processName\":\"采购审批\"}").getIntValue("code"));
        // flowId here takes the processKey, bp_buy.
        assertEquals("采购审批", post("/BusinessProcess/queryBusinessPageByFlowId", "flowId", "bp_buy")
                .getJSONObject("data").getString("processName"));

        assertEquals(0, post("/BusinessProcess/remove", "id", id).getIntValue("code"));
        // After removal the lookup finds nothing, so data is null.
        assertNull(queryBusinessProcess("bp_buy").get("data"));
    }

    @Test
    void existingProcessKeyIsRefusedOnSave() {
        // No id, so each save is an insert; the later lookup by tableName T_BP_ITEM finds the row
        // saved with this dbTableName.
        String json = "{\"processKey\":\"bp_dup\",\"processName\":\"重复\",\"dbTableName\":\"T_BP_ITEM\"}";
        assertEquals(0, post("/BusinessProcess/save", "json", json).getIntValue("code"));
        JSONObject again = post("/BusinessProcess/save", "json", json);
        assertEquals(-1, again.getIntValue("code"));
        assertEquals("该流程已存在，不允许重复", again.getString("msg"));
        // The refused save leaves the first row's processName unchanged.
        assertEquals("重复", queryBusinessProcess("bp_dup").getJSONObject("data").getString("processName"));
    }
}
