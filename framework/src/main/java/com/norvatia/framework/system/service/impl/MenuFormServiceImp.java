/*
 * Manages menu form rows through MenuFormMapper and returns every result wrapped by
 * JSONTools.toResultJSON. Rows are soft-deleted by setting cancel_flag to "1", and both query
 * builders here keep only rows with cancel_flag "0". save inserts or updates one record, while
 * saveAll replaces a whole group in one transaction: it deletes the rows sharing the first
 * element's menu id, form type and form name, then inserts the full list. Optional filters are
 * added only when their value is non-empty.
 */
package com.norvatia.framework.system.service.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norvatia.framework.system.mapper.MenuFormMapper;
import com.norvatia.framework.system.model.MenuForm;
import com.norvatia.framework.system.service.MenuFormService;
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
public class MenuFormServiceImp extends ServiceImpl<MenuFormMapper, MenuForm> implements MenuFormService {

    @Autowired
    MenuFormMapper menuFormMapper;

    @Override
    public ResultJSON query(int page, int rows, String params) {
        ResultJSON resultJSON = null;
        // params must be JSON object text; formName and formType are optional keys, and a missing
        // key yields null.
        JSONObject parObj = JSON.parseObject(params);
        String formName = parObj.getString("formName");
        String formType = parObj.getString("formType");

        Page<MenuForm> menuFormPage = new Page<>(page, rows);
        QueryWrapper<MenuForm> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("cancel_flag", "0");
        // The boolean form of eq adds its clause only when the condition is true, so
        // {"formType":"A"} filters on cancel_flag and FORM_TYPE alone, and an empty object pages
        // over all active rows.
        queryWrapper.eq(StringUtils.isNotEmpty(formName), "FORM_NAME", formName);
        queryWrapper.eq(StringUtils.isNotEmpty(formType), "FORM_TYPE", formType);
        queryWrapper.orderByDesc("add_time");
        IPage<MenuForm> list = menuFormMapper.selectPage(menuFormPage, queryWrapper);

        resultJSON = JSONTools.toResultJSON(list);
        return resultJSON;
    }

    @Override
    public ResultJSON queryByPK(String id) {
        ResultJSON resultJSON = null;
        MenuForm menuForm = menuFormMapper.selectByPK(id);

        resultJSON = JSONTools.toResultJSON(menuForm);
        return resultJSON;
    }

    @Override
    public ResultJSON queryTabsByMenuId(String menuId) {
        ResultJSON resultJSON = null;
        List<MenuForm> list = menuFormMapper.selectTabsByMenuId(menuId);

        resultJSON = JSONTools.toResultJSON(list);
        return resultJSON;
    }

    @Override
    public ResultJSON queryMenuForm(String menuId, String formType, String formName) {
        ResultJSON resultJSON = null;
        QueryWrapper<MenuForm> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("cancel_flag", "0");
        // Same optional-filter rule as query; with all three arguments null or empty, every active
        // form comes back unpaged in sort order.
        queryWrapper.eq(StringUtils.isNotEmpty(menuId), "MENU_ID", menuId);
        queryWrapper.eq(StringUtils.isNotEmpty(formType), "FORM_TYPE", formType);
        queryWrapper.eq(StringUtils.isNotEmpty(formName), "FORM_NAME", formName);
        queryWrapper.orderByAsc("sort");
        List<MenuForm> list = menuFormMapper.selectList(queryWrapper);

        resultJSON = JSONTools.toResultJSON(list);
        return resultJSON;
    }

    @Override
    public ResultJSON save(String userId, String json) {
        ResultJSON resultJSON = null;
        Date date = new Date();

        MenuForm menuForm = JSON.parseObject(json, new TypeReference<MenuForm>() {
        });
        // A null or empty id means a new active row stamped with the adder; any other id updates
        // that row and stamps the modifier.
        if (StringUtils.isEmpty(menuForm.getId())) {
            menuForm.setCancelFlag("0");
            menuForm.setAddId(userId);
            menuForm.setAddTime(date);
            menuFormMapper.insert(menuForm);
        } else {
            menuForm.setModifyId(userId);
            menuForm.setModifyTime(date);
            menuFormMapper.updateById(menuForm);
        }

        resultJSON = JSONTools.toResultJSON(menuForm);
        return resultJSON;
    }

    @Transactional
    @Override
    public ResultJSON saveAll(String userId, String json) {
        ResultJSON resultJSON = null;
        Date date = new Date();

        List<MenuForm> list = JSON.parseObject(json, new TypeReference<List<MenuForm>>() {
        });
        // A null or empty array returns an error-coded result before anything is deleted.
        if (CollectionUtil.isEmpty(list)) {
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, "无表单信息");
            return resultJSON;
        }
        // Only the first element chooses the rows to replace, so the list is expected to share one
        // menu id, form type and form name; an element from another group is inserted without its
        // old rows being deleted.
        String menuId = list.get(0).getMenuId();
        String formType = list.get(0).getFormType();
        String formName = list.get(0).getFormName();
        menuFormMapper.deleteByMenuIdFormTypeName(menuId, formType, formName);

        // Each element is inserted as a new active row with the same adder and timestamp; a
        // runtime exception from any insert rolls back the delete as well.
        for (MenuForm menuForm : list) {
            menuForm.setCancelFlag("0");
            menuForm.setAddId(userId);
            menuForm.setAddTime(date);
            menuFormMapper.insert(menuForm);
        }

        resultJSON = JSONTools.toResultJSON("");
        return resultJSON;
    }

    @Override
    public ResultJSON remove(String userId, String id) {
        ResultJSON resultJSON = null;
        Date date = new Date();
        // Soft delete; an id with no row leaves menuForm null and the setter throws.
        MenuForm menuForm = menuFormMapper.selectById(id);
        menuForm.setCancelFlag("1");
        menuForm.setCancelId(userId);
        menuForm.setCancelTime(date);
        menuFormMapper.updateById(menuForm);

        resultJSON = JSONTools.toResultJSON("");
        return resultJSON;
    }

    @Override
    public ResultJSON removeBatch(String userId, String ids) {
        ResultJSON resultJSON = null;
        Date date = new Date();
        List<String> list = JSON.parseObject(ids, new TypeReference<List<String>>() {
        });
        // Each id is cancelled separately with no declared transaction, so earlier ids stay
        // cancelled if a later one fails.
        for (String id : list) {
            MenuForm menuForm = menuFormMapper.selectById(id);
            menuForm.setCancelFlag("1");
            menuForm.setCancelId(userId);
            menuForm.setCancelTime(date);
            menuFormMapper.updateById(menuForm);
        }

        resultJSON = JSONTools.toResultJSON("");
        return resultJSON;
    }
}
