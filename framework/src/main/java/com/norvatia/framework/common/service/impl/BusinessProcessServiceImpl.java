/*
 * Keeps the registry of BusinessProcess rows. Each row links a workflow process key to a business
 * table, its service name, page paths for each client, database connection settings and a SQL that
 * reads a business name. Rows are soft-deleted: live rows have cancel_flag "0" and remove sets
 * "9". query, the duplicate check in save and queryBusinessPageByFlowId only look at "0" rows.
 * Every result is wrapped through JSONTools.toResultJSON.
 */
package com.norvatia.framework.common.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norvatia.framework.common.mapper.BusinessProcessMapper;
import com.norvatia.framework.common.model.BusinessProcess;
import com.norvatia.framework.common.service.BusinessProcessService;
import com.norvatia.tools.JSONTools;
import com.norvatia.tools.model.common.ResponseCodeMsg;
import com.norvatia.tools.model.common.ResultJSON;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered under the bean name "BusinessProcessService", so lookups by that name resolve to this
 * class.
 */
@Service("BusinessProcessService")
public class BusinessProcessServiceImpl extends ServiceImpl<BusinessProcessMapper, BusinessProcess> implements BusinessProcessService {
    @Autowired
    BusinessProcessMapper businessProcessMapper;

    @Override
    public ResultJSON query(int page, int rows) {
        ResultJSON resultJSON = null;
        // Page number and page size. For example, page 2 with rows 10 asks for the 11th to 20th
        // live rows.
        Page<BusinessProcess> pageInfo = new Page<BusinessProcess>(page, rows);
        QueryWrapper<BusinessProcess> queryWrapper  = new QueryWrapper<>();
        queryWrapper.eq("cancel_flag", "0");
        Page<BusinessProcess> list = businessProcessMapper.selectPage(pageInfo, queryWrapper);
        resultJSON = JSONTools.toResultJSON(list);
        return resultJSON;
    }

    @Override
    public ResultJSON save(String json, String userId) {
        BusinessProcess businessProcess = JSON.parseObject(json, new TypeReference<BusinessProcess>(){});
        // An empty id means a new row; any other id takes the update branch.
        if (StringUtils.isEmpty(businessProcess.getId())) {
            QueryWrapper<BusinessProcess> queryWrapper  = new QueryWrapper<>();
            queryWrapper.eq("cancel_flag", "0");
            queryWrapper.eq("process_key", businessProcess.getProcessKey());
            // Looks only among live rows with the same process_key. A key that was soft-deleted
            // can be registered again.
            BusinessProcess temp = businessProcessMapper.selectOne(queryWrapper);
            if(temp != null) {
                // Refuses the duplicate with CODE_EX and a message saying the process already
                // exists, and inserts nothing.
                return JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, "该流程已存在，不允许重复");
            }else {
                businessProcess.setCancelFlag("0");
                businessProcess.setAddId(userId);
                businessProcess.setAddTime(new Date());
                businessProcessMapper.insert(businessProcess);
            }
        } else {
            // The update branch stamps only the modify fields. It does no duplicate check, so a
            // changed processKey is written as given.
            businessProcess.setModifyId(userId);
            businessProcess.setModifyTime(new Date());
            businessProcessMapper.updateById(businessProcess);
        }
        // Both insert and update report success with an empty string as data.
        return JSONTools.toResultJSON("");
    }

    @Override
    public ResultJSON remove(String id, String userId) {
        // The id must name an existing row: selectById returns null for an unknown id, and the
        // next line would then throw a NullPointerException.
        BusinessProcess businessProcess = businessProcessMapper.selectById(id);
        // Soft delete: the row stays in place, and the "0" filters hide it.
        businessProcess.setCancelFlag("9");
        businessProcess.setCancelId(userId);
        businessProcess.setCancelTime(new Date());
        businessProcessMapper.updateById(businessProcess);
        return JSONTools.toResultJSON("");
    }

    @Override
    public ResultJSON queryBusinessProcess(String processDefinitionKey, String tableName) {
        // Matches on both process key and table name through a custom mapper query. A missing
        // match is passed on as null data.
        BusinessProcess businessProcess = businessProcessMapper.selectByProcessKeyTableName(processDefinitionKey, tableName);
        return JSONTools.toResultJSON(businessProcess);
    }

    @Override
    public ResultJSON addBusinessProcess(String tableName, String serviceName, String processName, String processKey, String pathWeb, String pathApp, String pathApplet, String driver, String url, String username, String password) {
        ResultJSON resultJSON = null;
        // Idempotent: a row is inserted only when none exists for this key and table, and an
        // existing row is left unchanged.
        BusinessProcess businessProcess = businessProcessMapper.selectByProcessKeyTableName(processKey, tableName);
        if(businessProcess == null) {
            businessProcess = new BusinessProcess();
            businessProcess.setDbTableName(tableName);
            businessProcess.setServiceName(serviceName);
            businessProcess.setProcessName(processName);
            businessProcess.setProcessKey(processKey);
            businessProcess.setPathWeb(pathWeb);
            businessProcess.setPathApp(pathApp);
            businessProcess.setPathApplet(pathApplet);
            businessProcess.setDbDriver(driver);
            businessProcess.setDbUrl(url);
            businessProcess.setDbUsername(username);
            businessProcess.setDbPassword(password);
            // A placeholder business-name SQL. The table name is joined into the text while #{id}
            // stays a parameter to bind later. For example, table ORDERS gives: select '请维护业务名称'
            // as businessName from ORDERS t where t.id = #{id}.
            String sql = "select '请维护业务名称' as businessName  from " + tableName + "  t where t.id = #{id}";
            businessProcess.setBusinessNameSql(sql);
            businessProcessMapper.insert(businessProcess);
        }
        // Reports "success" both when a row was inserted and when one already existed.
        resultJSON = JSONTools.toResultJSON("success");
        return resultJSON;
    }

    /**
     * 获取业务页面路径
     *
     * @param flowId
     * @return
     */
    @Override
    public ResultJSON queryBusinessPageByFlowId(String flowId) {
        ResultJSON resultJSON = null;
        QueryWrapper<BusinessProcess> queryWrapper  = new QueryWrapper<>();
        queryWrapper.eq("cancel_flag", "0");
        // The flowId is matched against process_key. selectOne gives null when nothing matches,
        // and MyBatis-Plus throws if more than one live row matches.
        queryWrapper.eq("process_key", flowId);
        BusinessProcess businessProcess = businessProcessMapper.selectOne(queryWrapper);
        resultJSON = JSONTools.toResultJSON(businessProcess);
        return resultJSON;
    }

}
