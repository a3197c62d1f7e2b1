/*
 * Writes and reads system log rows through the log mapper. The short log overload stamps the
 * current time and delegates to the full one. That one builds a SysLog, tags it with this
 * instance's configured port and inserts it. add inserts a row the caller built, unchanged. Reads
 * go by primary key, by id and add time, or through a filtered list that is paged in memory.
 */
package com.norvatia.framework.system.service.impl;

import com.norvatia.framework.system.mapper.SysLogMapper;
import com.norvatia.framework.system.model.SysLog;
import com.norvatia.framework.system.model.SysUser;
import com.norvatia.framework.system.service.SysLogService;
import com.norvatia.tools.JSONTools;
import com.norvatia.tools.model.common.Pages;
import com.norvatia.tools.model.common.ResultJSON;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * Service that writes and reads system log rows.
 */
@Service("SysLogService")
public class SysLogServiceImpl implements SysLogService {

    @Autowired
    public SysLogMapper sysLogMapper;

    /**
     * Each log row records the port of the server instance that wrote it.
     */
    @Value("${server.port}")
    String currentPort;

    /**
     * Inserts the given row as it is; neither port nor time is filled in here.
     */
    @Override
    public ResultJSON add(SysLog sysLog) {
        sysLogMapper.insert(sysLog);
        return JSONTools.toResultJSON("");
    }

	@Override
	public ResultJSON log(String userId, String belongId, String logType, String logInfo, String logData,
			String className, String methodName, Date date) {
		ResultJSON resultJSON = null;
		
		SysLog sysLog = new SysLog();
		// The wrapped SysUser carries only the user id.
		sysLog.setAddUser(new SysUser(userId));
		sysLog.setAddTime(date);
		sysLog.setLogType(logType);
		sysLog.setLogInfo(logInfo);
		// Stores the text as bytes in the platform default charset. A null logData throws here.
		sysLog.setLogData(logData.getBytes());
		sysLog.setClassName(className);
		sysLog.setMethodName(methodName);
		sysLog.setBelongId(belongId);
		sysLog.setPort(currentPort);
		sysLogMapper.insert(sysLog);
        resultJSON = JSONTools.toResultJSON("");
		return resultJSON;
	}

	@Override
	public ResultJSON log(String userId, String belongId, String logType, String logInfo, String logData,
			String className, String methodName) {
		ResultJSON resultJSON = null;
		// Same as the overload above, stamped with the current time.
		resultJSON =  log(userId, belongId, logType, logInfo, logData, className, methodName, new Date());
		return resultJSON;
	}

	@Override
	public ResultJSON queryByPrimaryKey(String id) {
		SysLog sysLog = sysLogMapper.selectByPrimaryKey(id);
		return JSONTools.toResultJSON(sysLog);
	}

	@Override
	public ResultJSON query(String id, String addTime) {
		List<SysLog> list = sysLogMapper.selectLog(id, addTime);
		return JSONTools.toResultJSON(list);
	}

    @Override
    public ResultJSON query(int page, int rows, String addUser, String addTime, String startTime, String endTime) {
        ResultJSON resultJSON = null;
        // The whole filtered list is fetched and cut in memory, and the total is always the full
        // size. Example: 25 rows, page 3, rows 10 gives from 20 and end 25, so rows 20 to 24. Page
        // 4 gives an empty page.
        List<SysLog> list = sysLogMapper.select(addUser, addTime, startTime, endTime);
        // 列表取当前页
        int from = Math.min((page - 1) * rows, list.size());
        resultJSON = JSONTools.toResultJSON(new Pages(list.size(), list.subList(from, Math.min(from + rows, list.size()))));
        return resultJSON;
    }

}
