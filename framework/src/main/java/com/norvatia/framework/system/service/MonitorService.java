package com.norvatia.framework.system.service;

import com.norvatia.tools.model.common.ResultJSON;

/**
 * 首页监控信息
 */
public interface MonitorService {

    /**
     * The lookup is scoped by tenantId and busId as well as by name.
     */
    ResultJSON queryByName(String name, String tenantId, String busId);
}
