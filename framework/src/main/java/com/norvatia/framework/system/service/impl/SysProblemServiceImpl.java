/*
 * Handles problem reports. Users submit them through save, staff answer them through saveFeedBack,
 * and remove soft-deletes a report by setting cancel flag "9". Records arrive as JSON parsed with
 * fastjson, and user ids are wrapped in SysUser objects for the audit fields. The feed flag is set
 * to the unprocessed literal "未处理" on every save and to the processed literal "已处理" on feedback.
 * The two list queries load every matching row and cut out one page in memory with toPages.
 */
package com.norvatia.framework.system.service.impl;

import com.alibaba.fastjson.JSON;
import com.norvatia.framework.system.mapper.SysProblemMapper;
import com.norvatia.framework.system.model.SysProblem;
import com.norvatia.framework.system.model.SysUser;
import com.norvatia.framework.system.service.SysProblemService;
import com.norvatia.tools.JSONTools;
import com.norvatia.tools.model.common.Pages;
import com.norvatia.tools.model.common.ResultJSON;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("SysProblemService")
public class SysProblemServiceImpl implements SysProblemService{

    @Autowired
    SysProblemMapper sysProblemMapper;

    @Override
    public ResultJSON query(int page, int rows, String userId) {
        ResultJSON resultJSON = null;
        List<SysProblem> list = this.sysProblemMapper.select(userId);
        // The mapper returns the whole list for the user. toPages then keeps only the requested
        // page and reports the full size as the total.
        resultJSON = JSONTools.toResultJSON(toPages(list, page, rows));
        return resultJSON;
    }

    @Override
    public ResultJSON save(String json,String userId) {
        ResultJSON resultJSON = null;
        SysProblem sysProblem = JSON.parseObject(json, SysProblem.class);
        // The id from the JSON decides between insert and update. When no row is found for that
        // id, the record is inserted.
        SysProblem temp = this.sysProblemMapper.selectByPrimaryKey(sysProblem.getId());
        if (temp == null){
            sysProblem.setAddId(new SysUser(userId));
            sysProblem.setAddTime(new Date());
            sysProblem.setModifyId(new SysUser(userId));
            sysProblem.setModifyTime(new Date());
            sysProblem.setFeedFlag("未处理");
            this.sysProblemMapper.insert(sysProblem);
        }else{
            // Any edit puts the report back to unprocessed, even one that was already answered,
            // and stamps the editor.
            sysProblem.setFeedFlag("未处理");
            sysProblem.setModifyId(new SysUser(userId));
            sysProblem.setModifyTime(new Date());
            this.sysProblemMapper.updateByPrimaryKey(sysProblem);
        }

        resultJSON = JSONTools.toResultJSON("");
        return resultJSON;
    }

    @Override
    public ResultJSON remove(String id,String userId) {
        ResultJSON resultJSON = null;
        SysProblem sysProblem = this.sysProblemMapper.selectByPrimaryKey(id);
        sysProblem.setCancelFlag("9");
        sysProblem.setCancelId(new SysUser(userId));
        sysProblem.setCancelTime(new Date());
        this.sysProblemMapper.updateByPrimaryKey(sysProblem);
        resultJSON = JSONTools.toResultJSON("");
        return resultJSON;
    }

    @Override
    public ResultJSON queryByPrimaryKey(String id,String userId) {
        ResultJSON resultJSON = null;
        SysProblem sysProblem = this.sysProblemMapper.selectByPrimaryKey(id);
        resultJSON = JSONTools.toResultJSON(sysProblem);
        return resultJSON;
    }

    @Override
    public ResultJSON queryAll(int page, int rows, String userId) {
        ResultJSON resultJSON = null;
        List<SysProblem> list = this.sysProblemMapper.selectAll(userId);
        resultJSON = JSONTools.toResultJSON(toPages(list, page, rows));
        return resultJSON;
    }

    @Override
    public ResultJSON saveFeedBack(String json, String userId) {
        ResultJSON resultJSON = null;
        SysProblem sysProblem = JSON.parseObject(json, SysProblem.class);
        // There is no lookup here. The parsed JSON is written straight back by primary key, marked
        // processed, with the answering user and the time.
        sysProblem.setFeedFlag("已处理");
        sysProblem.setFeedId(new SysUser(userId));
        sysProblem.setFeedTime(new Date());
        this.sysProblemMapper.updateByPrimaryKey(sysProblem);
        resultJSON = JSONTools.toResultJSON("");
        return resultJSON;
    }

    // 列表取当前页
    private Pages toPages(List<SysProblem> list, int page, int rows) {
        // This is the page start, clamped to the list size. With 15 items and rows 10, page 2
        // gives from 10 and items 10 to 14, and page 3 clamps from to 15 and returns an empty
        // page. Page 0 gives a negative from and subList throws, so pages start at 1.
        int from = Math.min((page - 1) * rows, list.size());
        // subList returns a view backed by the mapper's list, not a copy.
        return new Pages(list.size(), list.subList(from, Math.min(from + rows, list.size())));
    }
}
