/*
 * Provides paged dictionary search, lookup by type, save and remove, each delegating to
 * SysDicService. The userId and belongId headers are read before each try block and forwarded to
 * query, save and remove. Failures inside the try come back as a CODE_EX ResultJSON built from the
 * full exception information.
 */
package com.norvatia.framework.system.controller;

import com.norvatia.framework.system.service.SysDicService;
import com.norvatia.tools.ExceptionTools;
import com.norvatia.tools.JSONTools;
import com.norvatia.tools.model.common.ResponseCodeMsg;
import com.norvatia.tools.model.common.ResultJSON;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/SysDic")
public class SysDicController {

	/**
	 * Package-private field filled by Spring field injection; the other controllers use public or
	 * private fields.
	 */
	@Autowired
	SysDicService sysDicService;

	@RequestMapping("/query")
	public ResultJSON query(int page, int rows, String type, String code, String name, String classify, HttpServletRequest request){
		ResultJSON resultJSON = null;
		// These header reads sit outside the try, so only the service call is covered by the catch
		// below.
		String userId=request.getHeader("userId");
		String belongId=request.getHeader("belongId");
		try {
			// Caller ids come first, then paging, then the four filters type, code, name and
			// classify, as received.
			resultJSON = sysDicService.query(userId,belongId,page,rows,type,code,name,classify);
		} catch (Exception e) {
			e.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
		} finally {
			return resultJSON;
		}
	}

	@RequestMapping("/queryByType")
	public ResultJSON queryByType(String type, HttpServletRequest request){
		ResultJSON resultJSON = null;
		String userId=request.getHeader("userId");
		String belongId=request.getHeader("belongId");
		try {
			// Only the type reaches queryDicListByType; the headers read above do not affect the
			// result.
			resultJSON = sysDicService.queryDicListByType(type);
		} catch (Exception e) {
			e.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
		} finally {
			return resultJSON;
		}
	}

	@RequestMapping(value="/save", method = RequestMethod.POST)
	public ResultJSON save(String json, HttpServletRequest request) {
		ResultJSON resultJSON = null;
		String userId=request.getHeader("userId");
		String belongId=request.getHeader("belongId");
		try {
			// json is the first argument here, whereas SysDepartmentService.save takes it last.
			resultJSON = sysDicService.save(json,userId,belongId);
		} catch (Exception e) {
			e.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
		} finally {
			return resultJSON;
		}
	}

	@RequestMapping(value="/remove", method = RequestMethod.POST)
	public ResultJSON remove(String id, HttpServletRequest request) {
		ResultJSON resultJSON = null;
		String userId=request.getHeader("userId");
		try {
			// Only userId is read for removal; belongId is not fetched.
			resultJSON = sysDicService.remove(id,userId);
		} catch (Exception e) {
			e.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
		} finally {
			return resultJSON;
		}
	}

}
