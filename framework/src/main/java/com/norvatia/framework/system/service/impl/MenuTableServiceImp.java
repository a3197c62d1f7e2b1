/*
 * Manages menu table rows through MenuTableMapper, returning each result through
 * JSONTools.toResultJSON. Deletion is soft, setting cancel_flag to "1", and the paged query and
 * queryMenuTable read only rows with cancel_flag "0". save inserts or updates a single record, and
 * saveAll replaces a group in one transaction by deleting rows keyed on the first element's menu
 * id and tName plus the fixed user-id argument "default", then inserting the whole list.
 */
package com.norvatia.framework.system.service.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norvatia.framework.system.mapper.MenuTableMapper;
import com.norvatia.framework.system.model.MenuTable;
import com.norvatia.framework.system.service.MenuTableService;
import com.norvatia.tools.JSONTools;
import com.norvatia.tools.model.common.ResponseCodeMsg;
import com.norvatia.tools.model.common.ResultJSON;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MenuTableServiceImp extends ServiceImpl<MenuTableMapper, MenuTable> implements MenuTableService {

    @Autowired
    MenuTableMapper menuTableMapper;

    @Override
    public ResultJSON query(int page, int rows, String params) {
        ResultJSON resultJSON = null;
        JSON.parseObject(params);

        // Paging counts from 1: page 3 with rows 20 returns active rows 41 to 60 by add_time
        // descending, with the paging totals in the IPage.
        Page<MenuTable> menuTablePage = new Page<>(page, rows);
        QueryWrapper<MenuTable> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("cancel_flag", "0");
        queryWrapper.orderByDesc("add_time");
        IPage<MenuTable> list = menuTableMapper.selectPage(menuTablePage, queryWrapper);

        resultJSON = JSONTools.toResultJSON(list);
        return resultJSON;
    }

    @Override
    public ResultJSON queryByPK(String id) {
        ResultJSON resultJSON = null;
        MenuTable menuTable = menuTableMapper.selectByPK(id);

        resultJSON = JSONTools.toResultJSON(menuTable);
        return resultJSON;
    }

    @Override
    public ResultJSON save(String userId, String json) {
        ResultJSON resultJSON = null;
        Date date = new Date();

        MenuTable menuTable = JSON.parseObject(json, new TypeReference<MenuTable>() {
        });
        // A null or empty id inserts a new active row stamped with the adder; any other id updates
        // that row and stamps the modifier and time.
        if (StringUtils.isEmpty(menuTable.getId())) {
            menuTable.setCancelFlag("0");
            menuTable.setAddId(userId);
            menuTable.setAddTime(date);
            menuTableMapper.insert(menuTable);
        } else {
            menuTable.setModifyId(userId);
            menuTable.setModifyTime(date);
            menuTableMapper.updateById(menuTable);
        }

        resultJSON = JSONTools.toResultJSON(menuTable);
        return resultJSON;
    }

    @Override
    @Transactional
    public ResultJSON saveAll(String userId, String json) {
        ResultJSON resultJSON = null;
        Date date = new Date();

        List<MenuTable> list = JSON.parseObject(json, new TypeReference<List<MenuTable>>() {
        });
        // A null or empty array returns an error-coded result before anything is deleted.
        if (CollectionUtil.isEmpty(list)) {
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, "无表单信息");
            return resultJSON;
        }
        // Only the first element's menu id and tName choose the rows deleted, so every element is
        // expected to belong to that pair.
        String menuId = list.get(0).getMenuId();
        String tName = list.get(0).getTName();
        // The third argument is the literal "default", not the caller's userId, which is recorded
        // only as the adder of the new rows.
        menuTableMapper.deleteByMenuIdTNameUserId(menuId, tName, "default");

        // Each element becomes a new active row with one shared adder and timestamp; a runtime
        // exception from any insert rolls back the delete too.
        for (MenuTable menuTable : list) {
            menuTable.setCancelFlag("0");
            menuTable.setAddId(userId);
            menuTable.setAddTime(date);
            menuTableMapper.insert(menuTable);
        }

        resultJSON = JSONTools.toResultJSON("");
        return resultJSON;
    }

    @Override
    public ResultJSON remove(String userId, String id) {
        ResultJSON resultJSON = null;
        Date date = new Date();
        // Soft delete; an id with no row leaves menuTable null and the setter throws.
        MenuTable menuTable = menuTableMapper.selectById(id);
        menuTable.setCancelFlag("1");
        menuTable.setCancelId(userId);
        menuTable.setCancelTime(date);
        menuTableMapper.updateById(menuTable);

        resultJSON = JSONTools.toResultJSON("");
        return resultJSON;
    }

    @Override
    public ResultJSON removeBatch(String userId, String ids) {
        ResultJSON resultJSON = null;
        Date date = new Date();
        List<String> list = JSON.parseObject(ids, new TypeReference<List<String>>() {
        });
        // Each id is cancelled by its own select and update with no declared transaction, so
        // earlier ids stay cancelled if a later one fails.
        for (String id : list) {
            MenuTable menuTable = menuTableMapper.selectById(id);
            menuTable.setCancelFlag("1");
            menuTable.setCancelId(userId);
            menuTable.setCancelTime(date);
            menuTableMapper.updateById(menuTable);
        }

        resultJSON = JSONTools.toResultJSON("");
        return resultJSON;
    }

    @Override
    public ResultJSON queryTabsByMenuId(String menuId) {
        ResultJSON resultJSON = null;
        List<MenuTable> list = menuTableMapper.selectTabsByMenuId(menuId);

        resultJSON = JSONTools.toResultJSON(list);
        return resultJSON;
    }

    @Override
    public ResultJSON queryMenuTable(String menuId, String tName) {
        ResultJSON resultJSON = null;
        QueryWrapper<MenuTable> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("cancel_flag", "0");
        // An empty menuId or tName drops that filter; with both empty, every active row is
        // returned, ordered by sort.
        queryWrapper.eq(StringUtils.isNotEmpty(menuId), "MENU_ID", menuId);
        queryWrapper.eq(StringUtils.isNotEmpty(tName), "T_NAME", tName);
        queryWrapper.orderByAsc("sort");
        List<MenuTable> list = menuTableMapper.selectList(queryWrapper);

        resultJSON = JSONTools.toResultJSON(list);
        return resultJSON;
    }
}
