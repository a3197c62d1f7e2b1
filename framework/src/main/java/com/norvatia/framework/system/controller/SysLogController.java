/*
 * Serves a paged, filtered query over the system log through SysLogService, returning a CODE_EX
 * ResultJSON if the service throws.
 */
package com.norvatia.framework.system.controller;

import com.norvatia.framework.system.service.SysLogService;
import com.norvatia.tools.ExceptionTools;
import com.norvatia.tools.JSONTools;
import com.norvatia.tools.model.common.ResponseCodeMsg;
import com.norvatia.tools.model.common.ResultJSON;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("SysLog")
public class SysLogController {

	@Autowired
	public SysLogService sysLogService;

	@RequestMapping("/query")
	public ResultJSON query(int page, int rows, String addUser,String addTime,String startTime,String endTime, HttpServletRequest request) {
		ResultJSON resultJSON = null;
		try {
			// Filters pass through as strings, so any parsing of addTime, startTime and endTime is
			// the service's job. No headers are consulted.
			resultJSON = sysLogService.query(page, rows, addUser,addTime,startTime,endTime);
		} catch (Exception e) {
			e.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
		}
		finally {
			// Returning from finally means the caller always gets resultJSON, even if it is still
			// null.
			return resultJSON;
		}
	}
	
}
