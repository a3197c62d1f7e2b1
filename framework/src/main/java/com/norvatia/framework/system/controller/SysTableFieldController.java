/*
 * Serves table-field definitions under /TableField, passing request parameters to
 * SysTableFieldService. The query, save and update handlers also pass the userId header. On any
 * Exception, a handler prints the stack trace and answers with CODE_EX carrying only
 * ex.getMessage(), which can be null for exceptions created without a message. The return inside
 * finally hands back whichever result was set.
 */
package com.norvatia.framework.system.controller;

import com.norvatia.framework.system.service.SysTableFieldService;
import com.norvatia.tools.JSONTools;
import com.norvatia.tools.model.common.ResponseCodeMsg;
import com.norvatia.tools.model.common.ResultJSON;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/TableField")
public class SysTableFieldController {
	
	@Autowired
	public SysTableFieldService sysTableFieldService;
	
	@RequestMapping("/query")
	public ResultJSON query(String tableName,HttpServletRequest request) throws IOException {
		ResultJSON resultJSON = null;
		try{
			String userId = request.getHeader("userId");
			resultJSON = sysTableFieldService.query(userId,tableName);
		}catch (Exception ex) {
			ex.printStackTrace();
			// Only the exception message goes to the client; the stack trace appears only in the
			// printStackTrace output.
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ex.getMessage());
		}finally{
			return resultJSON;
		}
	}
	/**
	 * No header is read here; dbType is the only input, and a missing parameter reaches the
	 * service as null.
	 */
	@RequestMapping("/queryDefault")
	public ResultJSON queryDefault(String dbType) throws IOException {
		ResultJSON resultJSON = null;
		try{
			resultJSON = sysTableFieldService.queryDefault(dbType);
		}catch (Exception ex) {
			ex.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ex.getMessage());
		}finally{
			return resultJSON;
		}
	}
	/**
	 * form and json arrive as raw strings, and any parsing of them happens in the service; an
	 * Exception thrown there is answered with CODE_EX below.
	 */
	@RequestMapping(value="/save", method = RequestMethod.POST)
	public ResultJSON save(String form,String json,HttpServletRequest request) throws IOException {
		ResultJSON resultJSON = null;
		try{
			String userId = request.getHeader("userId");
			resultJSON = sysTableFieldService.save(userId,form,json);
		}catch (Exception ex) {
			ex.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ex.getMessage());
		}finally{
			return resultJSON;
		}
	}
	@RequestMapping(value="/update", method = RequestMethod.POST)
	public ResultJSON update(String form,String json,HttpServletRequest request) throws IOException {
		ResultJSON resultJSON = null;
		try{
			String userId = request.getHeader("userId");
			resultJSON = sysTableFieldService.update(userId,form,json);
		}catch (Exception ex) {
			ex.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ex.getMessage());
		}finally{
			return resultJSON;
		}
	}
	/**
	 * Removal takes only id: no header is read, so the service receives no caller identity.
	 */
	@RequestMapping(value="/remove", method = RequestMethod.POST)
	public ResultJSON remove(String id,HttpServletRequest request) throws IOException {
		ResultJSON resultJSON = null;
		try{
			resultJSON = sysTableFieldService.remove(id);
		}catch (Exception ex) {
			ex.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ex.getMessage());
		}finally{
			return resultJSON;
		}
	}
}
