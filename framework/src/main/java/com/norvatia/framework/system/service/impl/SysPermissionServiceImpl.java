/*
 * Works out which data a user may see for a menu. getPermission reads the user's role-menu
 * permission rows and reduces their flags to one scope. It then resolves that scope into
 * department codes, and queryDataPermission wraps the result in ResultJSON.
 */
package com.norvatia.framework.system.service.impl;

import com.norvatia.framework.system.mapper.SysDepartmentMapper;
import com.norvatia.framework.system.mapper.SysPermissionDepartmentMapper;
import com.norvatia.framework.system.mapper.SysRoleMenuPermissionMapper;
import com.norvatia.framework.system.model.Permission;
import com.norvatia.framework.system.model.SysDepartment;
import com.norvatia.framework.system.model.SysRoleMenuPermission;
import com.norvatia.framework.system.service.SysPermissionService;
import com.norvatia.tools.JSONTools;
import com.norvatia.tools.model.common.ResultJSON;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("SysPermissionService")
public class SysPermissionServiceImpl implements SysPermissionService {

	@Autowired
	SysDepartmentMapper sysDepartmentMapper;
	@Autowired
	SysRoleMenuPermissionMapper sysRoleMenuPermissionMapper;
	@Autowired	
	SysPermissionDepartmentMapper sysPermissionDepartmentMapper;

	@Override
	public ResultJSON queryDataPermission(String userId, String menuId) {
		ResultJSON resultJSON = null;
		//查询数据权限
		Permission permission = getPermission(userId,menuId);
		resultJSON = JSONTools.toResultJSON(permission);
		return resultJSON;
	}
	public Permission getPermission(String userId, String menuId) {
	//判断角色权限标识 1 显示自己 2 所属部门 3 自定义部门
		String personalFlag = "1"; 

		List<String> permissionIds = new ArrayList<String>();		
		List<String> departmentCodeList = new ArrayList<String>();		
		List<SysDepartment> departmentList = new ArrayList<SysDepartment>();	


		// When the user has no rows for this specific menu, the rows stored under the menu id
		// "all" are used instead.
		List<SysRoleMenuPermission> list = sysRoleMenuPermissionMapper.selectByUserIdMenuId(userId, menuId);
		if(list==null || list.size()==0) {
			list = sysRoleMenuPermissionMapper.selectByUserIdMenuId(userId, "all");
		}
		if(list!=null && list.size()>0) {
			// "3" overrides any flag and "2" overrides only "1", so the result does not depend on
			// row order. For example, flags 2 then 3 and flags 3 then 2 both end as "3".
			for (int i=0;i<list.size();i++) {
				if(personalFlag.equals("1") && list.get(i).getPersonalFlag().equals("2")) {
					personalFlag = "2";
				}
				if(list.get(i).getPersonalFlag().equals("3")) {	
					personalFlag = "3";
				}
				// Permission row ids are collected for the flag-"3" lookup below, which resolves
				// departments from these ids.
				permissionIds.add(list.get(i).getId());
			}
		}else {

			personalFlag = "1";
		}
		// "2" uses the user's own departments; "3" uses the departments linked to the collected
		// permission rows.
		if(personalFlag.equals("2")) {
			departmentList = sysDepartmentMapper.selectByUserId(userId);
		}else if(personalFlag.equals("3")) {
			departmentList = sysDepartmentMapper.selectInIds(permissionIds);
		}else {//标志为1 只显示自己的数据 departmentCodeList为空集
			departmentCodeList = new ArrayList<String>();
			departmentList = new ArrayList<SysDepartment>();
		}	
		// For flag "1" the list is empty, so the returned deptCodes is an empty list, not null.
		for (int i = 0; i < departmentList.size(); i++) {
			departmentCodeList.add(departmentList.get(i).getDeptCode());
		}
		Permission permission = new Permission();
		permission.setFlag(personalFlag); 
		permission.setDeptCodes(departmentCodeList);
		return permission;	
		
	}
}
