/*
 * Service contract for system log entries: adding a SysLog object, looking entries up by id or
 * time, paging through them, and writing entries from individual fields.
 */
package com.norvatia.framework.system.service;

import com.norvatia.framework.system.model.SysLog;
import com.norvatia.tools.model.common.ResultJSON;

import java.util.Date;

public interface SysLogService {

    public ResultJSON add(SysLog sysLog);

    public ResultJSON queryByPrimaryKey(String id);

    ResultJSON query(String id, String addTime);

    public ResultJSON log(String userId, String belongId, String logType, String logInfo, String logData, String className, String methodName);

    /**
     * The time bounds are Strings, not Dates.
     */
    public ResultJSON query(int page, int rows, String addUser, String addTime, String startTime, String endTime);

    /**
     * Same as the seven-argument log, with an explicit Date as the last parameter.
     */
    public ResultJSON log(String userId, String belongId, String logType, String logInfo, String logData, String className, String methodName,Date date);

}
