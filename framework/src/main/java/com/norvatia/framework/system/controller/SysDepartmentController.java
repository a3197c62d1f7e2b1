/*
 * Exposes department and organisation queries, saving, removal and department-code generation over
 * HTTP, each handler delegating one call to SysDepartmentService. Caller identity comes from the
 * userId and belongId headers on some endpoints, from a request parameter on remove, and is absent
 * on the rest. Every handler catches Exception and returns a CODE_EX ResultJSON from the finally
 * block, so no exception reaches Spring. save and remove accept POST only and queryNewCode accepts
 * GET only; the other mappings set no method.
 */
package com.norvatia.framework.system.controller;

import com.norvatia.framework.system.service.SysDepartmentService;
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
@RequestMapping("/SysDepartment")
public class SysDepartmentController {
    
	/**
	 * Shared by every handler; the controller holds no other state.
	 */
	@Autowired
	public SysDepartmentService sysDepartmentService;

	@RequestMapping("/queryTree") 
	public ResultJSON queryTree(HttpServletRequest request) throws IOException { 
		ResultJSON resultJSON = null;
		try { 
			String userId = request.getHeader("userId");
			String belongId = request.getHeader("belongId");
			// The tree endpoint calls the service's query method, not a tree-named one, passing
			// userId and belongId.
			resultJSON = sysDepartmentService.query(userId,belongId);
		} catch (Exception e) { 
			e.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e)); 
		} finally { 
			return resultJSON;
		} 
	}
	
	@RequestMapping("/queryTreeCompany") 
	public ResultJSON queryTreeCompany(HttpServletRequest request) throws IOException { 
		ResultJSON resultJSON = null;
		try {
			String userId = request.getHeader("userId");
			String belongId = request.getHeader("belongId");
			resultJSON = sysDepartmentService.queryTreeCompany(userId,belongId); 
		} catch (Exception e) { 
			e.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e)); 
		} finally { 
			return resultJSON;
		} 
	}
	
	@RequestMapping("/queryCompNm")
	public ResultJSON queryCompNm(int page, int rows, String userName, String userDesc, String cmpId, HttpServletRequest request) {
		ResultJSON resultJSON = null;
		try{
			// Only page, rows and userName reach the service from this endpoint.
			resultJSON = sysDepartmentService.queryCompNm(page, rows, userName);
		}catch (Exception e) {
			e.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
		}finally {
			return resultJSON;
		}
	}
	
	@RequestMapping("/queryList")
	public ResultJSON queryList(int page, int rows, String userName, String userDesc, String cmpId, HttpServletRequest request) {
		ResultJSON resultJSON = null;
		try{
			// All five filters are forwarded in declaration order; a missing page or rows fails
			// binding before this method runs.
			resultJSON = sysDepartmentService.queryList(page, rows, userName, userDesc, cmpId);
		}catch (Exception e) {
			e.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
		}finally {
			return resultJSON;
		}
	}
    
	@RequestMapping("/queryDeptTree")
	public ResultJSON queryDeptTree(HttpServletRequest request) throws IOException {
		ResultJSON resultJSON = null;
		try {
			String userId = request.getHeader("userId");
			String belongId = request.getHeader("belongId");
			resultJSON = sysDepartmentService.queryDeptTree(userId,belongId);
		} catch (Exception e) {
			e.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
		} finally {
			return resultJSON;
		}
	}
	
	//查询所有部门
	@RequestMapping("/queryManyDeptTree") 
	public ResultJSON queryManyDeptTree() throws IOException { 
		ResultJSON resultJSON = null;
		try {
			// Takes no request, so the result does not vary with the caller's headers.
			resultJSON = sysDepartmentService.queryManyDeptTree(); 
		} catch (Exception e) { 
			e.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e)); 
		} finally { 
			return resultJSON;
		} 
	}
	
	//查部门方法  根据登陆人
	@RequestMapping("/queryByUserId") 
	public ResultJSON queryByUserId(HttpServletRequest request) throws IOException { 
		ResultJSON resultJSON = null;
		try {
			String userId = request.getHeader("userId");
			resultJSON = sysDepartmentService.queryByUserId(userId); 
		} catch (Exception e) { 
			e.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e)); 
		} finally { 
			return resultJSON;
		} 
	}
	
	@RequestMapping("/queryByFid")
	public ResultJSON queryByFid(String fid, HttpServletResponse response) throws IOException {
		ResultJSON resultJSON = null;
		try {
			// The response argument is never written to; the body comes from the returned
			// ResultJSON.
			resultJSON = sysDepartmentService.queryByFid(fid);
		} catch (Exception e) {
			e.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
		} finally {
			return resultJSON;
		}
	}
	
	@RequestMapping("/queryByName")
	public ResultJSON queryByName(String demandName, HttpServletRequest request) throws IOException {
		ResultJSON resultJSON = null;
		try {
			// The parameter is named demandName, so a client must send demandName, not name.
			resultJSON = sysDepartmentService.queryByName(demandName);
		} catch (Exception e) {
			e.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
		} finally {
			return resultJSON;
		}
	}
	
	@RequestMapping("/queryById")
	public ResultJSON queryById(String id) throws IOException {
		ResultJSON resultJSON = null;
		try {
			resultJSON = sysDepartmentService.queryById(id);
		} catch (Exception e) {
			e.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
		} finally {
			return resultJSON;
		}
	}
	
	
	//保存机构信息方法
	@RequestMapping(value="/save", method = RequestMethod.POST) 
	public ResultJSON save(String json, HttpServletRequest request) throws IOException {
		ResultJSON resultJSON = null;
		try {
			String userId = request.getHeader("userId");
			String belongId = request.getHeader("belongId");
			// Argument order here is userId, belongId, json; SysDicService.save takes json first.
			resultJSON = sysDepartmentService.save(userId, belongId, json);
		} catch (Exception e) {
			e.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
		} finally {
			return resultJSON;
		}
	} 
	
	@RequestMapping(value="/remove", method = RequestMethod.POST) 
	public ResultJSON remove(String id, String userId,HttpServletResponse response) throws IOException {
			ResultJSON resultJSON = null;
			try {
				// userId is bound from a request parameter here, not from the userId header that
				// the other endpoints read.
				resultJSON = sysDepartmentService.remove(id, userId);
			} catch (Exception e) {
				e.printStackTrace();
				resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
			} finally {
				return resultJSON;
			}
	} 
	
	/**
	 * 查询单位岗位
	 * @param request
	 * @return
	 * @throws IOException
	 */
	@RequestMapping("/queryDeptPostByUserId") 
	public ResultJSON queryDeptPostByUserId(HttpServletRequest request) throws IOException { 
		ResultJSON resultJSON = null;
		try {
			String userId = request.getHeader("userId");
			resultJSON = sysDepartmentService.queryDeptPostByUserId(userId); 
		} catch (Exception e) { 
			e.printStackTrace();
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e)); 
		} finally { 
			return resultJSON;
		} 
	}
	
	/**
	 * 部门编号生成
	 * @param fid
	 * @param request
	 * @return
	 */
	@RequestMapping(value="/queryNewCode", method = RequestMethod.GET)
	public ResultJSON queryNewCode(String fid, HttpServletRequest request) {
		ResultJSON resultJSON = null;
		try {
			String userId = request.getHeader("userId");
			String belongId = request.getHeader("belongId");
			resultJSON = sysDepartmentService.queryNewCode(userId, belongId, fid);
		} catch (Exception e) {
			e.printStackTrace();
			// Unlike the other handlers, the error text is only e.getMessage(), which is null for
			// exceptions created without a message.
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, e.getMessage());
		} finally {
			return resultJSON;
		}
	}
	
}
