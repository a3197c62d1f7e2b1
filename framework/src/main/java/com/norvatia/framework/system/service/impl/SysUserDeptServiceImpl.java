/*
 * Manages links between users and departments: lookups by department, user or user name (plain and
 * paged), an upsert with audit fields, and a checkbox-style toggle that inserts or deletes one
 * link. save also rewrites the linked user's belongId. Admin users get the department's code, and
 * everyone else gets the caller's belongId.
 */
package com.norvatia.framework.system.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norvatia.framework.system.mapper.SysUserDeptMapper;
import com.norvatia.framework.system.mapper.SysUserMapper;
import com.norvatia.framework.system.model.SysDepartment;
import com.norvatia.framework.system.model.SysUser;
import com.norvatia.framework.system.model.SysUserDept;
import com.norvatia.framework.system.service.SysUserDeptService;
import com.norvatia.tools.JSONTools;
import com.norvatia.tools.model.common.ResultJSON;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("SysUserDeptService")
public class SysUserDeptServiceImpl implements SysUserDeptService {

    @Autowired
    public SysUserMapper sysUserMapper;
    @Autowired
    public SysUserDeptMapper sysUserDeptMapper;


    @Override
    public ResultJSON queryByDeptId(String deptId) {
        List<SysUserDept> list = sysUserDeptMapper.selectByDeptId(deptId);
        return JSONTools.toResultJSON(list);
    }

    @Override
    public ResultJSON remove(String id, String userId) {
        // The link is deleted by its key alone, and userId is not used.
        sysUserDeptMapper.deleteByPrimaryKey(id);
        return JSONTools.toResultJSON("");
    }

    @Override
    public ResultJSON save(String belongId, String userId, String json) {
        SysUserDept sysUserDept = JSON.parseObject(json, SysUserDept.class);
        // The user and department ids from the JSON identify the link. A new link is inserted with
        // add audit fields. For an existing one, only its modify audit fields change, so other
        // values in the JSON are not applied.
        SysUserDept isExist = sysUserDeptMapper.selectByUserDept(sysUserDept.getUser().getId(), sysUserDept.getDept().getId());
        if (isExist == null) {
            sysUserDept.setAddId(userId);
            sysUserDept.setAddTime(new Date());
            sysUserDeptMapper.insert(sysUserDept);
        } else {
            isExist.setModifyId(userId);
            isExist.setModifyTime(new Date());
            sysUserDeptMapper.updateByPrimaryKey(isExist);
        }
        SysUser user = sysUserMapper.selectByPrimaryKey(sysUserDept.getUser().getId());
        // For an admin (adminFlag "1"), belongId is set from the department code in the submitted
        // JSON, not from the caller's belongId.
        if (user.getAdminFlag().equals("1")) {
            //超管
            user.setBelongId(sysUserDept.getDept().getDeptCode());
        } else {
            user.setBelongId(belongId);
        }
        sysUserMapper.updateByPrimaryKey(user);
        return JSONTools.toResultJSON("");
    }

    @Override
    public ResultJSON querydeptName(String userId) {
        SysUserDept userDept = sysUserDeptMapper.selectByid(userId);
        return JSONTools.toResultJSON(userDept);
    }

    @Override
    public ResultJSON queryByUserId(String userId) {
        List<SysUserDept> list = sysUserDeptMapper.selectByUserId(userId);
        return JSONTools.toResultJSON(list);
    }

    @Override
    public ResultJSON queryByDeptUserName(String deptId, String userName) {
        ResultJSON resultJSON = null;
        List<SysUserDept> list;
        // A null or empty deptId searches by user name across all departments.
        if (deptId != null && !deptId.equals("")) {
            list = sysUserDeptMapper.selectByDeptUserDesc(deptId, userName);
        } else {
            list = sysUserDeptMapper.selectByUserDesc(userName);
        }
        resultJSON = JSONTools.toResultJSON(list);
        return resultJSON;
    }

    @Override
    public ResultJSON queryByDeptUserNamePage(int page, int rows, String deptId, String userName) {
        ResultJSON resultJSON = null;
        // The MyBatis-Plus Page carries the current page number and page size, and the mapper
        // returns that page.
        Page<SysUserDept> sysUserPage = new Page<>(page, rows);
        Page<SysUserDept> list = sysUserDeptMapper.selectByDeptUserNamePage(sysUserPage, deptId, userName);
        resultJSON = JSONTools.toResultJSON(list);
        return resultJSON;
    }

    @Override
    public ResultJSON queryByJNDeptUserName(String deptId, String userName) {
        ResultJSON resultJSON = null;
        List<SysUserDept> list;
        if (deptId != null && !deptId.equals("")) {
            list = sysUserDeptMapper.selectByDeptUserDesc(deptId, userName);
        } else {
            // Differs from queryByDeptUserName only in using selectByJNUserDesc when no department
            // is given.
            list = sysUserDeptMapper.selectByJNUserDesc(userName);
        }
        resultJSON = JSONTools.toResultJSON(list);
        return resultJSON;
    }

    /**
     * @param userId 用户主键
     */
    @Override
    public ResultJSON queryUserDeptListByUserId(String userId) {
        ResultJSON resultJSON = null;
        List<SysUserDept> list = sysUserDeptMapper.selectByUserId(userId);
        resultJSON = JSONTools.toResultJSON(list);
        return resultJSON;
    }


    @Override
    public ResultJSON check(String belongId, String addId, String userId, String departmentId, boolean checked) {
        ResultJSON resultJSON = null;
        //有选中，则插入一条关系数据；无选中，则删除关系数据
        if (checked) {
            // Checking twice is harmless, because a link is inserted only when none exists for the
            // pair; unchecking deletes the pair's links.
            List<SysUserDept> temp = sysUserDeptMapper.selectByUserIdDeptId(userId, departmentId);
            if (temp == null || temp.size() < 1) {
                SysUserDept sysUserDept = new SysUserDept();
                sysUserDept.setAddId(addId);
                sysUserDept.setAddTime(new Date());
                sysUserDept.setUser(new SysUser(userId));
                sysUserDept.setDept(new SysDepartment(departmentId));
                sysUserDeptMapper.insert(sysUserDept);
            }
        } else {
            sysUserDeptMapper.deleteByUserIdDepartmentId(userId, departmentId);
        }
        resultJSON = JSONTools.toResultJSON("");
        return resultJSON;
    }
}
