/*
 * Declares one lookup by name, scoped by userId and belongId.
 */
package com.norvatia.framework.system.service;

import com.norvatia.tools.model.common.ResultJSON;

/**
 * 首页监控信息
 */
public interface MonitorService {

    ResultJSON queryByName(String userId, String belongId, String name);
}
