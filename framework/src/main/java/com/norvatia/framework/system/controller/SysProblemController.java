/*
 * Serves problem entries and their feedback messages under /SysProblem by forwarding request
 * parameters plus the userId header to SysProblemService and returning its ResultJSON. Each
 * handler reads userId before entering its try block, so only the service call is guarded. Any
 * Exception there becomes a CODE_EX result with the full exception text, built before the stack
 * trace is printed. None of these handlers reads belongId.
 */
package com.norvatia.framework.system.controller;

import com.norvatia.framework.system.service.SysProblemService;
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
@RequestMapping("/SysProblem")
public class SysProblemController {

	/**
	 * Field injection by Spring; it is private, so only the handlers in this class use it.
	 */
	@Autowired
	private SysProblemService sysProblemService;

	/**
	 * 查询问题列表
	 */
	@RequestMapping("/query")
	public ResultJSON query(int page, int rows, HttpServletRequest request) {
		ResultJSON resultJSON = null;
		// A missing userId header yields null, and that null is handed to the service as the user
		// for this listing.
		String userId = request.getHeader("userId");
		try {

			resultJSON = sysProblemService.query(page, rows, userId);

		} catch (Exception ex) {
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
			ex.printStackTrace();
		}
		return resultJSON;
	}
	
	/**
	 * 查询我的问题
	 */
	@RequestMapping("/queryAll")
	public ResultJSON queryAll(int page, int rows, HttpServletRequest request) {
		ResultJSON resultJSON = null;
		String userId = request.getHeader("userId");
		try {

			// Takes the same inputs as query but is routed to queryAll, so the difference between
			// the two lists lies in SysProblemService.
			resultJSON = sysProblemService.queryAll(page, rows, userId);

		} catch (Exception ex) {
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
			ex.printStackTrace();
		}
		return resultJSON;
	}

	/**
	 * 根据主键查询
	 */
	@RequestMapping("/queryByPrimaryKey")
	public ResultJSON queryByPrimaryKey(String id, HttpServletRequest request) {
		ResultJSON resultJSON = null;
		String userId = request.getHeader("userId");
		try {

			// Both the record id and the caller's userId header are passed, which leaves it to the
			// service to relate the record to the user.
			resultJSON = sysProblemService.queryByPrimaryKey(id, userId);

		} catch (Exception ex) {
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
			ex.printStackTrace();
		}
		return resultJSON;
	}

	/**
	 * 保存问题
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	public ResultJSON save(String json,HttpServletRequest request) {
		ResultJSON resultJSON = null;
		String userId = request.getHeader("userId");
		try {

			// json is a single request parameter holding the whole record as text; it is not
			// parsed here, so malformed input can only fail inside the service and come back as a
			// CODE_EX result.
			resultJSON = sysProblemService.save(json, userId);
		} catch (Exception ex) {
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
			ex.printStackTrace();
		}
		return resultJSON;
	}
	
	/**
	 * 保存留言
	 */
	@RequestMapping(value = "/saveFeedBack", method = RequestMethod.POST)
	public ResultJSON saveFeedBack(String json,HttpServletRequest request) {
		ResultJSON resultJSON = null;
		String userId = request.getHeader("userId");
		try {

			// Same pattern as save: the raw json text and the userId header go straight to
			// saveFeedBack.
			resultJSON = sysProblemService.saveFeedBack(json, userId);
		} catch (Exception ex) {
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
			ex.printStackTrace();
		}
		return resultJSON;
	}

	/**
	 * 删除
	 */
	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	public ResultJSON remove(String id, HttpServletRequest request) {
		ResultJSON resultJSON = null;
		String userId = request.getHeader("userId");
		try {

			// POST only; the id and the userId header are both passed on, and any refusal is
			// reported through the returned ResultJSON.
			resultJSON = sysProblemService.remove(id, userId);
		} catch (Exception ex) {
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
			ex.printStackTrace();
		}
		return resultJSON;
	}

}
