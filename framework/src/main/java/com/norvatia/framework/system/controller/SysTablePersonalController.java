/*
 * Handles per-user table records under /TablePersonal, combining the userId header with menuId,
 * and usually tName, plus operation-specific values for SysTablePersonalService. The two query
 * paths accept any HTTP method, while the five modifying handlers accept only POST. Every handler
 * prints an Exception and turns it into a CODE_EX result built with
 * ExceptionTools.getExceptionAllinformation. The result is returned from finally, so the caller
 * gets either the service result or that error result.
 */
package com.norvatia.framework.system.controller;

import com.norvatia.framework.system.service.SysTablePersonalService;
import com.norvatia.tools.ExceptionTools;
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
@RequestMapping("/TablePersonal")
public class SysTablePersonalController {
	@Autowired
	public SysTablePersonalService sysTablePersonalService;
	
	/**
	 * The user comes from the userId header rather than a parameter and is passed alongside
	 * menuId.
	 */
	@RequestMapping("/queryTNameByUserIdMenuId")
	public ResultJSON queryTNameByUserIdMenuId(String menuId,HttpServletRequest request) throws IOException {
		ResultJSON resultJSON = null;
		try{
			String userId = request.getHeader("userId");
			resultJSON = sysTablePersonalService.queryTNameByUserIdMenuId(userId,menuId);
		}catch (Exception ex) {
			ex.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ExceptionTools.getExceptionAllinformation(ex));
		}finally{
			return resultJSON;
		}
	}
	@RequestMapping("/queryByUserIdMenuId")
	public ResultJSON queryByUserIdMenuId(String menuId,String tName,HttpServletRequest request) throws IOException {
		ResultJSON resultJSON = null;
		try{
			String userId = request.getHeader("userId");
			// tName is passed last, after userId and menuId, although it is the second request
			// parameter.
			resultJSON = sysTablePersonalService.queryByUserIdMenuId(userId,menuId,tName);
		}catch (Exception ex) {
			ex.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ExceptionTools.getExceptionAllinformation(ex));
		}finally{
			return resultJSON;
		}
	}
	@RequestMapping(value="/modify", method = RequestMethod.POST)
	public ResultJSON modify(String menuId,String row,String col,String tName,HttpServletRequest request) throws IOException {
		ResultJSON resultJSON = null;
		try{
			String userId = request.getHeader("userId");
			// row and col are forwarded as raw strings, and their format is interpreted by the
			// service.
			resultJSON = sysTablePersonalService.modify(userId,menuId,row,col,tName);
		}catch (Exception ex) {
			ex.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ExceptionTools.getExceptionAllinformation(ex));
		}finally{
			return resultJSON;
		}
	}
	@RequestMapping(value="/move", method = RequestMethod.POST)
	public ResultJSON move(String menuId,String row,String type,String tName,HttpServletRequest request) throws IOException {
		ResultJSON resultJSON = null;
		try{
			String userId = request.getHeader("userId");
			// type is passed through unchanged; the values it accepts are decided in the service.
			resultJSON = sysTablePersonalService.move(userId, menuId, row, type, tName);
		}catch (Exception ex) {
			ex.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ExceptionTools.getExceptionAllinformation(ex));
		}finally{
			return resultJSON;
		}
	}
	@RequestMapping(value="/widthDragend", method = RequestMethod.POST)
	public ResultJSON widthDragend(String menuId,String prop,String width,String tName,HttpServletRequest request) throws IOException {
		ResultJSON resultJSON = null;
		try{
			String userId = request.getHeader("userId");
			// width arrives as a String, so any numeric conversion happens in the service rather
			// than during Spring binding.
			resultJSON = sysTablePersonalService.widthDragend(userId,menuId,prop,width,tName);
		}catch (Exception ex) {
			ex.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ExceptionTools.getExceptionAllinformation(ex));
		}finally{
			return resultJSON;
		}
	}
	/**
	 * oldSort and newSort are primitive ints, so Spring converts them before the method body runs;
	 * a missing or non-numeric value fails binding outside this try block and never reaches the
	 * CODE_EX path.
	 */
	@RequestMapping(value="/indexDragend", method = RequestMethod.POST)
	public ResultJSON indexDragend(String menuId,String tName,int oldSort,int newSort,HttpServletRequest request) throws IOException {
		ResultJSON resultJSON = null;
		try{
			String userId = request.getHeader("userId");
			// tName moves to the last argument, after the two sort positions, matching the
			// service's parameter order.
			resultJSON = sysTablePersonalService.indexDragend(userId, menuId, oldSort, newSort,tName);
		}catch (Exception ex) {
			ex.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ExceptionTools.getExceptionAllinformation(ex));
		}finally{
			return resultJSON;
		}
	}
	@RequestMapping(value="/restore", method = RequestMethod.POST)
	public ResultJSON restore(String menuId,String tName,HttpServletRequest request) throws IOException {
		ResultJSON resultJSON = null;
		try{
			String userId = request.getHeader("userId");
			// restore sends only the user, menu and tName, with no other values.
			resultJSON = sysTablePersonalService.restore(userId,menuId,tName);
		}catch (Exception ex) {
			ex.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ExceptionTools.getExceptionAllinformation(ex));
		}finally{
			return resultJSON;
		}
	}
}
