/*
 * Serves schedule records under /Schedule, mapping each request to one ScheduleService call. Each
 * call carries the userId header and one or more of paging values, an id, an id list or a JSON
 * string. Any exception thrown by the service is printed and returned as a CODE_EX ResultJSON from
 * the finally block, so the client always gets a response body.
 */
package com.norvatia.framework.common.controller;

import com.norvatia.framework.common.service.ScheduleService;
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
@RequestMapping("/Schedule")
public class ScheduleController{
    @Autowired
    private ScheduleService scheduleService;
    @RequestMapping("/query")
    public ResultJSON query(int page,int rows,String params,HttpServletRequest request){
        ResultJSON resultJSON = null;
        String userId="userId";
        try {
             userId = request.getHeader("userId");
            resultJSON = scheduleService.query(page,rows,userId,params);
        }catch (Exception ex){
            ex.printStackTrace();
            resultJSON= JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ex);
        }finally {
            return resultJSON;
        }
    }
    @RequestMapping("/queryByPK")
    public ResultJSON queryByPK(String id,HttpServletRequest request){
        ResultJSON resultJSON = null;
        String userId="userId";
        try {
             userId = request.getHeader("userId");
            resultJSON = scheduleService.queryByPK(id);
        }catch (Exception ex){
            ex.printStackTrace();
            resultJSON= JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ex);
        }finally {
            return resultJSON;
        }
    }
    @RequestMapping(value ="/save",method = RequestMethod.POST)
    public ResultJSON save(String json,HttpServletRequest request){
        ResultJSON resultJSON = null;
        String userId= "userId";
        try {
             userId = request.getHeader("userId");
            resultJSON = scheduleService.save(userId,json);
        }catch (Exception ex){
            // Unlike the other handlers, this error payload is built from
            // ExceptionTools.getExceptionAllinformation(ex) rather than from the exception object,
            // and the stack trace is printed after the result is set.
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
            ex.printStackTrace();
        }finally {
            return resultJSON;
        }
    }
    @RequestMapping(value = "/remove",method = RequestMethod.POST)
    public ResultJSON remove(String id,HttpServletRequest request){
        ResultJSON resultJSON = null;
        String userId="userId";
        try {
            userId = request.getHeader("userId");
            resultJSON = scheduleService.remove(userId, id);
        }catch (Exception ex){
            ex.printStackTrace();
            resultJSON= JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ex);
        }finally {
            return resultJSON;
        }
    }

    @RequestMapping(value = "/removeBatch",method = RequestMethod.POST)
    public ResultJSON removeBatch(String ids,HttpServletRequest request){
        ResultJSON resultJSON = null;
        String userId= "userId";
        try {
            userId = request.getHeader("userId");
            resultJSON = scheduleService.removeBatch(userId,ids);
        }catch (Exception ex){
            ex.printStackTrace();
            resultJSON= JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ex);
        }finally {
            return resultJSON;
        }
    }
}
