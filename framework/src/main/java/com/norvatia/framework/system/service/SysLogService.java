package com.norvatia.framework.system.service;

import com.norvatia.framework.system.model.SysLog;
import com.norvatia.tools.model.common.ResultJSON;

import java.util.Date;

/**
 * Has two overloads each of log and query, and they differ in argument count and order.
 */
public interface SysLogService {

    public ResultJSON add(SysLog sysLog);

    public ResultJSON queryByPrimaryKey(String id);

    /**
     * Here logName comes before logType.
     */
    ResultJSON query(String logName, String logType);

    public ResultJSON log(String logName, String logType, String level, String controller, String groovy, String paras, String describe);

    /**
     * Here logType comes before logName, the reverse of the two-argument query. Both are Strings,
     * so swapped arguments still compile. The time bounds are Strings, not Dates.
     */
    public ResultJSON query(int page, int rows, String addUser, String addTime, String startTime, String endTime);

    /**
     * Same as the seven-argument log, but the caller supplies the timestamp as a Date.
     */
    public ResultJSON log(String logName, String logType, String level, String controller, String groovy, String paras, String describe,Date time);

}
