package com.norvatia.framework.common.service;

import com.norvatia.framework.system.model.SysUser;
import com.norvatia.tools.model.common.ResultJSON;

import java.util.Date;
import java.util.List;

/**
 * 支持工作流处理服务
 */
public interface CommonScheduleService {

    ResultJSON addProcessSchedule(String userId, String title, String flowId, String workId, String trackid, String subjectionid, Date startTime, String flowName, String nodeName);
    ResultJSON addProcessSchedule(List<SysUser> users, String title, String flowId, String workId, String trackid, String subjectionid, Date startTime, String flowName, String nodeName);
    ResultJSON addProcessScheduleUsers(String userId, String title, String flowId, String workId, String trackid, String subjectionid, Date startTime, String flowName, String nodeName);

    ResultJSON addNotifySchedule(String userId, String title, String flowId, String workId, String trackid, String subjectionid, Date startTime, String flowName, String nodeName);
    ResultJSON addNotifySchedule(List<SysUser> users, String title, String flowId, String workId, String trackid, String subjectionid, Date startTime, String flowName, String nodeName);

    ResultJSON queryByUserId(int page, int rows, String userId, String flowName, String nodeName, String title);

    ResultJSON dealProcessSchedule(String scheduleId, String flowId, String dealUserId);

    ResultJSON changeProcessNextUser(String id, String nextUserId);

    ResultJSON closeProcessInstance(String flowId);

    ResultJSON queryHistoryByUserId(int page, int rows, String userId, String flowName, String nodeName, String title);

    ResultJSON deal(String id, String flowId);

    ResultJSON queryByProcessInstanceId(int page, int rows, String processInstanceId);

    ResultJSON deleteById(String id);

    ResultJSON changeUser(String userId, String scheduleId);

    ResultJSON changeBusinessStatus(String flowId, String trackid, String workId, String subjectionid, String status);

    ResultJSON queryBusinessName(String businessNameSql, String id, String tableName);
}
