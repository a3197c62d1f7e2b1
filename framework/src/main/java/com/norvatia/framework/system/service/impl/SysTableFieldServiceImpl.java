/*
 * Keeps per-column metadata rows (TableField) for one table: labels, widths, alignment, controller
 * type and flags, together with the module, service, package and output paths shared by the whole
 * table. query loads a table's rows, and save inserts new columns with display defaults or
 * refreshes existing ones. update rewrites the table-level values onto every supplied row, remove
 * deletes a single row, and queryDefault builds an unsaved list of standard audit and process
 * columns for a database type. save and update both take a form JSON object holding table-level
 * values and a JSON array of rows, and set sort from each row's array position, so the order the
 * caller sends becomes the stored order.
 */
package com.norvatia.framework.system.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.norvatia.framework.system.mapper.TableFieldMapper;
import com.norvatia.framework.system.model.TableField;
import com.norvatia.framework.system.service.SysTableFieldService;
import com.norvatia.tools.JSONTools;
import com.norvatia.tools.model.common.ResponseCodeMsg;
import com.norvatia.tools.model.common.ResultJSON;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered under the bean name "SysTableFieldService".
 */
@Service("SysTableFieldService")
public class SysTableFieldServiceImpl implements SysTableFieldService {

    @Autowired
    public TableFieldMapper tableFieldMapper;

