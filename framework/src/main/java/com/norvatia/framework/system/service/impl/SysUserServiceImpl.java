/*
 * Reads and writes user records through MyBatis mappers and wraps every result in a ResultJSON
 * built by JSONTools. Both save paths parse the user from JSON, hash its password with
 * PasswordTools, and then insert or update it with audit fields. saveAll also rebuilds the user's
 * role, post and department links inside one transaction. Removal is a soft delete that sets
 * cancel flag "1", and the paged query keeps only rows whose flag is "0". queryUserInfoById merges
 * the user, departments, a department tree, posts and an optional menu permission into one
 * UserInfo.
 */
package com.norvatia.framework.system.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norvatia.framework.system.mapper.SysDepartmentMapper;
import com.norvatia.framework.system.mapper.SysPostMapper;
import com.norvatia.framework.system.mapper.SysUserDeptMapper;
import com.norvatia.framework.system.mapper.SysUserMapper;
import com.norvatia.framework.system.mapper.SysUserPostMapper;
import com.norvatia.framework.system.mapper.SysUserRoleMapper;
import com.norvatia.framework.system.model.Permission;
import com.norvatia.framework.system.model.SysDepartment;
import com.norvatia.framework.system.model.SysPost;
import com.norvatia.framework.system.model.SysRole;
import com.norvatia.framework.system.model.SysUser;
import com.norvatia.framework.system.model.SysUserDept;
import com.norvatia.framework.system.model.SysUserPost;
import com.norvatia.framework.system.model.SysUserRole;
import com.norvatia.framework.system.model.UserInfo;
import com.norvatia.framework.system.service.SysUserService;
import com.norvatia.tools.JSONTools;
import com.norvatia.tools.PasswordTools;
import com.norvatia.tools.model.common.ResponseCodeMsg;
import com.norvatia.tools.model.common.ResultJSON;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("SysUserService")
public class SysUserServiceImpl implements SysUserService{

	@Autowired
	SysUserMapper sysUserMapper;

	@Autowired
	SysDepartmentMapper sysDepartmentMapper;

	@Autowired
	SysUserDeptMapper sysUserDeptMapper;

	@Autowired
	SysUserPostMapper sysUserPostMapper;

	@Autowired
	SysUserRoleMapper sysUserRoleMapper;

	/**
	 * Concrete service implementations, used only by queryUserInfoById for the permission and the
	 * department tree.
	 */
	@Autowired
	SysPermissionServiceImpl sysPermissionServiceImpl;

	@Autowired
	SysDepartmentServiceImpl sysDepartmentServiceImpl;

	@Autowired
	SysPostMapper sysPostMapper;

