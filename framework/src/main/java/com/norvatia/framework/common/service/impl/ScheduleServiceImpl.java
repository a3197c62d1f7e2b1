/*
 * Manages a user's schedule entries on top of MyBatis-Plus ServiceImpl, wrapping each result with
 * JSONTools.toResultJSON. Listing is paged in the database through the pagination interceptor.
 * save picks insert or update by whether the parsed id is empty, and remove soft-deletes by
 * setting the cancel fields. removeBatch parses a JSON array of ids and calls remove once for each
 * id.
 */
package com.norvatia.framework.common.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norvatia.framework.common.mapper.ScheduleMapper;
import com.norvatia.framework.common.model.Schedule;
import com.norvatia.framework.common.service.ScheduleService;
import com.norvatia.tools.JSONTools;
import com.norvatia.tools.model.common.ResultJSON;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ScheduleServiceImpl extends ServiceImpl<ScheduleMapper, Schedule> implements ScheduleService {

    @Autowired
    ScheduleMapper scheduleMapper;

    @Override
    public ResultJSON query(int page, int rows, String userId, String params) {
        ResultJSON resultJSON = null;
        // Page treats page as 1-based. The interceptor adds the limit and runs the count, so the
        // returned Page carries both the records and the total.
        Page<Schedule> list = scheduleMapper.selectPageByUserId(new Page<>(page, rows), userId);

        resultJSON = JSONTools.toResultJSON(list);
        return resultJSON;
    }

    @Override
    public ResultJSON queryByPK(String id) {
        ResultJSON resultJSON = null;
        Schedule schedule = scheduleMapper.selectByPK(id);

        resultJSON = JSONTools.toResultJSON(schedule);
        return resultJSON;
    }

    @Override
    public ResultJSON save(String userId, String json) {
        ResultJSON resultJSON = null;
        Date date = new Date();

        Schedule schedule = JSON.parseObject(json, new TypeReference<Schedule>() {
        });
        // A null or empty id means insert, with cancel flag "0" and the add fields stamped.
        // Otherwise updateById writes the entity by its id, and under MyBatis-Plus's default field
        // strategy null properties are left out.
        if (StringUtils.isEmpty(schedule.getId())) {
            schedule.setCancelFlag("0");
            schedule.setAddId(userId);
            schedule.setAddTime(date);
            scheduleMapper.insert(schedule);
        } else {
            schedule.setModifyId(userId);
            schedule.setModifyTime(date);
            scheduleMapper.updateById(schedule);
        }

        resultJSON = JSONTools.toResultJSON(schedule);
        return resultJSON;
    }

    @Override
    public ResultJSON remove(String userId, String id) {
        ResultJSON resultJSON = null;
        Date date = new Date();
        // selectById must find the row; a null result makes the next line throw
        // NullPointerException.
        Schedule schedule = scheduleMapper.selectById(id);
        schedule.setCancelFlag("1");
        schedule.setCancelId(userId);
        schedule.setCancelTime(date);
        // Only the cancel fields change, so the row remains as a soft-deleted entry.
        scheduleMapper.updateById(schedule);

        resultJSON = JSONTools.toResultJSON("");
        return resultJSON;
    }

    @Override
    public ResultJSON removeBatch(String userId, String ids) {
        ResultJSON resultJSON = null;
        // ids is a JSON array of strings; for example, ["a","b"] calls remove twice. An id with no
        // row throws inside remove, and the remaining ids are not processed.
        List<String> list = JSON.parseObject(ids, new TypeReference<List<String>>() {
        });
        for (String id : list) {
            remove(userId, id);
        }

        resultJSON = JSONTools.toResultJSON("");
        return resultJSON;
    }
}
