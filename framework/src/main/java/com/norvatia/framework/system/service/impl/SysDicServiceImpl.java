/*
 * Service for dictionary entries grouped by type, each with a code, name and classify value, that
 * hands all reads and writes to SysDicMapper and wraps each result in a ResultJSON through
 * JSONTools. Paged queries return only rows whose cancel_flag is "0". The save method parses a
 * JSON entry and picks insert or update by whether its id is empty. A new entry is refused when
 * its type and code pair already exists, and otherwise gets the sort value after the highest one
 * for its type under the given belongId.
 */
package com.norvatia.framework.system.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norvatia.framework.system.mapper.SysDicMapper;
import com.norvatia.framework.system.model.SysDic;
import com.norvatia.framework.system.service.SysDicService;
import com.norvatia.tools.JSONTools;
import com.norvatia.tools.model.common.ResponseCodeMsg;
import com.norvatia.tools.model.common.ResultJSON;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("SysDicService")
public class SysDicServiceImpl implements SysDicService {

    @Autowired
    public SysDicMapper sysDicMapper;

    // =====================
    // query 分页查询
    // =====================
    @Override
    public ResultJSON query(String userId, String belongId, int page, int rows, String type, String code, String name,
            String classify) {
        ResultJSON resultJSON = null;
        // page and rows go straight into the MyBatis-Plus Page, so page 2 with rows 10 asks for
        // the second block of ten matching rows.
        Page<SysDic> pageModel = new Page<SysDic>(page, rows);
        QueryWrapper<SysDic> queryWrapper = new QueryWrapper<SysDic>();
        queryWrapper.eq("cancel_flag", "0");
        // Each like filter is added only when its argument is non-empty, so null or "" leaves that
        // column unfiltered.
        queryWrapper.like(StringUtils.isNotEmpty(type), "dic_type", type);
        queryWrapper.like(StringUtils.isNotEmpty(code), "dic_code", code);
        queryWrapper.like(StringUtils.isNotEmpty(name), "dic_name", name);
        queryWrapper.like(StringUtils.isNotEmpty(classify), "dic_classify", classify);
        IPage<SysDic> list = sysDicMapper.selectPage(pageModel, queryWrapper);
        resultJSON = JSONTools.toResultJSON(list);
        return resultJSON;
    }

    @Override
    public ResultJSON save(String json, String userId, String belongId) {
        ResultJSON resultJSON = null;
        Date date = new Date();
        SysDic sysDic = JSON.parseObject(json, SysDic.class);
        // This is read before the branch but used only on insert: if the type's highest sort is 5,
        // the new entry gets 6.
        int max = sysDicMapper.selectMaxSortByType(belongId, sysDic.getDicType());
        if(StringUtils.isEmpty(sysDic.getId())) {
            // The duplicate check passes only type and code, and the update path below runs no
            // such check.
            SysDic temp = sysDicMapper.selectByTypeCode(sysDic.getDicType(), sysDic.getDicCode());
            if(temp!=null) {
                resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, "该类型下编码已存在");
                return resultJSON;
            }
            sysDic.setSort(max+1);
            sysDic.setAddId(userId);
            sysDic.setAddTime(date);
            sysDic.setCancelFlag("0");
            sysDic.setBelongId(belongId);
            sysDicMapper.insert(sysDic);
        }
        else {
            sysDic.setModifyId(userId);
            sysDic.setModifyTime(date);
            // updateByPrimaryKey uses the id carried in the parsed JSON to pick the row.
            sysDicMapper.updateByPrimaryKey(sysDic);
        }
        resultJSON = JSONTools.toResultJSON("");
        return resultJSON;
    }

    @Override
    public ResultJSON remove(String id, String userId) {
        ResultJSON resultJSON = null;
        // This removes the row through deleteByPrimaryKey instead of setting cancel_flag, and
        // userId is not used.
        sysDicMapper.deleteByPrimaryKey(id);
        resultJSON = JSONTools.toResultJSON("");
        return resultJSON;
    }

    @Override
    public ResultJSON queryDicListByType(String type) {
        List<SysDic> list = sysDicMapper.selectDicListByType(type);
        return JSONTools.toResultJSON(list);
    }

    @Override
    public ResultJSON queryDicByTypeCode(String type, String code) {
        SysDic sysDic = sysDicMapper.selectByTypeCode(type, code);
        return JSONTools.toResultJSON(sysDic);
    }

    @Override
    public ResultJSON queryDicByTypeName(String belongId, String type, String name) {
        // Unlike queryDicByTypeCode, this lookup also passes belongId to the mapper.
        SysDic sysDic = sysDicMapper.selectByTypeName(belongId, type, name);
        return JSONTools.toResultJSON(sysDic);
    }


}
