/*
 * Stores and deletes user-role links through the link mapper and answers role membership through
 * the user mapper. Every method returns a ResultJSON from JSONTools: an empty string payload for
 * writes and the user list for the query. The two injected mappers are the only shared state, and
 * the methods need no call order.
 */
package com.norvatia.framework.system.service.impl;

import com.norvatia.framework.system.mapper.SysUserMapper;
import com.norvatia.framework.system.mapper.SysUserRoleMapper;
import com.norvatia.framework.system.model.SysUser;
import com.norvatia.framework.system.model.SysUserRole;
import com.norvatia.framework.system.service.SysUserRoleService;
import com.norvatia.tools.JSONTools;
import com.norvatia.tools.model.common.ResultJSON;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Links users to roles and lists the users holding a role.
 */
@Service("SysUserRoleService")
public class SysUserRoleServiceImpl implements SysUserRoleService {

    /**
     * Used by remove and save for the link rows.
     */
    @Autowired
    SysUserRoleMapper sysUserRoleMapper;
    /**
     * Used only by queryUsersByRoleId.
     */
    @Autowired
    SysUserMapper sysUserMapper;

    @Override
    public ResultJSON remove(String userId, String roleId) {
        ResultJSON resultJSON = null;
        // Deletes by user and role pair, not by link id.
        sysUserRoleMapper.deleteByUserRole(userId, roleId);
        resultJSON = JSONTools.toResultJSON("");
        return resultJSON;
    }

    @Override
    public ResultJSON save(String userId, String roleId, String addId) {
        ResultJSON resultJSON = null;
        // Inserts without checking for an existing user and role pair. New links start with
        // cancelFlag "0".
        SysUserRole userRole = new SysUserRole();
        userRole.setUserId(userId);
        userRole.setRoleId(roleId);
        userRole.setAddId(addId);
        // The add time comes from the server clock at the moment save runs.
        userRole.setAddTime(new Date());
        userRole.setCancelFlag("0");
        sysUserRoleMapper.insert(userRole);
        resultJSON = JSONTools.toResultJSON("");
        return resultJSON;
    }

    @Override
    public ResultJSON queryUsersByRoleId(String roleId) {
        ResultJSON resultJSON = null;
        // Returns SysUser rows, not SysUserRole links, so callers get the user records for the
        // role directly.
        List<SysUser> list = sysUserMapper.selectUsersByRoleId(roleId);
        resultJSON = JSONTools.toResultJSON(list);
        return resultJSON;
    }
}