	@Override
	public ResultJSON query(String userName, String userDesc) {
		List<SysUser> list= sysUserMapper.selectUser(userName,userDesc);
		return  JSONTools.toResultJSON(list);
	}
	/**
	 * Whether to insert or update is decided by the primary-key lookup, not by the code count. The
	 * duplicate-code check applies only on the insert path. For example, an id that matches an
	 * existing row is updated with modify fields, while an unknown id whose userCode count is 0 is
	 * inserted with cancel flag "0".
	 */
	@Override
	public ResultJSON save(String userId, String userCode, String userName, String belongId, String belongDeptCode, String belongDeptName, String json) {
		ResultJSON resultJSON = null;
		Date date=new Date();
		SysUser sysUser=JSON.parseObject(json,new TypeReference<SysUser>(){});
		// The incoming password is replaced by its hash before either branch, so the stored value
		// is the hash of whatever the JSON carried.
		sysUser.setPassword(PasswordTools.hash(sysUser.getPassword()));
		int count=sysUserMapper.selectIsExist(sysUser.getUserCode());
		SysUser temp=sysUserMapper.selectByPrimaryKey(sysUser.getId());
		if(temp == null){
			if(count >0){
				resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,"该用户名已存在");
			}else {
				sysUser.setAddId(userId);
				sysUser.setAddCode(userCode);
				sysUser.setAddName(userName);
				sysUser.setBelongId(belongId);
				sysUser.setAddTime(date);
				sysUser.setCancelFlag("0");
				sysUserMapper.insertSelective(sysUser);
				resultJSON = JSONTools.toResultJSON("");
			}
		}else {
			sysUser.setModifyId(userId);
			sysUser.setModifyCode(userCode);
			sysUser.setModifyName(userName);
			sysUser.setModifyTime(date);
			sysUserMapper.updateByPrimaryKeySelective(sysUser);
			resultJSON = JSONTools.toResultJSON("");
		}
		return resultJSON;
	}
	/**
	 * This is a soft delete: the row stays and only its cancel flag and cancel audit fields
	 * change. updateByPrimaryKey writes the whole loaded row back, not only the changed columns.
	 */
	@Override
	public ResultJSON remove(String userId,String userCode, String userName, String id) {
		ResultJSON resultJSON = null;
		SysUser user = sysUserMapper.selectByPrimaryKey(id);
		user.setCancelFlag("1");
		user.setCancelCode(userCode);
		user.setCancelName(userName);
		user.setCancelId(userId);
		user.setCancelTime(new Date());
		sysUserMapper.updateByPrimaryKey(user);
		resultJSON = JSONTools.toResultJSON("");
		return resultJSON;
	}
	@Override
	public ResultJSON query(String belongId, int page, int rows, String userDesc) {
		ResultJSON resultJSON = null;
		// page and rows go straight into the MyBatis-Plus Page, which applies them as page number
		// and page size.
		Page<SysUser> sysUserPage= new Page<>(page,rows);
		QueryWrapper<SysUser> queryWrapper = new QueryWrapper<>();
		queryWrapper.eq("cancel_flag","0");
		// likeRight produces a prefix match (belong_id LIKE 'belongId%'), so belongId "D01" also
		// matches "D0102".
		queryWrapper.likeRight("belong_id",belongId);
		// The and(...) lambda wraps the three ORs in parentheses so they cannot bypass the
		// cancel-flag and belong-id conditions.
		queryWrapper.and(i -> i.like("user_name",userDesc).or().like("user_code",userDesc).or().like("user_desc",userDesc));
		IPage<SysUser> list =  sysUserMapper.selectPage(sysUserPage,queryWrapper);
		resultJSON = JSONTools.toResultJSON(list);
		return resultJSON;
	}

	/**
	 * The old password is checked against the stored hash before anything is written. Each failure
	 * returns CODE_EX with a message instead of throwing. The user is recorded as their own
	 * modifier.
	 */
	@Override
	public ResultJSON updatePassword(String userId,String oldPassword, String newPassword) {
		SysUser user=sysUserMapper.selectByPrimaryKey(userId);
		if (user == null) {
			return JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,"未找到该用户");
		}
		if (!PasswordTools.matches(oldPassword, user.getPassword())) {
			return JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,"密码不正确");
		}
		user.setPassword(PasswordTools.hash(newPassword));
		user.setModifyId(userId);
		user.setModifyTime(new Date());
		sysUserMapper.updateByPrimaryKey(user);
		return JSONTools.toResultJSON("");
	}

	@Override
	public ResultJSON queryByDept(String deptId,String userName) {
		List<SysUser> list;
		// A null or empty deptId falls back to the name-only search.
		if(deptId!=null && !deptId.equals("")){
			list=sysUserMapper.selectByDeptName(deptId,userName);
		}else{
			list = sysUserMapper.selectByUserNameDesc(userName);
		}

		return JSONTools.toResultJSON(list);
	}

	/**
	 * A missing user yields an empty-string payload rather than a null one, unlike queryById and
	 * queryUserById, which pass the user through as returned.
	 */
	@Override
	public ResultJSON queryByUserId(String userId) {
		SysUser user=sysUserMapper.selectByPrimaryKey(userId);
		if(user!=null){
			return JSONTools.toResultJSON(user);
		}else{
			return JSONTools.toResultJSON("");
		}

	}

	@Override
	public ResultJSON queryById(String id) {
		SysUser user = sysUserMapper.selectByPrimaryKey(id);
		return JSONTools.toResultJSON(user);
	}
	@Override
	public ResultJSON queryUserByName(String userName){
		SysUser user=sysUserMapper.selectByUserName(userName);
		return JSONTools.toResultJSON(user);
	}
	@Override
	public ResultJSON queryUserByCode(String userCode){
		SysUser user = sysUserMapper.selectByCode(userCode);
		return JSONTools.toResultJSON(user);
	}
	@Override
	public ResultJSON queryByUserPostDept( Map<String, Object> map) {
		List<SysUser> list = sysUserMapper.selectByUserPostDept(map);
		return JSONTools.toResultJSON(list);
	}
	@Override
	public ResultJSON queryByUserCodePostCodeDeptCode(Map<String, Object> map) {
		List<SysUser> list = sysUserMapper.selectByUserCodePostCodeDeptCode(map);
		return JSONTools.toResultJSON(list);
	}
	@Override
	public ResultJSON queryUserById(String id) {
		ResultJSON resultJSON = null;
		SysUser user=sysUserMapper.selectByPrimaryKey(id);
		resultJSON=JSONTools.toResultJSON(user);
		return resultJSON;
	}

	@Override
	public ResultJSON queryUserInfoById(String userId,String menuId) {
		ResultJSON resultJSON = null;
		UserInfo userInfo=new UserInfo();
		SysUser user=sysUserMapper.selectByPrimaryKey(userId);
		List<SysDepartment> departments=sysDepartmentMapper.selectByUserId(userId);
		// The tree is built from the user's own department list, so it covers only those
		// departments.
		List<SysDepartment> deptTree= sysDepartmentServiceImpl.getDeptTree(departments);
		List<SysPost> posts=sysPostMapper.selectByUserId(userId);
		userInfo.setUser(user);
		userInfo.setPosts(posts);
		userInfo.setDepts(departments);
		userInfo.setDeptTree(deptTree);
		// StringUtils.isNotEmpty skips both null and "", leaving the permission unset on the
		// UserInfo.
		if(StringUtils.isNotEmpty(menuId)) {
			Permission permission = sysPermissionServiceImpl.getPermission(userId, menuId);
			userInfo.setPermission(permission);
		}
		resultJSON=JSONTools.toResultJSON(userInfo);
		return  resultJSON;
	}
	@Override
	public ResultJSON queryNewCode(String userId,String belongId) {
		ResultJSON resultJSON = null;
		int max=sysUserMapper.selectMaxCode(belongId);
		// %03d zero-pads to at least three digits, and larger numbers just get longer. replace
		// then turns every "D" into "U". For example, belongId "D01" with max 7 gives "D01007" and
		// then "U01007".
		String code=belongId+String.format("%03d",max);
		code=code.replace("D","U");
		Map<String,Object> map=new HashMap();
		map.put("code",code);
		resultJSON=JSONTools.toResultJSON(map);
		return resultJSON;
	}
	/**
	 * The transaction makes the user write and the link rebuild below roll back together when a
	 * runtime exception escapes.
	 */
	@Override
	@Transactional
	public ResultJSON saveAll(String userId, String belongId, String json, String roles, String departments,
			String posts) {
		ResultJSON resultJSON = null;
		Date date=new Date();
		SysUser sysUser = JSON.parseObject(json, new TypeReference<SysUser>(){});
		sysUser.setPassword(PasswordTools.hash(sysUser.getPassword()));
		List<SysRole> roleList= JSON.parseObject(roles, new TypeReference<List<SysRole>>(){});
		List<SysPost> postList= JSON.parseObject(posts, new TypeReference<List<SysPost>>(){});
		List<String> departmentList= JSON.parseObject(departments, new TypeReference<List<String>>(){});
		// An admin ("1") must choose exactly one department, and that department's deptCode
		// becomes the belongId, overriding the parameter.
		if(sysUser.getAdminFlag().equals("1")) {
			if(departmentList.size()!=1) {
				resultJSON=JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,"管理员只能选择一个部门");
				return resultJSON;
			}
			SysDepartment sysDepartment=sysDepartmentMapper.selectByPrimaryKey(departmentList.get(0));
			if(sysDepartment == null) {
				resultJSON=JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,"部门不存在");
				return resultJSON;
			}
			belongId=sysDepartment.getDeptCode();
			sysUser.setBelongId(belongId);
		}
		// This runs after the admin branch, so user id "1" always ends up with belongId "D" even
		// when it is an admin.
		if("1".equals(sysUser.getId())) {
			belongId="D";
			sysUser.setBelongId(belongId);
		}
		SysUser temp=null;
		// An empty id means a new user. Name and code are both checked for clashes before
		// inserting, and both failures report the same message.
		if(StringUtils.isEmpty(sysUser.getId())) {
			temp=sysUserMapper.selectByUserName(sysUser.getUserName());
			if(temp!=null) {
				resultJSON=JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,"用户名已存在");
				return resultJSON;
			}
			temp=sysUserMapper.selectByCode(sysUser.getUserCode());
			if(temp!=null) {
				resultJSON=JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,"用户名已存在");
				return resultJSON;
			}
			sysUser.setAddId(userId);
			sysUser.setBelongId(belongId);
			sysUser.setAddTime(date);
			sysUser.setCancelFlag("0");
			sysUserMapper.insert(sysUser);
		}else {
			// On update, belong_id changes only when the branches above set it. Otherwise it is
			// whatever the JSON carried, written selectively.
			sysUser.setModifyId(userId);
			sysUser.setModifyTime(date);
			sysUserMapper.updateByPrimaryKeySelective(sysUser);
		}
		// Links are replaced wholesale: all existing rows for the user are deleted, then the
		// submitted lists are inserted. An empty list therefore leaves the user with no links of
		// that kind.
		sysUserRoleMapper.deleteByUserId(sysUser.getId());
		sysUserPostMapper.deleteByUserId(sysUser.getId());
		sysUserDeptMapper.deleteByUserId(sysUser.getId());
		for (int i=0;i<roleList.size();i++){
			SysUserRole sysUserRole=new SysUserRole();
			sysUserRole.setUserId(sysUser.getId());
			sysUserRole.setRoleId(roleList.get(i).getId());
			sysUserRole.setCancelFlag("0");
			sysUserRoleMapper.insert(sysUserRole);
		}
		for(int i=0;i<postList.size();i++) {
			SysUserPost sysUserPost=new SysUserPost();
			// Only ids are needed for the link, so the user and post are wrapped in id-only
			// objects.
			sysUserPost.setUser(new SysUser(sysUser.getId()));
			sysUserPost.setPost(new SysPost(postList.get(i).getId()));
			sysUserPost.setCancelFlag("0");
			sysUserPostMapper.insert(sysUserPost);
		}
		// The department list holds plain id strings, unlike the role and post lists, which hold
		// parsed objects.
		for(int i=0;i<departmentList.size();i++) {
			SysUserDept sysUserDept=new SysUserDept();
			sysUserDept.setDept(new SysDepartment(departmentList.get(i)));
			sysUserDept.setUser(new SysUser(sysUser.getId()));
			sysUserDept.setCancelFlag("0");
			sysUserDeptMapper.insert(sysUserDept);
		}
		resultJSON=JSONTools.toResultJSON("");
		return resultJSON;
	}

}
