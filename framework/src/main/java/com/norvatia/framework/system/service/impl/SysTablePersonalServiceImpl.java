/*
 * Keeps per-user column settings (visibility, sorting, alignment, export, width and order) for a
 * table, keyed by user, menu and table name. Rows under the user id "default" serve as the
 * template. Reads fall back to the template when the user has none. Each change calls
 * checkPersonal, which copies the template under the caller's id if the row the client sent still
 * belongs to "default", and then re-reads and updates the user's own row. restore drops the user's
 * rows, and add replaces the template itself.
 */
package com.norvatia.framework.system.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.norvatia.framework.system.mapper.TablePersonalMapper;
import com.norvatia.framework.system.model.TablePersonal;
import com.norvatia.framework.system.service.SysTablePersonalService;
import com.norvatia.tools.JSONTools;
import com.norvatia.tools.model.common.ResponseCodeMsg;
import com.norvatia.tools.model.common.ResultJSON;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("SysTablePersonalService")
public class SysTablePersonalServiceImpl implements SysTablePersonalService {

    @Autowired
    TablePersonalMapper tablePersonalMapper;

    @Override
    public ResultJSON queryByUserIdMenuId(String userId, String menuId, String tName) {
        ResultJSON resultJSON = null;
        // The template is used only when the user has no rows at all for this menu and table, so a
        // result is never a mix of both.
        List<TablePersonal> list = tablePersonalMapper.selectByByUserIdMenuId(userId, menuId, tName);
        if (list == null || list.size() == 0) {
            list = tablePersonalMapper.selectByByUserIdMenuId("default", menuId, tName);
        }
        resultJSON = JSONTools.toResultJSON(list);
        return resultJSON;
    }


    @Override
    @Transactional
    public ResultJSON modify(String userId, String menuId, String row, String col, String tName) {
        ResultJSON resultJSON = null;
        // The parsed row supplies only its userId, which decides whether to copy, and its prop;
        // the values written come from the database row re-read below.
        TablePersonal tablePersonal = JSON.parseObject(row, new TypeReference<TablePersonal>() {
        });
        checkPersonal(tablePersonal, userId, menuId, tName);
        // Re-read after checkPersonal so the update hits the user's own copy rather than the
        // template row the client may have sent.
        tablePersonal = tablePersonalMapper.selectByByUserIdMenuIdProp(userId, menuId,tablePersonal.getProp(), tName);
        // The flags go from "1" to "0", and from "0" or any other value to "1". align cycles left,
        // center, right and back to left, and any other value becomes center. An unknown col
        // changes nothing, but the row is still written back.
        if (col.equals("showFlag")) {
            if (tablePersonal.getShowFlag().equals("1")) {
                tablePersonal.setShowFlag("0");
            } else if (tablePersonal.getShowFlag().equals("0")) {
                tablePersonal.setShowFlag("1");
            } else {
                tablePersonal.setShowFlag("1");
            }
        } else if (col.equals("sortable")) {
            if (tablePersonal.getSortable().equals("1")) {
                tablePersonal.setSortable("0");
            } else if (tablePersonal.getSortable().equals("0")) {
                tablePersonal.setSortable("1");
            } else {
                tablePersonal.setSortable("1");
            }
        } else if (col.equals("align")) {
            if (tablePersonal.getAlign().equals("left")) {
                tablePersonal.setAlign("center");
            } else if (tablePersonal.getAlign().equals("center")) {
                tablePersonal.setAlign("right");
            } else if (tablePersonal.getAlign().equals("right")) {
                tablePersonal.setAlign("left");
            } else {
                tablePersonal.setAlign("center");
            }
        } else if (col.equals("exportFlag")) {
            if (tablePersonal.getExportFlag().equals("1")) {
                tablePersonal.setExportFlag("0");
            } else if (tablePersonal.getExportFlag().equals("0")) {
                tablePersonal.setExportFlag("1");
            } else {
                tablePersonal.setExportFlag("1");
            }
        }
        tablePersonalMapper.updateByPrimaryKey(tablePersonal);
        resultJSON = JSONTools.toResultJSON("");
        return resultJSON;
    }

    @Override
    public ResultJSON move(String userId, String menuId, String row, String type, String tName) throws Exception {
        ResultJSON resultJSON = null;
        TablePersonal tablePersonal = JSON.parseObject(row, new TypeReference<TablePersonal>() {
        });
        // list holds the template rows, so its size is taken as the column count and the last sort
        // position.
        List<TablePersonal> list = checkPersonal(tablePersonal, userId, menuId, tName);
        // Positions start at 1, and the sort comes from the client's row, not a fresh read. For
        // sort 3, the row at 2 gets 3 and the row at 3 gets 2.
        if (type.equals("up")) {
            if (tablePersonal.getSort() <= 1) {
                throw new Exception("该列已在最前端，无法移动");
            }
            TablePersonal up = tablePersonalMapper.selectByByUserIdMenuIdSort(userId, menuId, tablePersonal.getSort() - 1, tName);
            TablePersonal down = tablePersonalMapper.selectByByUserIdMenuIdSort(userId, menuId, tablePersonal.getSort(), tName);
            up.setSort(tablePersonal.getSort());
            down.setSort(tablePersonal.getSort() - 1);
            tablePersonalMapper.updateByPrimaryKey(up);
            tablePersonalMapper.updateByPrimaryKey(down);
        } else if (type.equals("down")) {
            // A row already at the last position is refused; otherwise it swaps sort with the row
            // one place later.
            if (tablePersonal.getSort() >= list.size()) {
                throw new Exception("该列已在最后端，无法移动");
            }
            TablePersonal up = tablePersonalMapper.selectByByUserIdMenuIdSort(userId, menuId, tablePersonal.getSort(), tName);
            TablePersonal down = tablePersonalMapper.selectByByUserIdMenuIdSort(userId, menuId, tablePersonal.getSort() + 1, tName);
            up.setSort(tablePersonal.getSort() + 1);
            down.setSort(tablePersonal.getSort());
            tablePersonalMapper.updateByPrimaryKey(up);
            tablePersonalMapper.updateByPrimaryKey(down);
        }
        resultJSON = JSONTools.toResultJSON("");
        return resultJSON;
    }

