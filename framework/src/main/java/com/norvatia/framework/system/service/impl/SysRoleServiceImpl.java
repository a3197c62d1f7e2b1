/*
 * Serves role records. Each query method passes its arguments to SysRoleMapper, either directly or
 * wrapped in a MyBatis-Plus Page built from page and rows, and converts whatever comes back into a
 * ResultJSON through JSONTools. save parses a role from JSON and chooses update or insert by
 * whether it carries an id, stamping the acting user and the current time. remove marks a role
 * cancelled instead of deleting the row, and queryNewCode derives the next role code from the
 * belong id. Besides the injected mapper no state is kept between calls.
 */
package com.norvatia.framework.system.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norvatia.framework.system.mapper.SysRoleMapper;
import com.norvatia.framework.system.model.SysRole;
import com.norvatia.framework.system.service.SysRoleService;
import com.norvatia.tools.JSONTools;
import com.norvatia.tools.model.common.ResultJSON;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered under the bean name "SysRoleService", which is what name-based lookups must use.
 */
@Service("SysRoleService")
public class SysRoleServiceImpl implements SysRoleService {

    @Autowired
    SysRoleMapper sysRoleMapper;

    @Override
    public ResultJSON query(int page, int rows, String roleName, String belongId) {
        ResultJSON resultJSON = null;
        // Conditions reach selectPageCustomer as a map keyed "belongId" and "roleName"; null
        // arguments are put into the map as they are, so how they filter depends on the mapper's
        // SQL.
        Map<String, Object> map = new HashMap<>();
        map.put("belongId", belongId);
        map.put("roleName", roleName);
        // page is the page number and rows the page size; the mapper fills this Page with the
        // records and totals that JSONTools serialises.
        Page<SysRole> pageModel = new Page<>(page, rows);
        Page<SysRole> list = sysRoleMapper.selectPageCustomer(pageModel, map);
        resultJSON = JSONTools.toResultJSON(list);
        return resultJSON;
    }

    @Override
    public ResultJSON querySystemRole(String userId, String belongId) {
        ResultJSON resultJSON = null;
        // The third mapper argument is always an empty string here, whereas querySystemRolePage
        // passes the caller's namecode in that position.
        List<SysRole> list = sysRoleMapper.selectSystemRoleByUserid(userId, belongId,"");
        resultJSON = JSONTools.toResultJSON(list);
        return resultJSON;
    }

    @Override
    public ResultJSON queryUserRole(String userId) {
        ResultJSON resultJSON = null;
        List<SysRole> list = sysRoleMapper.selectUserRoleByUserid(userId);
        resultJSON = JSONTools.toResultJSON(list);
        return resultJSON;
    }

    @Override
    public ResultJSON querySystemRolePage(int page, int rows, String userId, String belongId, String namecode) {
        ResultJSON resultJSON = null;
        Page<SysRole> pageModel = new Page<>(page, rows);
        Page<SysRole> list = sysRoleMapper.selectPageSystemRoleByUserid(pageModel, userId, belongId, namecode);

        resultJSON = JSONTools.toResultJSON(list);
        return resultJSON;
    }

    @Override
    public ResultJSON queryUserRolePage(int page, int rows, String userId) {
        ResultJSON resultJSON = null;
        Page<SysRole> pageModel = new Page<>(page, rows);
        Page<SysRole> list = sysRoleMapper.selectPageUserRoleByUserid(pageModel, userId);
        resultJSON = JSONTools.toResultJSON(list);
        return resultJSON;
    }

    @Override
    public ResultJSON queryRoleByUserId(String userId) {
        ResultJSON resultJSON = null;
        SysRole sysRole = sysRoleMapper.selectRoleByUserId(userId);
        resultJSON = JSONTools.toResultJSON(sysRole);
        return resultJSON;
    }

    @Override
    public ResultJSON queryNewCode(String userId, String belongId) {
        ResultJSON resultJSON = null;

        int max = sysRoleMapper.selectMaxCode(belongId);
        // The max is zero-padded to at least three digits and appended to belongId, then every "D"
        // in the whole string, belongId included, becomes "R": belongId "D01" with max 7 gives
        // "D01007" and then "R01007"; a max of 1000 adds a fourth digit.
        String code = (belongId + String.format("%03d", max)).replace("D", "R");
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        resultJSON = JSONTools.toResultJSON(map);
        return resultJSON;
    }


    @Override
    public ResultJSON save(String userId, String belongId, String json) {
        ResultJSON resultJSON = null;
        SysRole sysRole = JSON.parseObject(json, SysRole.class);
        // A non-null, non-empty id means an existing row, which is updated with modify stamps;
        // otherwise a new row is inserted with add stamps, cancel flag "0" and the caller's
        // belongId, replacing any belongId in the JSON.
        if (sysRole.getId() != null && !sysRole.getId().equals("")) {
            sysRole.setModifyId(userId);
            sysRole.setModifyTime(new Date());
            sysRoleMapper.updateByPrimaryKey(sysRole);
            resultJSON = JSONTools.toResultJSON("");
        } else {
            sysRole.setAddId(userId);
            sysRole.setAddTime(new Date());
            sysRole.setCancelFlag("0");
            sysRole.setBelongId(belongId);
            sysRoleMapper.insert(sysRole);
            resultJSON = JSONTools.toResultJSON("");
        }
        return resultJSON;
    }

    @Override
    public ResultJSON remove(String id, String userId) {
        ResultJSON resultJSON = null;
        // Removal is a soft delete: the row is reloaded, flagged "1" with the cancelling user and
        // time, and written back.
        SysRole sysRole = sysRoleMapper.selectByPrimaryKey(id);
        sysRole.setCancelFlag("1");
        sysRole.setCancelId(userId);
        sysRole.setCancelTime(new Date());
        sysRoleMapper.updateByPrimaryKey(sysRole);
        resultJSON = JSONTools.toResultJSON("");
        return resultJSON;
    }
}
