/*
 * Declares the to-do operations that a workflow drives. It can create process and notify to-dos
 * for one user or for several, and list pending and history to-dos for a user with paging, a
 * business-name filter and a date range. It can also mark a task as dealt, move a task to another
 * user, close a whole process instance, and read or change the business record behind a process.
 * Every method returns a ResultJSON.
 */
package com.norvatia.framework.common.service;

import com.norvatia.framework.system.model.SysUser;
import com.norvatia.tools.model.common.ResultJSON;

import java.util.Date;
import java.util.List;

/**
 * 支持工作流处理服务
 */
public interface CommonScheduleService {

    /**
     * The three creation overloads differ only in how recipients are given: one user id, a list of
     * SysUser, or a single users string whose format is set by the implementation.
     */
    ResultJSON addProcessSchedule(String userId, String processName, String processInstanceId, String taskId, String processDefinitionKey, String startUserId, Date startTime, String businessId, String tableName);
    ResultJSON addProcessSchedule(List<SysUser> users, String processName, String processInstanceId, String taskId, String processDefinitionKey, String startUserId, Date startTime, String businessId, String tableName);
    ResultJSON addProcessScheduleUsers(String users, String processName, String processInstanceId, String taskId, String processDefinitionKey, String startUserId, Date startTime, String businessId, String tableName);

    /**
     * The notify variants take a businessName in place of the tableName used by the process
     * variants.
     */
    ResultJSON addNotifySchedule(String userId, String processName, String processInstanceId, String taskId, String processDefinitionKey, String startUserId, Date startTime, String businessId, String businessName);
    ResultJSON addNotifySchedule(List<SysUser> users, String processName, String processInstanceId, String taskId, String processDefinitionKey, String startUserId, Date startTime, String businessId, String businessName);

    ResultJSON queryByUserId(int page, int rows, String userId, String businessName, String queryDateStart, String queryDateEnd);

    /**
     * Work on a task goes by taskId, while closing goes by processInstanceId, so closing covers
     * every to-do of that instance.
     */
    ResultJSON dealProcessSchedule(String taskId, String dealUserId, String flag);

    ResultJSON changeProcessNextUser(String taskId, String nextUserId);

    ResultJSON closeProcessInstance(String processInstanceId);

    ResultJSON queryHistoryByUserId(int page, int rows, String userId, String businessName, String queryDateStart, String queryDateEnd);

    ResultJSON deal(String id, String userId);

    ResultJSON queryByProcessInstanceId(int page, int rows, String processInstanceId);

    ResultJSON deleteById(String id);

    ResultJSON changeUser(String id, String userId);

    ResultJSON changeBusinessStatus(String processInstanceId, String processDefinitionKey, String tableName, String businessId, String status);

    ResultJSON queryBusinessName(String processDefinitionKey, String tableName, String businessId);
}