    @Override
    public ResultJSON widthDragend(String userId, String menuId, String prop, String width, String tName) {
        ResultJSON resultJSON = null;
        // The prop may exist only in the template, so the default row is fetched to let
        // checkPersonal decide whether to copy.
        TablePersonal tablePersonal = tablePersonalMapper.selectByByUserIdMenuIdProp(userId, menuId, prop, tName);
        if (tablePersonal == null) {
            tablePersonal = tablePersonalMapper.selectByByUserIdMenuIdProp("default", menuId, prop, tName);
        }
        checkPersonal(tablePersonal, userId, menuId, tName);
        // Re-read to get the user's own row after any copy; width is stored as the string sent.
        tablePersonal = tablePersonalMapper.selectByByUserIdMenuIdProp(userId, menuId, prop, tName);
        tablePersonal.setWidth(width);
        tablePersonalMapper.updateByPrimaryKey(tablePersonal);
        resultJSON = JSONTools.toResultJSON("");
        return resultJSON;
    }

    @Override
    public ResultJSON queryTNameByUserIdMenuId(String userId, String menuId) {
        ResultJSON resultJSON = null;
        // Table names come only from the template, so userId has no effect on the result.
        List<String> list = tablePersonalMapper.selectTNameByByUserIdMenuId("default", menuId);
        resultJSON = JSONTools.toResultJSON(list);
        return resultJSON;
    }

    @Override
    public ResultJSON indexDragend(String userId, String menuId, int oldSort, int newSort, String tName) {
        ResultJSON resultJSON = null;
        TablePersonal tablePersonal = tablePersonalMapper.selectByByUserIdMenuIdSort(userId, menuId, oldSort, tName);
        if (tablePersonal == null) {
            tablePersonal = tablePersonalMapper.selectByByUserIdMenuIdSort("default", menuId, oldSort, tName);
        }
        checkPersonal(tablePersonal, userId, menuId, tName);
        tablePersonal = tablePersonalMapper.selectByByUserIdMenuIdSort(userId, menuId, oldSort, tName);
        // Dragging from 2 to 5 passes range 3..5 with -1, so those rows become 2..4. Dragging from
        // 5 to 2 passes 2..4 with +1. The dragged row lies outside the range and is saved with
        // newSort afterwards; equal positions shift nothing.
        if (newSort > oldSort) {//向后拖动，其他项向前位移
            tablePersonalMapper.updateForDragend(userId, menuId, tName, oldSort + 1, newSort, -1);
        } else if (newSort < oldSort) {//向前拖动，其他项向后位移
            tablePersonalMapper.updateForDragend(userId, menuId, tName, newSort, oldSort - 1, 1);
        }
        tablePersonal.setSort(newSort);
        tablePersonalMapper.updateByPrimaryKey(tablePersonal);
        resultJSON = JSONTools.toResultJSON("");
        return resultJSON;
    }

    @Override
    public ResultJSON restore(String userId, String menuId, String tName) {
        ResultJSON resultJSON = null;
        // Deleting the user's rows is the whole reset, because later reads then fall back to the
        // template.
        tablePersonalMapper.deleteByUserIdMenuIdTname(userId, menuId, tName);
        resultJSON = JSONTools.toResultJSON("");
        return resultJSON;
    }

    @Override
    @Transactional
    public ResultJSON add(String json) {
        // Every entry is taken to share the first entry's menuId and tName. The template for that
        // pair is deleted, and the entries are inserted with whatever userId each carries, all in
        // one transaction.
        List<TablePersonal> list = JSON.parseObject(json, new TypeReference<List<TablePersonal>>() {
        });
        if (list.size() == 0) {
            // An empty list leaves the template untouched and returns an error code with a "no
            // data" message.
            return JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, "无数据");
        }
        String menuId = list.get(0).getMenuId();
        String tName = list.get(0).getTName();
        tablePersonalMapper.deleteByUserIdMenuIdTname("default", menuId, tName);
        for (int i = 0; i < list.size(); i++) {
            tablePersonalMapper.insert(list.get(i));
        }
        return JSONTools.toResultJSON("");
    }


    /**
     * Returns the template rows for the menu and table. If the given row belongs to "default",
     * each template row is re-keyed to userId and inserted, and the returned objects then carry
     * userId. Otherwise nothing is written.
     */
    private List<TablePersonal> checkPersonal(TablePersonal tablePersonal, String userId, String menuId, String tName) {
        List<TablePersonal> list = tablePersonalMapper.selectByByUserIdMenuId("default", menuId, tName);
        if (tablePersonal.getUserId().equals("default")) {
            for (TablePersonal temp : list) {
                temp.setUserId(userId);
                tablePersonalMapper.insert(temp);
            }
        }
        return list;
    }
}
