/*
 * Serves application records as ResultJSON wrappers over ApplicationMapper, with reads, single and
 * batch soft deletes, and a save that inserts or updates. Rows are not removed from the table:
 * remove and removeBatch set cancel_flag to "1", and query and queryPage list only rows whose
 * cancel_flag is "0", newest add_time first. queryByUserId differs, since its branch for belongId
 * "D" lists every row, cancelled ones included, ordered by application_code. Each method turns its
 * mapper result into the response through JSONTools.toResultJSON.
 */
package com.norvatia.framework.system.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norvatia.framework.system.mapper.ApplicationMapper;
import com.norvatia.framework.system.mapper.SysUserMapper;
import com.norvatia.framework.system.model.Application;
import com.norvatia.framework.system.model.SysUser;
import com.norvatia.framework.system.service.ApplicationService;
import com.norvatia.tools.JSONTools;
import com.norvatia.tools.model.common.ResultJSON;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ApplicationServiceImp extends ServiceImpl<ApplicationMapper, Application> implements ApplicationService {

    @Autowired
    ApplicationMapper applicationMapper;
    @Autowired
    SysUserMapper userMapper;

    @Override
    public ResultJSON query(String params) {
        ResultJSON resultJSON = null;
        JSON.parseObject(params);

        // The filter keeps only rows not cancelled by remove or removeBatch, and the ordering puts
        // the newest additions first; no paging is applied.
        QueryWrapper<Application> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("cancel_flag", "0");
        queryWrapper.orderByDesc("add_time");

        List<Application> list = applicationMapper.selectList(queryWrapper);

        resultJSON = JSONTools.toResultJSON(list);
        return resultJSON;
    }

    @Override
    public ResultJSON queryByUserId(String userId) {
        ResultJSON resultJSON = null;
        List<Application> list;
        // The user must exist, since a null SysUser throws on the next line before any application
        // query runs.
        SysUser sysUser = userMapper.selectByPrimaryKey(userId);
        // A belongId equal to "D" selects the whole table with no cancel_flag filter, ordered by
        // application_code; any other value goes to the mapper's per-user query instead.
        if (sysUser.getBelongId().equals("D")) {
            QueryWrapper<Application> queryWrapper = new QueryWrapper<>();
            queryWrapper.orderByAsc("application_code");
            list = applicationMapper.selectList(queryWrapper);
        } else {
            list = applicationMapper.selectByUserId(userId);
        }
        resultJSON = JSONTools.toResultJSON(list);
        return resultJSON;
    }

    @Override
    public ResultJSON queryPage(int page, int rows, String params) {
        ResultJSON resultJSON = null;
        JSON.parseObject(params);

        // MyBatis-Plus pages count from 1, so page 2 with rows 10 asks for the 11th to 20th active
        // rows by add_time descending, and the IPage returned carries those records with the
        // paging figures.
        Page<Application> applicationPage = new Page<Application>(page, rows);
        QueryWrapper<Application> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("cancel_flag", "0");
        queryWrapper.orderByDesc("add_time");
        IPage<Application> list = applicationMapper.selectPage(applicationPage, queryWrapper);

        resultJSON = JSONTools.toResultJSON(list);
        return resultJSON;
    }

    @Override
    public ResultJSON queryByPK(String id) {
        ResultJSON resultJSON = null;
        Application application = applicationMapper.selectByPK(id);

        resultJSON = JSONTools.toResultJSON(application);
        return resultJSON;
    }

    @Override
    public ResultJSON save(String userId, String json) {
        ResultJSON resultJSON = null;
        Date date = new Date();

        Application application = JSON.parseObject(json, new TypeReference<Application>() {
        });
        // A null or empty id means a new record, inserted as active with the caller and current
        // time as adder; any other id updates that row and stamps the modifier and time.
        if (StringUtils.isEmpty(application.getId())) {
            application.setCancelFlag("0");
            application.setAddId(userId);
            application.setAddTime(date);
            applicationMapper.insert(application);
        } else {
            application.setModifyId(userId);
            application.setModifyTime(date);
            applicationMapper.updateById(application);
        }

        resultJSON = JSONTools.toResultJSON(application);
        return resultJSON;
    }

    @Override
    public ResultJSON remove(String userId, String id) {
        ResultJSON resultJSON = null;
        Date date = new Date();
        // Soft delete: the row is loaded, flagged "1" and stamped with canceller and time so the
        // filtered queries stop returning it; an id with no row leaves application null and the
        // setter throws.
        Application application = applicationMapper.selectById(id);
        application.setCancelFlag("1");
        application.setCancelId(userId);
        application.setCancelTime(date);
        applicationMapper.updateById(application);

        resultJSON = JSONTools.toResultJSON("");
        return resultJSON;
    }

    @Override
    public ResultJSON removeBatch(String userId, String ids) {
        ResultJSON resultJSON = null;
        Date date = new Date();
        List<String> list = JSON.parseObject(ids, new TypeReference<List<String>>() {
        });
        // Each id in the JSON array gets its own select and update, and no transaction is declared
        // here, so ids handled before a failing one stay cancelled.
        for (String id : list) {
            Application application = applicationMapper.selectById(id);
            application.setCancelFlag("1");
            application.setCancelId(userId);
            application.setCancelTime(date);
            applicationMapper.updateById(application);
        }

        resultJSON = JSONTools.toResultJSON("");
        return resultJSON;
    }
}
