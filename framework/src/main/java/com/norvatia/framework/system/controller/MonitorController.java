/*
 * Serves a single name lookup for monitoring data, using the caller's userId and belongId headers
 * together with the requested name. Any Exception is returned as a CODE_EX ResultJSON rather than
 * thrown.
 */
package com.norvatia.framework.system.controller;

import com.norvatia.framework.system.service.MonitorService;
import com.norvatia.tools.ExceptionTools;
import com.norvatia.tools.JSONTools;
import com.norvatia.tools.model.common.ResponseCodeMsg;
import com.norvatia.tools.model.common.ResultJSON;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/Monitor")
public class MonitorController {

	@Autowired
	public MonitorService monitorService;

	@RequestMapping("/queryByName")
	public ResultJSON queryByName(String name, HttpServletRequest request) throws IOException {
		ResultJSON resultJSON = null;
		try {
			String userId = request.getHeader("userId");
			String belongId = request.getHeader("belongId");
			// The service receives both header values and the name, in that order; a missing
			// header reaches it as null.
			resultJSON = monitorService.queryByName(userId, belongId, name);
		} catch (Exception e) {
			e.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
		} finally {
			return resultJSON;
		}
	}
}
