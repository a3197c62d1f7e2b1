/*
 * Exposes role-to-menu permission operations over HTTP under /SysRoleMenu, delegating every call
 * to the injected SysRoleMenuService. Each handler binds request parameters by name and reads the
 * userId header. It stores the service result in a local variable. If an Exception occurs, it
 * prints the stack trace and swaps the result for a CODE_EX result built from
 * ExceptionTools.getExceptionAllinformation. The finally block returns whichever value was
 * assigned last.
 */
package com.norvatia.framework.system.controller;

import com.norvatia.framework.system.service.SysRoleMenuService;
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
@RequestMapping("/SysRoleMenu")
public class SysRoleMenuController {
	
	/**
	 * Spring injects this field at startup, and every handler calls it without a null check.
	 */
	@Autowired
	public SysRoleMenuService sysRoleMenuService;
	
	/**
	 * No method attribute is given, so Spring maps this path for every HTTP method; roleId is
	 * bound from the request parameter of that name and is null when absent.
	 */
	@RequestMapping(value="/queryByRoleId")
	public ResultJSON queryByRoleId(String roleId,HttpServletRequest request) throws IOException{
		ResultJSON resultJSON = null;
		try{
			String userId = request.getHeader("userId");
			
			resultJSON = sysRoleMenuService.queryByRoleId(roleId);
		}catch (Exception ex) {
			// An Exception from the service becomes a CODE_EX body rather than an HTTP error
			// status, so callers must inspect the code inside the response.
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ExceptionTools.getExceptionAllinformation(ex));
			ex.printStackTrace(); 
		}finally{
			// Returning from finally sends back whatever resultJSON holds when the try or catch
			// ends: the service result on success, the CODE_EX result after an Exception.
			return resultJSON;
		}
	}
	
	
	/**
	 * Same flow as queryByRoleId; the only difference is the service method called.
	 */
	@RequestMapping(value="/queryByRoleIdOnlyLeaf")
	public ResultJSON queryByRoleIdOnlyLeaf(String roleId,HttpServletRequest request) throws IOException{
		ResultJSON resultJSON = null;
		try{
			String userId = request.getHeader("userId");
			
			resultJSON = sysRoleMenuService.queryByRoleIdOnlyLeaf(roleId);
		}catch (Exception ex) {
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ExceptionTools.getExceptionAllinformation(ex));
			ex.printStackTrace(); 
		}finally{
			return resultJSON;
		}
	}
	/**
	 * 授权
	 * @param roleId
	 * @param menuId：菜单ID
	 * @param checkedMenuId：选中的节点设置菜单
	 * @param checkedButton：选中的节点按钮权限
	 * @param checkedDepartment：选中的节点部门权限
	 * @param halfCheckMenuId：半选中的节点菜单
	 * @param personalFlag 是否需要建立权限表
	 * @param defaultFlag：0：视图权限，1：操作权限
	 * @param request
	 * @return
	 * @throws IOException
	 */
	@RequestMapping(value="/save", method = RequestMethod.POST)
	public ResultJSON save(String roleId,String menuId,String checkedMenuIdLeaf,
            String checkedMenuId,String halfCheckMenuId,String checkedButton,String checkedDepartment,
            String personalFlag,String defaultFlag,HttpServletRequest request) throws IOException{
		ResultJSON resultJSON = null;
		try{
			// getHeader yields null when the userId header is missing, and that null is passed on
			// to the service unchanged.
			String userId = request.getHeader("userId");
			// The argument order differs from the endpoint's parameter order: checkedMenuIdLeaf,
			// checkedMenuId and halfCheckMenuId come before menuId here, matching the service
			// signature positionally, so any reordering must follow the service.
			resultJSON = sysRoleMenuService.save(userId, roleId, checkedMenuIdLeaf,checkedMenuId,halfCheckMenuId,menuId, 
					checkedButton, checkedDepartment,personalFlag, defaultFlag);
		}catch (Exception ex) {
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ExceptionTools.getExceptionAllinformation(ex));
			ex.printStackTrace(); 
		}finally{
			return resultJSON;
		}
	}
	
	/**
	 * 为应用授权
	 * @param roleId
	 * @param menuId：菜单ID
	 * @param checkedMenuId：选中的节点设置菜单
	 * @param checkedButton：选中的节点按钮权限
	 * @param checkedDepartment：选中的节点部门权限
	 * @param halfCheckMenuId：半选中的节点菜单
	 * @param personalFlag 是否需要建立权限表
	 * @param defaultFlag：0：视图权限，1：操作权限
	 * @param request
	 * @return
	 * @throws IOException
	 */
	@RequestMapping(value="/saveForApplication", method = RequestMethod.POST)
	public ResultJSON saveForApplication(String roleId,String menuId,String checkedMenuIdLeaf,
            String checkedMenuId,String halfCheckMenuId,String checkedButton,String checkedDepartment,
            String personalFlag,String defaultFlag,String applicationId,HttpServletRequest request) throws IOException{
		ResultJSON resultJSON = null;
		try{
			String userId = request.getHeader("userId");
			// Same argument order as save, with applicationId appended last; only the service
			// method differs.
			resultJSON = sysRoleMenuService.saveForApplication(userId, roleId, checkedMenuIdLeaf,checkedMenuId,halfCheckMenuId,menuId, 
					checkedButton, checkedDepartment,personalFlag, defaultFlag,applicationId);
		}catch (Exception ex) {
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ExceptionTools.getExceptionAllinformation(ex));
			ex.printStackTrace(); 
		}finally{
			return resultJSON;
		}
	}
	
	/**
	 * 加载按钮所拥有的权限
	 * @param roleId：当前角色ID
	 * @param menuId：菜单ID
	 * @param request
	 * @return
	 */
	@RequestMapping("/queryRoleMenuButton")
	public ResultJSON queryRoleMenuButton(String roleId,String menuId,HttpServletRequest request){
		ResultJSON resultJSON = null;
		try{
			String userId = request.getHeader("userId");
			resultJSON = sysRoleMenuService.queryRoleMenuButton(userId,roleId, menuId);
		}catch (Exception ex) {
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ExceptionTools.getExceptionAllinformation(ex));
			ex.printStackTrace(); 
		}finally{
			return resultJSON;
		}
	}
	
	/**
	 * 加载按钮所拥有的权限
	 * @param roleId：当前角色ID
	 * @param menuId：菜单ID
	 * @param request
	 * @return
	 */
	@RequestMapping("/queryPermission")
	public ResultJSON queryPermission(String roleId,String menuId,HttpServletRequest request){
		ResultJSON resultJSON = null;
		try{
			String userId = request.getHeader("userId");
			// Takes the same inputs as queryRoleMenuButton but calls queryPermission on the
			// service, so the two endpoints differ only in that call.
			resultJSON = sysRoleMenuService.queryPermission(userId,roleId, menuId);
		}catch (Exception ex) {
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ExceptionTools.getExceptionAllinformation(ex));
			ex.printStackTrace(); 
		}finally{
			return resultJSON;
		}
	}
	
	/**
	 * 根据角色ID查所有权限
	 * @param roleId
	 * @return
	 */
	@RequestMapping("/queryMenuPermissionByRoleId")
	public ResultJSON queryMenuPermissionByRoleId(String roleId,HttpServletRequest request){
		ResultJSON resultJSON = null;
		try{
			String userId = request.getHeader("userId");
			resultJSON = sysRoleMenuService.queryMenuPermissionByRoleId(roleId);
		}catch (Exception ex) {
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ExceptionTools.getExceptionAllinformation(ex));
			ex.printStackTrace(); 
		}finally{
			return resultJSON;
		}
	}
	/**
	 * 根据角色权限主键ID删除权限
	 * @param id
	 * @return
	 */
	@RequestMapping("/removeRoleMenuPermissionById")
	public ResultJSON removeRoleMenuPermissionById(String id,HttpServletRequest request){
		ResultJSON resultJSON = null;
		try{
			String userId = request.getHeader("userId");
			// The id is forwarded unchanged, with no null or blank check in this layer.
			resultJSON = sysRoleMenuService.removeRoleMenuPermissionById(id);
		}catch (Exception ex) {
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ExceptionTools.getExceptionAllinformation(ex));
			ex.printStackTrace(); 
		}finally{
			return resultJSON;
		}
	}
}
