/*
 * Contract for business-process records: a paged query, save from JSON, removal by id, and
 * registering a process or looking it up by key, table or flow id. Every call returns a ResultJSON
 * wrapper.
 */
package com.norvatia.framework.common.service;

import com.norvatia.tools.model.common.ResultJSON;

/**
 * 业务流程服务
 */
public interface BusinessProcessService {

    ResultJSON query(int page, int rows);

    ResultJSON save(String json, String userId);

    ResultJSON remove(String id, String userId);

    ResultJSON queryBusinessProcess(String processDefinitionKey, String tableName);

    ResultJSON addBusinessProcess(String tableName, String serviceName, String processName, String processKey, String pathWeb, String pathApp, String pathApplet, String driver, String url, String username, String password);

    ResultJSON queryBusinessPageByFlowId(String flowId);
}
