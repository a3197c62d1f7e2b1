/*
 * Exposes HTTP endpoints under /BusinessProcess that pass their request parameters to
 * BusinessProcessService and return its ResultJSON unchanged; save and remove also pass the
 * caller's userId header. Every handler has the same shape: it starts with a null result and calls
 * the service inside try. If an Exception is thrown, it swaps in a CODE_EX result that carries the
 * full exception information. It then returns from finally, so the client gets a ResultJSON body
 * instead of an error page.
 */
package com.norvatia.framework.common.controller;

import com.norvatia.framework.common.service.BusinessProcessService;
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
@RequestMapping("/BusinessProcess")
public class BusinessProcessController {
    /**
     * Injected by Spring; all handlers delegate to this one service instance and keep no state of
     * their own.
     */
    @Autowired
    private BusinessProcessService businessProcessService;
    
    /**
     * Mapped without a method restriction, so any HTTP verb reaches it. Because page and rows are
     * primitive ints, a request missing either fails during Spring's argument binding, before the
     * try block, and never gets the CODE_EX wrapping.
     */
    @RequestMapping("/query")
    public ResultJSON query(int page, int rows, HttpServletRequest request) {
        ResultJSON resultJSON = null;
        try {
            resultJSON = businessProcessService.query(page,rows);
        } catch (Exception e) {
            e.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
        } finally {
            // Returning from finally ends the method normally in every case; the result is null
            // only when the service throws a Throwable that is not an Exception, which this return
            // then discards.
            return resultJSON;
        }
    }
    @RequestMapping("/queryBusinessPage")
    public ResultJSON queryBusinessPage(String processDefinitionKey,String tableName , HttpServletRequest request) {
        ResultJSON resultJSON = null;
        try {
            resultJSON = businessProcessService.queryBusinessProcess(processDefinitionKey , tableName);
            
        } catch (Exception e) {
            e.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
        } finally {
            return resultJSON;
        }
    }
    
    @RequestMapping("/queryBusinessPageByFlowId")
    public ResultJSON queryBusinessPageByFlowId(String flowId, HttpServletRequest request) {
        ResultJSON resultJSON = null;
        try {
            resultJSON = businessProcessService.queryBusinessPageByFlowId(flowId);
        } catch (Exception e) {
            e.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
        } finally {
            return resultJSON;
        }
    }
    @RequestMapping(value = "/save", method = RequestMethod.POST)
    public ResultJSON save(String json, HttpServletRequest request) {
        ResultJSON resultJSON = null;
        try {
            // The acting user comes from the userId request header, which getHeader returns as
            // null when the header is absent; the json body is passed on unparsed.
            String userId = request.getHeader("userId");
            resultJSON = businessProcessService.save(json, userId);
        } catch (Exception e) {
            e.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
        } finally {
            return resultJSON;
        }
    }
    @RequestMapping(value = "/remove", method = RequestMethod.POST)
    public ResultJSON remove(String id, HttpServletRequest request) {
        ResultJSON resultJSON = null;
        try {
            String userId = request.getHeader("userId");
            // The same header-based userId is paired with the record id, so removal and save both
            // receive the caller identity.
            resultJSON = businessProcessService.remove(id,userId);
        } catch (Exception e) {
            e.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
        } finally {
            return resultJSON;
        }
    }

}
