/*
 * Exposes post (job position) records over HTTP under /SysPost by reading request parameters and,
 * in most handlers, the userId and belongId headers, handing them to SysPostService and returning
 * its ResultJSON, which @RestController writes as the response body. No state is kept between
 * calls apart from the injected service. Every handler wraps the service call in a try block and
 * turns any Exception into a ResultJSON carrying ResponseCodeMsg.CODE_EX plus an error text, so
 * failures inside the try come back as an ordinary return value.
 */
package com.norvatia.framework.system.controller;

import com.norvatia.framework.system.service.SysPostService;
import com.norvatia.tools.ExceptionTools;
import com.norvatia.tools.JSONTools;
import com.norvatia.tools.model.common.ResponseCodeMsg;
import com.norvatia.tools.model.common.ResultJSON;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/SysPost")
public class SysPostController {

	/**
	 * Spring injects the service into this field, and every handler below delegates to it.
	 */
	@Autowired
	public SysPostService sysPostService;
	
	/**
	 * 查询所有岗位数据，用于下拉列表
	 * @param response
	 * @return
	 * @throws IOException
	 */
	@RequestMapping("/queryComboBox")
	public ResultJSON queryComboBox(HttpServletResponse response) throws IOException {
		// Starts as null and is replaced either by the service result or by the CODE_EX result in
		// the catch.
		ResultJSON resultJSON = null;
		// No header or parameter is passed here, so the list comes from queryAll without any
		// userId or belongId scoping, unlike the other lookups in this class.
		try {

			// 查询岗位列表
			resultJSON =sysPostService.queryAll();

		} catch (Exception ex) {
			ex.printStackTrace();
			// The full exception information text, not just the message, goes back to the caller
			// in the CODE_EX result, and the stack trace also goes to standard error.
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
		}
		return resultJSON;
	}
	
	/**
	 * 根据人员编号查询岗位
	 * @param request
	 * @return
	 * @throws IOException
	 */
	@RequestMapping("/queryByUserId")
	public ResultJSON queryByUserId(HttpServletRequest request) throws IOException {
		ResultJSON resultJSON = null;
		try {
			// getHeader returns null when the header is absent, and that null is passed on to the
			// service unchanged because nothing checks it here.
			String userId = request.getHeader("userId");
			String belongId = request.getHeader("belongId");
			resultJSON = sysPostService.queryByUserId(userId,belongId);
		} catch (Exception ex) {
			ex.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
		}
		return resultJSON;
	}

	/**
	 * 岗位查询
	 * 
	 * @throws IOException
	 */
	@RequestMapping("/query")
	public ResultJSON query(int page, int rows, String postName, HttpServletRequest request) throws IOException {
		ResultJSON resultJSON = null;
		try {
			String userId = request.getHeader("userId");
			String belongId = request.getHeader("belongId");

			// page and rows are primitive ints, so Spring has to bind them before this body runs;
			// a missing or non-numeric value fails during binding and never reaches this catch.
			resultJSON = sysPostService.query(userId, belongId, page, rows, postName);

		} catch (Exception ex) {
			ex.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
		}
		return resultJSON;
	}
	
	/**
	 * 根据岗位名称查询
	 * 
	 * @throws IOException
	 */
	@RequestMapping("/queryByPostName")
	public ResultJSON queryByPostName(String queryParam,HttpServletRequest request) throws IOException {
		ResultJSON resultJSON = null;
		try {
			String userId = request.getHeader("userId");
			String belongId = request.getHeader("belongId");
			// queryParam is the request parameter of that name and is forwarded as the post name
			// filter, together with both header values.
			resultJSON = sysPostService.queryByPostName(userId, belongId,queryParam);

		} catch (Exception ex) {
			ex.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
		}
		return resultJSON;
	}
	
	/**
	 * 保存岗位
	 * @param id
	 * @param postCode
	 * @param postName
	 * @param postDesc
	 * @param request
	 * @return
	 * @throws IOException
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	public ResultJSON saveVue(String id, String postCode, String postName, String postDesc, HttpServletRequest request) throws IOException {
		ResultJSON resultJSON = null;
		try {
			String userId = request.getHeader("userId");
			String belongId = request.getHeader("belongId");
			// The id parameter is forwarded as-is with the field values and both headers, so any
			// handling of an empty or null id is left to SysPostService.save.
			resultJSON = sysPostService.save(id, postCode,postName,postDesc, userId, belongId);

		} catch (Exception ex) {
			ex.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
		}
		return resultJSON;
	}
	
	/**
	 * Accepts POST only, and removal passes the id and the userId header but not belongId.
	 */
	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	public ResultJSON removeVue(String id, HttpServletRequest request) throws IOException {
		ResultJSON resultJSON = null;
		try {
			String userId = request.getHeader("userId");
			resultJSON = sysPostService.remove(id, userId);
		} catch (Exception ex) {
			ex.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
		}
		return resultJSON;
	}
	
	/**
	 * 查询所有员工为匹配人员岗位
	 * 
	 * @return
	 * @throws IOException
	 */
	@RequestMapping("/querySystemPostPage")
	public ResultJSON querySystemPostPage(int page, int rows, String userId,String namecode, HttpServletRequest request) throws IOException {
		ResultJSON resultJSON = null;
		try {

			// Here userId is a request parameter rather than the userId header, while belongId
			// still comes from the header; namecode is forwarded unchanged.
			String belongId = request.getHeader("belongId");

			resultJSON = sysPostService.querySystemPostPage(page, rows, userId, belongId,namecode);

		} catch (Exception ex) {
			ex.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));

		}
		return resultJSON;
	}

	/**
	 * 查询人员岗位
	 * 
	 * @return
	 *
	 */
	@RequestMapping("/queryUserPostPage")
	public ResultJSON queryUserPostPage(int page, int rows, String userId, HttpServletRequest request) {
		ResultJSON resultJSON = null;
		try {

			String belongId = request.getHeader("belongId");

			// Same split as querySystemPostPage: the person comes from the userId parameter and
			// the scope comes from the belongId header.
			resultJSON = sysPostService.queryUserPostPage(page, rows, userId, belongId);

		} catch (Exception ex) {
			ex.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
		}
		return resultJSON;
	}
	
	/**
	 * GET only; both headers are passed to the service.
	 */
	@RequestMapping(value = "/queryNewCode", method = RequestMethod.GET)
	public ResultJSON queryNewCode(HttpServletRequest request ) {
		ResultJSON resultJSON = null;
		try {
			String userId = request.getHeader("userId");
			String belongId = request.getHeader("belongId");
			resultJSON = sysPostService.queryNewCode(userId, belongId);

		} catch (Exception ex) {
			ex.printStackTrace();
			// Unlike most handlers, only ex.getMessage() is returned here, and that is null for
			// exceptions built without a message, so the CODE_EX result may carry no text.
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ex.getMessage());
		}
		return resultJSON;
	}
	
}
