/*
 * Exposes workflow and to-do operations under /api/Common as REST endpoints, each a thin wrapper
 * that passes its request values unchanged to one of three injected services and returns that
 * service's ResultJSON. CommonScheduleService handles to-do items, task users and business status;
 * BusinessProcessService adds and looks up process records; CommonService runs SQL and procedure
 * updates. Every endpoint shares the same error path: an Exception is printed and turned into a
 * CODE_EX result with the text from ExceptionTools.getExceptionAllinformation. The controller
 * keeps no state between calls beyond the three service references.
 */
package com.norvatia.framework.common.api;

import com.norvatia.framework.common.service.BusinessProcessService;
import com.norvatia.framework.common.service.CommonScheduleService;
import com.norvatia.framework.common.service.CommonService;
import com.norvatia.tools.ExceptionTools;
import com.norvatia.tools.JSONTools;
import com.norvatia.tools.model.common.ResponseCodeMsg;
import com.norvatia.tools.model.common.ResultJSON;

import java.util.Date;
import java.util.HashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * <P> Title: CommonAPI.java</P>
 */
@RestController
@RequestMapping("/api/Common")
public class CommonAPI {

    /**
     * Serves the SQL and procedure-update endpoints.
     */
    @Autowired
    CommonService commonService;
    /**
     * Serves the to-do, task-user, business-name and business-status endpoints.
     */
    @Autowired
    CommonScheduleService commonScheduleService;
    /**
     * Serves adding and querying process records.
     */
    @Autowired
    BusinessProcessService businessProcessService;

    /**
     * 变更节点审批人
     *
     * @param taskId
     * @param dealUserId
     */
    @RequestMapping(value = "/changeProcessNextUser",method = RequestMethod.POST)
    public ResultJSON changeProcessNextUser(String taskId, String dealUserId){
        // Pattern shared by every endpoint: the result starts null and the return inside finally
        // overrides anything thrown, so an Error from the service is discarded and the caller
        // receives null, while an Exception becomes a CODE_EX result.
        ResultJSON resultJSON = null;
        try {
            resultJSON = commonScheduleService.changeProcessNextUser(taskId, dealUserId);
        } catch (Exception ex) {
            ex.printStackTrace();
            // The CODE_EX message carries the exception text, so the client sees the failure
            // detail in the response.
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
        } finally {
            return resultJSON;
        }
    }

    /**
     * 执行更新Sql语句
     *
     * @param sql
     * @return
     */
    @RequestMapping(value = "/updateSql",method = RequestMethod.POST)
    public ResultJSON updateSql(String sql){
        // The sql request parameter is handed to CommonService.updateSql as received; this
        // controller does not inspect it.
        ResultJSON resultJSON = null;
        try {
            resultJSON = commonService.updateSql(sql);
        } catch (Exception ex) {
            ex.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
        } finally {
            return resultJSON;
        }
    }

    /**
     * 根据id删除待办
     *
     * @param id
     * @return
     */
    @RequestMapping(value = "/deleteScheduleById",method = RequestMethod.POST)
    public ResultJSON deleteScheduleById(String id){
        ResultJSON resultJSON = null;
        try {
            // id identifies the to-do record, which is deleted through the schedule service.
            resultJSON = commonScheduleService.deleteById(id);
        } catch (Exception ex) {
            ex.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
        } finally {
            return resultJSON;
        }
    }

    /**
     * 流程待办处理
     *
     * @param taskId
     * @param dealUserId
     * @param flag
     * @return
     */
    @RequestMapping(value = "/dealProcessSchedule",method = RequestMethod.POST)
    public ResultJSON dealProcessSchedule(String taskId,String dealUserId,String flag){
        ResultJSON resultJSON = null;
        try {
            // flag is passed through untouched; what it selects is decided by dealProcessSchedule.
            resultJSON = commonScheduleService.dealProcessSchedule(taskId, dealUserId, flag);
        } catch (Exception ex) {
            ex.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
        } finally {
            return resultJSON;
        }
    }

    /**
     * 添加流程信息
     *
     * @param tableName
     * @param serviceName
     * @param processName
     * @param processKey
     * @param pathWeb
     * @param pathApp
     * @param pathApplet
     * @param driver
     * @param url
     * @param username
     * @param password
     * @return
     */
    @RequestMapping(value = "/addBusinessProcess",method = RequestMethod.POST)
    public ResultJSON addBusinessProcess(String tableName, String serviceName, String processName, String processKey, String pathWeb, String pathApp, String pathApplet, String driver, String url, String username, String password){
        ResultJSON resultJSON = null;
        try {
            // All eleven values go to the service as strings; the controller itself does not use
            // driver, url, username or password.
            resultJSON = businessProcessService.addBusinessProcess(tableName, serviceName, processName, processKey, pathWeb, pathApp, pathApplet, driver, url, username, password);
        } catch (Exception ex) {
            ex.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
        } finally {
            return resultJSON;
        }
    }

    /**
     * 查询流程信息
     *
     * @param processDefinitionKey
     * @param tableName
     * @return
     */
    @RequestMapping(value = "/queryBusinessProcess", method = RequestMethod.GET)
    public ResultJSON queryBusinessProcess(String processDefinitionKey, String tableName){
        ResultJSON resultJSON = null;
        try {
            // GET, so both values come from the query string; since they carry no annotation, an
            // absent one is passed as null.
            resultJSON = businessProcessService.queryBusinessProcess(processDefinitionKey, tableName);
        } catch (Exception ex) {
            ex.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
        } finally {
            return resultJSON;
        }
    }

