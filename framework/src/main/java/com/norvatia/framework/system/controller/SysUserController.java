/*
 * Manages user accounts under /SysUser, passing request parameters together with caller context
 * read from request headers to SysUserService. Most handlers read userId. belongId is used for
 * listing, saveAll and code generation. userCode and userName are used by save and remove, and the
 * belongDept headers only by save. Every handler except queryNewCode reports an Exception as
 * CODE_EX with ExceptionTools text, while queryNewCode sends only ex.getMessage(). Results are
 * returned from finally.
 */
package com.norvatia.framework.system.controller;

import com.norvatia.framework.system.service.SysUserService;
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
@RequestMapping("/SysUser")
public class SysUserController {
	
	@Autowired
	public SysUserService sysUserService;
	
	/**
	 * page and rows are primitive ints, so a missing or non-numeric value fails Spring binding
	 * before the try block runs and is not turned into CODE_EX here.
	 */
	@RequestMapping("/query")
	public ResultJSON query(int page,int rows,String userDesc,HttpServletRequest request){
		ResultJSON resultJSON = null;
		try{
			String userId = request.getHeader("userId");
			String menuId = request.getHeader("menuId");
			String belongId = request.getHeader("belongId");
			// The belongId header goes first, followed by the paging values and userDesc, which is
			// null when not sent.
			resultJSON = sysUserService.query(belongId,page, rows, userDesc);
		}catch (Exception ex) {
			ex.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ExceptionTools.getExceptionAllinformation(ex));
		}finally{
			return resultJSON;
		}
	}
	@RequestMapping("/queryByDept")
	public ResultJSON queryByDept(String deptId,String userName,HttpServletRequest request) {
		ResultJSON resultJSON = null;
		try{
			String userId = request.getHeader("userId");
			// userName here is the request parameter, not the userName header that save and remove
			// read.
			resultJSON = sysUserService.queryByDept(deptId,userName);
		}catch (Exception ex) {
			ex.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ExceptionTools.getExceptionAllinformation(ex));
		}finally{
			return resultJSON;
		}
	}
	@RequestMapping(value="/save", method = RequestMethod.POST)
	public ResultJSON save(String json,HttpServletRequest request){
		ResultJSON resultJSON = null;
		try{
			String userId = request.getHeader("userId");
			String userCode = request.getHeader("userCode");
			String userName = request.getHeader("userName");
			String belongId = request.getHeader("belongId");
			String belongDeptCode = request.getHeader("belongDeptCode");
			String belongDeptName = request.getHeader("belongDeptName");
			// Six header values precede the json body in the order the service declares; any
			// header not sent is passed as null.
			resultJSON = sysUserService.save(userId, userCode, userName, belongId,belongDeptCode,belongDeptName,json);
		}catch (Exception ex) {
			ex.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ExceptionTools.getExceptionAllinformation(ex));
		}finally{
			return resultJSON;
		}
	}
	@RequestMapping(value="/saveAll", method = RequestMethod.POST)
	public ResultJSON saveAll(String json,String roles,String departments,String posts,HttpServletRequest request){
		ResultJSON resultJSON = null;
		try{
			String userId = request.getHeader("userId");
			String belongId = request.getHeader("belongId");
			// roles, departments and posts travel as separate string parameters alongside json and
			// are handed over unparsed, together with the caller's userId and belongId.
			resultJSON = sysUserService.saveAll(userId, belongId,json,roles,departments,posts);
		}catch (Exception ex) {
			ex.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ExceptionTools.getExceptionAllinformation(ex));
		}finally{
			return resultJSON;
		}
	}
	@RequestMapping(value="/remove", method = RequestMethod.POST)
	public ResultJSON remove(String id,HttpServletRequest request){
		ResultJSON resultJSON = null;
		try{
			String userId = request.getHeader("userId");
			String userCode = request.getHeader("userCode");
			String userName = request.getHeader("userName");
			// The caller's id, code and name from the headers go first, followed by the id of the
			// user to remove.
			resultJSON = sysUserService.remove(userId, userCode, userName, id);
		}catch (Exception ex) {
			ex.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ExceptionTools.getExceptionAllinformation(ex));
		}finally{
			return resultJSON;
		}
	}
	
	@RequestMapping(value="/updatePassword", method = RequestMethod.POST)
	public ResultJSON updatePassword(String oldPassword,String newPassword,HttpServletRequest request){
		ResultJSON resultJSON = null;
		try{
			String userId = request.getHeader("userId");
			// The change targets the user named in the userId header; both passwords go to the
			// service as received, with no comparison in this layer.
			resultJSON = sysUserService.updatePassword(userId,oldPassword,newPassword);
		}catch (Exception ex) {
			ex.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ExceptionTools.getExceptionAllinformation(ex));
		}finally{
			return resultJSON;
		}
	}
	
	/**
	 * GET only; no header is read, and the lookup calls queryByUserId with the id parameter.
	 */
	@RequestMapping(value="/selectUserNameById", method = RequestMethod.GET)
	public ResultJSON selectUserNameById(String id){
		ResultJSON resultJSON = null;
		try{
			resultJSON = sysUserService.queryByUserId(id);
		}catch (Exception ex) {
			ex.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ExceptionTools.getExceptionAllinformation(ex));
		}finally{
			return resultJSON;
		}
	}
	/**
	 * GET only, with no request parameters; its only inputs are the userId and belongId headers.
	 */
	@RequestMapping(value="/queryNewCode", method = RequestMethod.GET)
	public ResultJSON queryNewCode(HttpServletRequest request){
		ResultJSON resultJSON = null;
		try{
			String userId = request.getHeader("userId");
			String belongId = request.getHeader("belongId");
			resultJSON = sysUserService.queryNewCode(userId,belongId);
		}catch (Exception ex) {
			ex.printStackTrace();
			// Unlike the other handlers here, only the message text reaches the client, and it may
			// be null.
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ex.getMessage());
		}finally{
			return resultJSON;
		}
	}
}
