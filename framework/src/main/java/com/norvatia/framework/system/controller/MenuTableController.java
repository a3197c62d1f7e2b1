/*
 * Exposes the menu-table service over HTTP, one endpoint per service call: queries by page, by
 * primary key and by menu id, plus save, bulk save, single remove and batch remove. Each handler
 * reads the userId header and passes its parameters straight to MenuTableService. Only the four
 * write endpoints forward userId. Any Exception becomes a ResultJSON with code CODE_EX and the
 * full exception details. The controller keeps no state beyond the injected service, so calls can
 * arrive in any order.
 */
package com.norvatia.framework.system.controller;

import com.norvatia.framework.system.service.MenuTableService;
import com.norvatia.tools.ExceptionTools;
import com.norvatia.tools.JSONTools;
import com.norvatia.tools.model.common.ResponseCodeMsg;
import com.norvatia.tools.model.common.ResultJSON;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/MenuTable")
public class MenuTableController {
	/**
	 * Spring injects this single service bean, and every endpoint below delegates to it.
	 */
	@Autowired
	private MenuTableService menuTableService;
	
	@RequestMapping("/query")
	public ResultJSON query(int page, int rows, String params, HttpServletRequest request) {
		ResultJSON resultJSON = null;
		try{
			// Read from the header on every endpoint, but query passes only page, rows and params
			// to the service.
			String userId = request.getHeader("userId");
			resultJSON = menuTableService.query(page,rows,params);
		}catch (Exception e) {
			e.printStackTrace();
			// Turns any service failure into a normal response rather than an HTTP error: the code
			// is CODE_EX and the text is the full exception information from ExceptionTools. The
			// stack trace also goes to standard error.
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
		}finally {
			// A return inside finally discards anything still propagating, such as an Error the
			// catch does not handle, and the method returns whatever resultJSON holds at that
			// moment, possibly null.
			return resultJSON;
		}
	}
	
	@RequestMapping("/queryByPK")
	public ResultJSON queryByPK(String id, HttpServletRequest request) {
		ResultJSON resultJSON = null;
		try{
			String userId = request.getHeader("userId");
			resultJSON = menuTableService.queryByPK(id);
		}catch (Exception e) {
			e.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
		}finally {
			return resultJSON;
		}
	}
	
	@RequestMapping("/queryTabsByMenuId")
	public ResultJSON queryTabsByMenuId(String menuId, HttpServletRequest request) {
		ResultJSON resultJSON = null;
		try{
			String userId = request.getHeader("userId");
			// The menu id goes to the service unchanged; a null or empty id is for the service to
			// handle.
			resultJSON = menuTableService.queryTabsByMenuId(menuId);
		}catch (Exception e) {
			e.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
		}finally {
			return resultJSON;
		}
	}
	
	@RequestMapping("/queryMenuTable")
	public ResultJSON queryMenuTable(String menuId, String tName, HttpServletRequest request) {
		ResultJSON resultJSON = null;
		try{
			String userId = request.getHeader("userId");
			resultJSON = menuTableService.queryMenuTable(menuId, tName);
		}catch (Exception e) {
			e.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
		}finally {
			return resultJSON;
		}
	}
	
	@RequestMapping("/save")
	public ResultJSON save(String json, HttpServletRequest request) {
		ResultJSON resultJSON = null;
		try{
			String userId = request.getHeader("userId");
			// The userId header is the first argument, ahead of the raw JSON text, on this
			// endpoint and on saveAll, remove and removeBatch.
			resultJSON = menuTableService.save(userId,json);
		}catch (Exception e) {
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
			e.printStackTrace();
		}finally {
			return resultJSON;
		}
	}
	
	@RequestMapping("/saveAll")
	public ResultJSON saveAll(String json, HttpServletRequest request) {
		ResultJSON resultJSON = null;
		try{
			String userId = request.getHeader("userId");
			resultJSON = menuTableService.saveAll(userId,json);
		}catch (Exception e) {
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
			e.printStackTrace();
		}finally {
			return resultJSON;
		}
	}
	
	@RequestMapping("/remove")
	public ResultJSON remove(String id, HttpServletRequest request) {
		ResultJSON resultJSON = null;
		try{
			String userId = request.getHeader("userId");
			resultJSON = menuTableService.remove(userId,id);
		}catch (Exception e) {
			e.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
		}finally {
			return resultJSON;
		}
	}
	
	@RequestMapping("/removeBatch")
	public ResultJSON removeBatch(String ids, HttpServletRequest request) {
		ResultJSON resultJSON = null;
		try{
			String userId = request.getHeader("userId");
			// ids arrives as one string; any splitting into separate ids happens in the service.
			resultJSON = menuTableService.removeBatch(userId,ids);
		}catch (Exception e) {
			e.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
		}finally {
			return resultJSON;
		}
	}
}