    @Override
    public ResultJSON query(String userId, String tableName) {
        ResultJSON resultJSON = null;
        // A mapper exception is reported with the same "no maintenance information" message as an
        // empty result, so callers cannot tell the two apart; only the printed stack trace shows
        // the cause.
        try {
            List<TableField> listTemp = tableFieldMapper.selectByTableName(tableName);

            if (listTemp == null || listTemp.size() < 1) {
                resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, "表：" + tableName + " 无维护信息");
            } else {
                resultJSON = JSONTools.toResultJSON(listTemp);
            }
        } catch (Exception ex) {
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, "表：" + tableName + " 无维护信息");
            ex.printStackTrace();
        } finally {
            // Because the return sits in finally, the method always yields resultJSON, and any
            // throwable raised in the try or catch blocks is discarded.
            return resultJSON;
        }
    }

    @Override
    public ResultJSON save(String userId, String form, String json) {
        ResultJSON resultJSON = null;
        // processKey stays empty in save: new rows get "", and existing rows keep their own key,
        // falling back to "" only when it is null.
        String processKey = "";
        JSONObject jsonObject = JSON.parseObject(form);

        List<TableField> list = JSON.parseObject(json, new TypeReference<List<TableField>>() {
        });

        // An empty array is rejected before anything is written.
        if (list.size() == 0) {
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, "无字段信息,无法保存");
            return resultJSON;
        }

        // Table-level values come from the form; a missing key yields null, which is then written
        // onto every row.
        String tableName = jsonObject.getString("tableName");
        String moduleName = jsonObject.getString("moduleName");
        String serviceName = jsonObject.getString("serviceName");
        String parentPackageName = jsonObject.getString("parentPackageName");
        String tablespace = jsonObject.getString("tablespace");
        String javaPath = jsonObject.getString("javaPath");
        String vuePath = jsonObject.getString("vuePath");
        String appPath = jsonObject.getString("appPath");


        for (int i = 0; i < list.size(); i++) {
            TableField tableField = list.get(i);
            // A null or empty id marks a new column, which gets the shared values plus display
            // defaults and is inserted; any other row takes the else branch and is updated by
            // primary key.
            if (StringUtils.isEmpty(tableField.getId())) {
                tableField.setTableName(tableName);
                tableField.setTablespace(tablespace);
                tableField.setTablePrefix(getTablePrefix(tableName));
                tableField.setModuleName(moduleName);
                tableField.setServiceName(serviceName);
                tableField.setParentPackageName(parentPackageName);
                tableField.setVuePath(vuePath);
                tableField.setJavaPath(javaPath);
                tableField.setAppPath(appPath);
                tableField.setProcessKey(processKey);
                tableField.setSort(i + 1);
                // Matching is exact and case-sensitive: "VARCHAR2"/"varchar" are centred text,
                // "NUMBER"/"int"/"float"/"double" are right-aligned text, "DATE"/"datetime" get a
                // date-time control, lowercase "date" a date control, and anything else, such as
                // "INT", falls through to centred text.
                if (tableField.getFieldType().equals("VARCHAR2") || tableField.getFieldType().equals("varchar")) {
                    tableField.setControllerType("单行文本");
                    tableField.setAlign("center");
                } else if (tableField.getFieldType().equals("NUMBER") || tableField.getFieldType().equals("int")
                        || tableField.getFieldType().equals("float") || tableField.getFieldType().equals("double")) {
                    tableField.setControllerType("单行文本");
                    tableField.setAlign("right");
                } else if (tableField.getFieldType().equals("DATE") || tableField.getFieldType().equals("datetime")) {
                    tableField.setControllerType("日期时间");
                    tableField.setAlign("center");
                } else if (tableField.getFieldType().equals("date")) {
                    tableField.setControllerType("日期");
                    tableField.setAlign("center");
                } else {
                    tableField.setControllerType("单行文本");
                    tableField.setAlign("center");
                }
                // The width is 60 per character of the comment, kept as a string; a
                // three-character comment gives "180", and a null comment counts as length 0,
                // giving "0".
                tableField.setWidth(StringUtils.length(tableField.getFieldComment()) * 60 + "");
                tableField.setLabel(tableField.getFieldComment());
                // New columns start with input, require, query, fuzzy, date, show and sortable all
                // "0" and export "1"; the caller adjusts these later through update.
                tableField.setInputFlag("0");
                tableField.setRequireFlag("0");
                tableField.setQueryFlag("0");
                tableField.setFuzzyFlag("0");
                tableField.setDateFlag("0");
                tableField.setShowFlag("0");
                tableField.setExportFlag("1");
                tableField.setProp("");
                tableField.setHeaderAlign("center");
                tableField.setFormatter("");
                tableField.setSortable("0");
                tableField.setColType("text");
                tableFieldMapper.insert(tableField);
            } else {
                // Existing rows only get sort and the table-level values refreshed; their display
                // settings are stored exactly as sent in the JSON.
                tableField.setSort(i + 1);
                tableField.setTableName(tableName);
                tableField.setTablespace(tablespace);
                tableField.setTablePrefix(getTablePrefix(tableName));
                tableField.setModuleName(moduleName);
                tableField.setServiceName(serviceName);
                tableField.setParentPackageName(parentPackageName);
                tableField.setVuePath(vuePath);
                tableField.setJavaPath(javaPath);
                tableField.setAppPath(appPath);
                tableField.setProcessKey(StringUtils.defaultString(tableField.getProcessKey(), processKey));
                tableFieldMapper.updateByPrimaryKey(tableField);
            }
        }
        resultJSON = JSONTools.toResultJSON(list);
        return resultJSON;
    }

    /**
     * Splits on underscores and keeps the first two segments when there are more than two,
     * otherwise the first: "SYS_ROLE_USER" gives "SYS_ROLE", "SYS_ROLE" gives "SYS", "ROLE" gives
     * "". Because split drops trailing empty segments, "SYS_ROLE_" gives "SYS", and "_A_B" gives
     * "_A"; tableName must not be null.
     */
    private String getTablePrefix(String tableName) {
        String[] arr;
        String result = "";
        if (tableName.contains("_")) {
            arr = tableName.split("_");
            if (arr.length > 2) {
                result = arr[0] + "_" + arr[1];
            } else {
                result = arr[0];
            }
        } else {
            result = "";
        }

        return result;
    }


    @Override
    public ResultJSON queryDefault(String dbType) {
        ResultJSON resultJSON = null;
        List<TableField> list = getDefaultField(dbType);
        resultJSON = JSONTools.toResultJSON(list);
        return resultJSON;
    }

    @Override
    public ResultJSON update(String userId, String form, String json) {
        ResultJSON resultJSON = null;
        // Unlike save, tablePrefix, processKey and processName are taken from the form instead of
        // derived, tablespace is left untouched, and every row is updated by primary key, with no
        // inserts.
        JSONObject jsonObject = JSON.parseObject(form);

        List<TableField> list = JSON.parseObject(json, new TypeReference<List<TableField>>() {
        });

        if (list.size() == 0) {
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, "无字段信息,无法保存");
            return resultJSON;
        }

        String tableName = jsonObject.getString("tableName");
        String tablePrefix = jsonObject.getString("tablePrefix");
        String moduleName = jsonObject.getString("moduleName");
        String serviceName = jsonObject.getString("serviceName");
        String parentPackageName = jsonObject.getString("parentPackageName");
        String processKey = jsonObject.getString("processKey");
        String processName = jsonObject.getString("processName");
        String vuePath = jsonObject.getString("vuePath");
        String javaPath = jsonObject.getString("javaPath");
        String appPath = jsonObject.getString("appPath");

        for (int i = 0; i < list.size(); i++) {
            TableField tableField = list.get(i);

            tableField.setTableName(tableName);
            tableField.setTablePrefix(tablePrefix);
            tableField.setModuleName(moduleName);
            tableField.setServiceName(serviceName);
            tableField.setParentPackageName(parentPackageName);
            tableField.setProcessKey(processKey);
            tableField.setProcessName(processName);
            tableField.setVuePath(vuePath);
            tableField.setJavaPath(javaPath);
            tableField.setAppPath(appPath);
            // Sort is renumbered from the array position, so reordering the array reorders the
            // stored columns.
            tableField.setSort(i + 1);
            tableFieldMapper.updateByPrimaryKey(tableField);
        }
        resultJSON = JSONTools.toResultJSON(list);
        return resultJSON;
    }


    @Override
    public ResultJSON remove(String id) {
        ResultJSON resultJSON = null;
        // This is a hard delete; the row is removed, not flagged.
        tableFieldMapper.deleteByPrimaryKey(id);
        resultJSON = JSONTools.toResultJSON("");
        return resultJSON;
    }

    /**
     * fieldNames and fieldComments are parallel arrays of 19 entries, so index i pairs a column
     * name with its label; adding a column means adding to both at the same index. Nothing is
     * persisted; the list is only returned to the caller. dbType must not be null.
     */
    private List<TableField> getDefaultField(String dbType) {

        List<TableField> list = new ArrayList<>();
        String[] fieldNames = {"ID", "PROCESS_INSTANCE_ID", "PROCESS_INSTANCE_STATUS", "ADD_ID", "ADD_CODE", "ADD_NAME", "ADD_DEPT_CODE", "ADD_DEPT_NAME",
                "ADD_TIME", "MODIFY_ID", "MODIFY_CODE", "MODIFY_NAME", "MODIFY_TIME",
                "CANCEL_ID", "CANCEL_CODE", "CANCEL_NAME", "CANCEL_TIME", "CANCEL_FLAG", "BELONG_ID"};
        String[] fieldComments = {"主键", "流程id", "流程状态", "添加人id", "添加人编码", "添加人名称", "添加部门编码", "添加部门名称", "添加时间",
                "修改人id", "修改人编码", "修改人名称", "修改时间", "作废人id", "作废人编码", "作废人名称", "作废时间", "作废标记", "BELONG_ID"};
        for (int i = 0; i < fieldNames.length; i++) {
            TableField tableField = new TableField();
            tableField.setFieldName(fieldNames[i]);
            tableField.setFieldComment(fieldComments[i]);
            tableField.setLabel(fieldComments[i]);
            // Any name containing "TIME" becomes a date-time column 160 wide, and the rest become
            // text 120 wide. Only "mysql" gives the lowercase types ("datetime", "varchar");
            // "oracle" and every other value get "DATE" and "VARCHAR2".
            if (fieldNames[i].contains("TIME")) {
                tableField.setWidth("160");
                if (dbType.equals("oracle")) {
                    tableField.setFieldType("DATE");
                } else if (dbType.equals("mysql")) {
                    tableField.setFieldType("datetime");
                } else {
                    tableField.setFieldType("DATE");
                }
                tableField.setControllerType("日期时间");
            } else {
                tableField.setWidth("120");
                if (dbType.equals("oracle")) {
                    tableField.setFieldType("VARCHAR2");
                } else if (dbType.equals("mysql")) {
                    tableField.setFieldType("varchar");
                } else {
                    tableField.setFieldType("VARCHAR2");
                }
                tableField.setControllerType("单行文本");
            }
            // This is a substring test, so ID, PROCESS_INSTANCE_ID, every *_ID and BELONG_ID get
            // data length 32, while names such as ADD_NAME, ADD_TIME or CANCEL_FLAG get 50.
            if (fieldNames[i].contains("ID")) {
                tableField.setDataLength(32);
            } else {
                tableField.setDataLength(50);
            }

            // Only the exact name "ID" gets pkFlag and nullFlag "1"; every other default column
            // gets "0" for both.
            if (fieldNames[i].equals("ID")) {
                tableField.setNullFlag("1");
                tableField.setPkFlag("1");
            } else {
                tableField.setNullFlag("0");
                tableField.setPkFlag("0");
            }
            tableField.setSort(i + 1);
            tableField.setDataPrecision(0);
            tableField.setInputFlag("0");
            tableField.setRequireFlag("0");
            tableField.setQueryFlag("0");
            tableField.setFuzzyFlag("0");
            tableField.setDateFlag("0");
            tableField.setShowFlag("0");
            tableField.setProp("");
            tableField.setHeaderAlign("center");
            tableField.setAlign("center");
            tableField.setFormatter("");
            tableField.setSortable("0");
            tableField.setColType("text");
            tableField.setProcessKey("");
            list.add(tableField);
        }
        return list;
    }


}
