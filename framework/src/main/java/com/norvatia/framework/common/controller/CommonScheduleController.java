/*
 * Provides /CommonSchedule endpoints that list, process, reassign and delete entries through
 * CommonScheduleService and return its ResultJSON. The user-based listings and the deal action
 * take the acting user from the userId request header, while changeUser takes userId as a request
 * parameter. Each handler builds a CODE_EX result with the full exception information on any
 * Exception, then prints the stack trace. It returns from finally, so a ResultJSON body is always
 * sent.
 */
package com.norvatia.framework.common.controller;

import com.norvatia.framework.common.service.CommonScheduleService;
import com.norvatia.tools.ExceptionTools;
import com.norvatia.tools.JSONTools;
import com.norvatia.tools.model.common.ResponseCodeMsg;
import com.norvatia.tools.model.common.ResultJSON;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/CommonSchedule")
public class CommonScheduleController {
    /**
     * Single injected service; the controller keeps no state between requests.
     */
    @Autowired
    private CommonScheduleService commonScheduleService;


    @RequestMapping("/queryByUserId")
    public ResultJSON queryByUserId(int page, int rows,String businessName, String queryDateStart,
        String queryDateEnd,HttpServletRequest request) {
        ResultJSON resultJSON = null;
        // A missing userId header yields null, which is passed to the service unchanged together
        // with the filter and paging values.
        String userId = request.getHeader("userId");
        try {
            resultJSON = commonScheduleService.queryByUserId(page, rows, userId, businessName, queryDateStart, queryDateEnd);
        } catch (Exception e) {
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
            e.printStackTrace();
        } finally {
            return resultJSON;
        }
    }
    
    @RequestMapping("/queryHistoryByUserId")
    public ResultJSON queryHistoryByUserId(int page, int rows,String businessName, String queryDateStart,
        String queryDateEnd,HttpServletRequest request) {
        ResultJSON resultJSON = null;
        String userId = request.getHeader("userId");
        try {
            // Takes the same inputs as queryByUserId; only the service method called differs.
            resultJSON = commonScheduleService.queryHistoryByUserId(page, rows, userId, businessName, queryDateStart, queryDateEnd);
        } catch (Exception e) {
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
            e.printStackTrace();
        } finally {
            return resultJSON;
        }
    }
    @RequestMapping("/queryByProcessInstanceId")
    public ResultJSON queryByProcessInstanceId(int page, int rows,String processInstanceId, HttpServletRequest request) {
        ResultJSON resultJSON = null;
        try {
            // Paging and processInstanceId are the only values passed on; no caller identity is
            // sent.
            resultJSON = commonScheduleService.queryByProcessInstanceId(page, rows, processInstanceId);
        } catch (Exception e) {
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
            e.printStackTrace();
        } finally {
            return resultJSON;
        }
    }
    
    @RequestMapping("/deal")
    public ResultJSON deal(String id, HttpServletRequest request) {
        ResultJSON resultJSON = null;
        String userId = request.getHeader("userId");
        try {
            // deal is mapped without a method restriction, so even a GET reaches it; the acting
            // user comes from the header read above.
            resultJSON = commonScheduleService.deal(id, userId);
        } catch (Exception e) {
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
            e.printStackTrace();
        } finally {
            return resultJSON;
        }
    }
    @RequestMapping(value = "/changeUser", method = RequestMethod.POST)
    public ResultJSON changeUser(String id,String userId, HttpServletRequest request) {
        ResultJSON resultJSON = null;
        try {
            // Here userId is a request parameter that names the user passed to the service, not
            // the header value used elsewhere in this controller.
            resultJSON = commonScheduleService.changeUser(id , userId);
        } catch (Exception e) {
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
            e.printStackTrace();
        } finally {
            return resultJSON;
        }
    }
    @RequestMapping(value = "/deleteById", method = RequestMethod.POST)
    public ResultJSON deleteById(String id, HttpServletRequest request) {
        ResultJSON resultJSON = null;
        try {
            // Only the id is passed; no caller identity from the headers reaches the service for
            // deletion.
            resultJSON = commonScheduleService.deleteById(id);
        } catch (Exception e) {
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
            e.printStackTrace();
        } finally {
            return resultJSON;
        }
    }
}
