/*
 * Serves a user's notifications over InfoMapper: listing, unread count, mark-all-read, save and
 * soft removal, each wrapped by JSONTools.toResultJSON. Listing loads every matching row and pages
 * it in memory through toPages rather than in SQL. save chooses insert or update by whether the
 * parsed id is empty, and remove sets the cancel fields instead of deleting.
 */
package com.norvatia.framework.common.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.norvatia.framework.common.mapper.InfoMapper;
import com.norvatia.framework.common.model.Info;
import com.norvatia.framework.common.service.InfoService;
import com.norvatia.tools.JSONTools;
import com.norvatia.tools.model.common.Pages;
import com.norvatia.tools.model.common.ResultJSON;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InfoServiceImpl implements InfoService {

    @Autowired
    InfoMapper infoMapper;

    // 当前用户收到的消息, 分页
    @Override
    public ResultJSON query(String openId, String userId, int page, int rows) {
        ResultJSON resultJSON = null;
        resultJSON = JSONTools.toResultJSON(toPages(infoMapper.select(userId), page, rows));
        return resultJSON;
    }

    // 当前用户未读消息数
    @Override
    public ResultJSON queryCount(String openId, String userId) {
        ResultJSON resultJSON = null;
        resultJSON = JSONTools.toResultJSON(infoMapper.selectCount(userId));
        return resultJSON;
    }

    // 当前用户的消息全部设为已读
    @Override
    public ResultJSON read(String openId, String userId) {
        ResultJSON resultJSON = null;
        infoMapper.updateForRead(userId);
        resultJSON = JSONTools.toResultJSON("");
        return resultJSON;
    }

    @Override
    public ResultJSON queryByOpenId(String userId, int page, int rows, String openId) {
        ResultJSON resultJSON = null;
        // Uses the same in-memory paging as query, but the mapper is keyed by openId instead of
        // userId.
        resultJSON = JSONTools.toResultJSON(toPages(infoMapper.select(openId), page, rows));
        return resultJSON;
    }

    @Override
    public ResultJSON save(String userId, String json) {
        ResultJSON resultJSON = null;
        Date date = new Date();
        Info info = JSON.parseObject(json, new TypeReference<Info>() {
        });
        // A null or empty id means a new record: read and cancel flags start at "0" and the add
        // fields are stamped. Otherwise only the modify fields are set, and the selective update
        // writes just the non-null properties.
        if (StringUtils.isEmpty(info.getId())) {
            info.setReadFlag("0");
            info.setCancelFlag("0");
            info.setAddId(userId);
            info.setAddTime(date);
            infoMapper.insert(info);
        } else {
            info.setModifyId(userId);
            info.setModifyTime(date);
            infoMapper.updateByPrimaryKeySelective(info);
        }
        resultJSON = JSONTools.toResultJSON(info);
        return resultJSON;
    }

    @Override
    public ResultJSON remove(String userId, String id) {
        ResultJSON resultJSON = null;
        // The id must exist; if the lookup yields null, the next line throws NullPointerException.
        Info info = infoMapper.selectByPrimaryKey(id);
        info.setCancelFlag("1");
        info.setCancelId(userId);
        info.setCancelTime(new Date());
        // The full-row update writes back the loaded row with its cancel fields set, so the
        // message stays in the table as a soft delete.
        infoMapper.updateByPrimaryKey(info);
        resultJSON = JSONTools.toResultJSON("");
        return resultJSON;
    }

    // 列表取当前页
    private Pages toPages(List<Info> list, int page, int rows) {
        // from is clamped to the list size, so a page past the end gives an empty sublist. For 25
        // items and rows 10, page 3 gives from 20 and items 20 to 24, and page 4 gives from 25 and
        // nothing. Page 0 makes from -10, and subList throws.
        int from = Math.min((page - 1) * rows, list.size());
        // The total passed to Pages is the whole list size, not the length of the page.
        return new Pages(list.size(), list.subList(from, Math.min(from + rows, list.size())));
    }
}
