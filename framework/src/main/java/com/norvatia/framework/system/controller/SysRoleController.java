/*
 * Handles role listing, per-person role lookup, saving, removal and new-code requests under
 * /SysRole by forwarding request parameters and, where used, the userId and belongId headers to
 * SysRoleService. Results pass through unchanged, and an Exception inside each try becomes a
 * CODE_EX ResultJSON. The handlers differ in where userId comes from: save, remove and
 * queryNewCode read it from the header, while querySystemRole, querySystemRolePage, queryUserRole
 * and queryUserRolePage take it as a request parameter.
 */
package com.norvatia.framework.system.controller;

import com.norvatia.framework.system.service.SysRoleService;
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
@RequestMapping("/SysRole")
public class SysRoleController {

	@Autowired
	private SysRoleService sysRoleService;

	/**
	 * 角色管理
	 */
	@RequestMapping("/query")
	public ResultJSON query(int page, int rows, String roleName, HttpServletRequest request) {
		ResultJSON resultJSON = null;
		// belongId is the only header read here; roleName is an optional String parameter and
		// arrives as null when the request omits it.
		String belongId = request.getHeader("belongId");
		try {
			resultJSON = sysRoleService.query(page, rows, roleName, belongId);

		} catch (Exception ex) {
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
			ex.printStackTrace();
		}
		return resultJSON;
	}

	/**
	 * 查询所有员工为匹配人员角色
	 */
	@RequestMapping("/querySystemRole")
	public ResultJSON querySystemRole(String userId, HttpServletRequest request) throws IOException {
		ResultJSON resultJSON = null;
		try {
			String belongId = request.getHeader("belongId");
			// Only belongId comes from the header here, while the person is identified by the
			// userId request parameter.
			resultJSON = sysRoleService.querySystemRole(userId, belongId);

		} catch (Exception ex) {
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
			ex.printStackTrace();
		}
		return resultJSON;
	}
	
	/**
	 * 查询所有员工为匹配人员角色
	 */
	@RequestMapping("/querySystemRolePage")
	public ResultJSON querySystemRolePage(int page,int rows,String userId,String namecode,HttpServletRequest request) throws IOException {
		ResultJSON resultJSON = null;
		try {

			String belongId = request.getHeader("belongId");

			// page, rows, userId and namecode all come from request parameters, and a missing page
			// or rows fails in Spring binding before this try runs.
			resultJSON = sysRoleService.querySystemRolePage(page,rows,userId,belongId,namecode);

		} catch (Exception ex) {
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
			ex.printStackTrace();
		}
		return resultJSON;
	}

	/**
	 * 查询人员角色
	 */
	@RequestMapping("/queryUserRole")
	public ResultJSON queryUserRole(String userId) {
		ResultJSON resultJSON = null;
		try {

			// No header is read and no belongId is passed, so this lookup is driven by the userId
			// parameter alone.
			resultJSON = sysRoleService.queryUserRole(userId);

		} catch (Exception ex) {
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
			ex.printStackTrace();
		}
		return resultJSON;
	}
	
	/**
	 * 查询人员角色
	 */
	@RequestMapping("/queryUserRolePage")
	public ResultJSON queryUserRolePage(int page,int rows,String userId) {
		ResultJSON resultJSON = null;
		try {
			// The paged variant of queryUserRole, also without any header, so the only inputs are
			// page, rows and userId.
			resultJSON = sysRoleService.queryUserRolePage(page,rows,userId);

		} catch (Exception ex) {
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
			ex.printStackTrace();
		}
		return resultJSON;
	}

	/**
	 * 保存角色
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	public ResultJSON save(String json, HttpServletRequest request) {
		ResultJSON resultJSON = null;
		String userId = request.getHeader("userId");
		String belongId = request.getHeader("belongId");
		try {
			// The service takes userId and belongId before the json text; keep this order when
			// changing the call, because all three are Strings and a swapped order would still
			// compile.
			resultJSON = sysRoleService.save(userId, belongId, json);
		} catch (Exception ex) {
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
			ex.printStackTrace();
		}
		return resultJSON;
	}

	/**
	 * 删除角色
	 */
	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	public ResultJSON remove(String id, HttpServletRequest request) {
		ResultJSON resultJSON = null;
		String userId = request.getHeader("userId");
		try {

			// POST only; the role id and the userId header are passed, but not belongId.
			resultJSON = sysRoleService.remove(id, userId);
		} catch (Exception ex) {
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
			ex.printStackTrace();
		}
		return resultJSON;
	}
	
	
	/**
	 * GET only; both headers go to the service.
	 */
	@RequestMapping(value = "/queryNewCode", method = RequestMethod.GET)
	public ResultJSON queryNewCode(HttpServletRequest request ) {
		ResultJSON resultJSON = null;
		try {
			String userId = request.getHeader("userId");
			String belongId = request.getHeader("belongId");
			resultJSON = sysRoleService.queryNewCode(userId, belongId);

		} catch (Exception ex) {
			ex.printStackTrace();
			// As in the post controller, only ex.getMessage() is returned here, so the CODE_EX
			// result holds null text when the exception has no message.
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ex.getMessage());
		}
		return resultJSON;
	}

}