    /**
     * 查询业务名称
     *
     * @param processDefinitionKey
     * @param tableName
     * @param businessId
     * @return
     */
    @RequestMapping(value = "/queryBusinessName", method = RequestMethod.GET)
    public ResultJSON queryBusinessName(String processDefinitionKey, String tableName, String businessId){
        ResultJSON resultJSON = null;
        try {
            // Same binding as queryBusinessProcess, with businessId added; a missing value reaches
            // the service as null.
            resultJSON = commonScheduleService.queryBusinessName(processDefinitionKey, tableName, businessId);
        } catch (Exception ex) {
            ex.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
        } finally {
            return resultJSON;
        }
    }

    /**
     * 修改业务流程状态
     *
     * @param processInstanceId
     * @param processDefinitionKey
     * @param tableName
     * @param businessId
     * @param status
     * @return
     */
    @RequestMapping(value = "/changeBusinessStatus", method = RequestMethod.POST)
    public ResultJSON changeBusinessStatus(String processInstanceId, String processDefinitionKey, String tableName, String businessId, String status){
        ResultJSON resultJSON = null;
        try {
            // All five values are passed unchanged; the controller neither checks status nor looks
            // up the process instance.
            resultJSON = commonScheduleService.changeBusinessStatus(processInstanceId, processDefinitionKey, tableName, businessId, status);
        } catch (Exception ex) {
            ex.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
        } finally {
            return resultJSON;
        }
    }

    /**
     * 为多个用户添加流程待办
     *
     * @param users
     * @param processName
     * @param processInstanceId
     * @param taskId
     * @param processDefinitionKey
     * @param startUserId
     * @param startTime
     * @param businessId
     * @param tableName
     * @return
     */
    @RequestMapping(value = "/addProcessScheduleUsers", method = RequestMethod.POST)
    public ResultJSON addProcessScheduleUsers(String users, String processName, String processInstanceId, String taskId, String processDefinitionKey, String startUserId, Date startTime, String businessId, String tableName){
        ResultJSON resultJSON = null;
        try {
            // users is passed as a single string to addProcessScheduleUsers; startTime is bound as
            // a Date, so the request value must be one Spring can convert.
            resultJSON = commonScheduleService.addProcessScheduleUsers(users, processName, processInstanceId, taskId, processDefinitionKey, startUserId, startTime, businessId, tableName);
        } catch (Exception ex) {
            ex.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
        } finally {
            return resultJSON;
        }
    }

    /**
     * 为单个用户添加流程待办
     *
     * @param userId
     * @param processName
     * @param processInstanceId
     * @param taskId
     * @param processDefinitionKey
     * @param startUserId
     * @param startTime
     * @param businessId
     * @param tableName
     * @return
     */
    @RequestMapping(value = "/addProcessScheduleUser", method = RequestMethod.POST)
    public ResultJSON addProcessScheduleUser(String userId, String processName, String processInstanceId, String taskId, String processDefinitionKey, String startUserId, Date startTime, String businessId, String tableName){
        ResultJSON resultJSON = null;
        try {
            // Same fields as the multi-user endpoint but for one userId, routed to
            // addProcessSchedule instead.
            resultJSON = commonScheduleService.addProcessSchedule(userId, processName, processInstanceId, taskId, processDefinitionKey, startUserId, startTime, businessId, tableName);
        } catch (Exception ex) {
            ex.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
        } finally {
            return resultJSON;
        }
    }

    /**
     * 关闭流程待办
     *
     * @param processInstanceId
     * @return
     */
    @RequestMapping(value = "/closeProcessInstance", method = RequestMethod.POST)
    public ResultJSON closeProcessInstance(String processInstanceId){
        ResultJSON resultJSON = null;
        try {
            // Only the process instance id is sent; closing its to-dos is left to the schedule
            // service.
            resultJSON = commonScheduleService.closeProcessInstance(processInstanceId);
        } catch (Exception ex) {
            ex.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
        } finally {
            return resultJSON;
        }
    }

    /**
     * 更新流程
     *
     * @param map
     * @return
     */
    @RequestMapping(value = "/updateProcByMap")
    public ResultJSON updateProcByMap(@RequestBody HashMap<String, Object> map){
        ResultJSON resultJSON = null;
        try {
            // No HTTP method is given, so any method maps here; the map is read from the JSON
            // request body, not from parameters.
            resultJSON = commonService.updateProcByMap(map);
        } catch (Exception ex) {
            ex.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
        } finally {
            return resultJSON;
        }
    }

    /**
     * 更新流程
     *
     * @param map
     * @return
     */
    @RequestMapping(value = "/updateProcByString")
    public ResultJSON updateProcByString(String map){
        ResultJSON resultJSON = null;
        try {
            // Same target as updateProcByMap, but the map arrives as a single string parameter and
            // is passed to updateProcByString as is.
            resultJSON = commonService.updateProcByString(map);
        } catch (Exception ex) {
            ex.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
        } finally {
            return resultJSON;
        }
    }
}
