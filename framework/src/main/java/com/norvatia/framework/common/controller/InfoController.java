/*
 * Exposes info-message endpoints under /Info. Each one reads the caller's identity from the userId
 * and openId request headers and passes it, with any paging or payload parameters, to InfoService,
 * returning the ResultJSON that the service builds. Every handler has the same shape: a try block
 * that makes one service call, a catch that prints the stack trace and wraps the exception as a
 * CODE_EX result, and a finally that returns the result. A failure therefore reaches the client as
 * an error payload rather than an HTTP error.
 */
package com.norvatia.framework.common.controller;

import com.norvatia.framework.common.service.InfoService;
import com.norvatia.tools.JSONTools;
import com.norvatia.tools.model.common.ResponseCodeMsg;
import com.norvatia.tools.model.common.ResultJSON;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/Info")
public class InfoController {
    @Autowired
    public InfoService infoService;
    /**
     * No method restriction is set, so both GET and POST reach this handler; page and rows are
     * bound from request parameters and passed to the service unchanged.
     */
    @RequestMapping("/query")
    public ResultJSON query(int page,int rows,HttpServletRequest request){
        ResultJSON resultJSON = null;
        // These literal defaults are overwritten before any use; getHeader returns null when a
        // header is absent, so the service can receive null identities.
        String userId= "userId";
        String openId="openId";
        try {
             userId = request.getHeader("userId");
             openId = request.getHeader("openId");
            resultJSON = infoService.query(openId,userId, page, rows);
        }catch (Exception ex){
            ex.printStackTrace();
            resultJSON= JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ex);
        }finally {
            // Returning from finally makes resultJSON the response on both paths: the service
            // result on success, or the CODE_EX wrapper after a caught exception.
            return resultJSON;
        }
    }
    @RequestMapping("/queryCount")
    public ResultJSON queryCount(HttpServletRequest request){
        ResultJSON resultJSON = null;
        String userId= "userId";
        String openId="openId";
        try {
             userId = request.getHeader("userId");
             openId = request.getHeader("openId");
            resultJSON = infoService.queryCount(openId,userId);
        }catch (Exception ex){
            ex.printStackTrace();
            resultJSON= JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ex);
        }finally {
            return resultJSON;
        }
    }
    /**
     * Only POST reaches this handler, and it passes just the two header identities, so the service
     * decides which records are marked.
     */
    @RequestMapping(value = "/read",method = RequestMethod.POST)
    public ResultJSON read(HttpServletRequest request){
        ResultJSON resultJSON = null;
        String userId= "userId";
        String openId="openId";
        try {
             userId = request.getHeader("userId");
             openId = request.getHeader("openId");
            resultJSON = infoService.read(openId,userId);
        }catch (Exception ex){
            ex.printStackTrace();
            resultJSON= JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ex);
        }finally {
            return resultJSON;
        }
    }
    @RequestMapping("/queryByOpenId")
    public ResultJSON queryByOpenId(int page,int rows,String openId,HttpServletRequest request){
        ResultJSON resultJSON = null;
        String userId= "userId";
        try {
            userId = request.getHeader("userId");
            resultJSON = infoService.queryByOpenId(userId, page, rows,openId);
        }catch (Exception ex){
            ex.printStackTrace();
            resultJSON= JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ex);
        }finally {
            return resultJSON;
        }
    }
    /**
     * json is the raw request parameter string; InfoService.save parses and validates it.
     */
    @RequestMapping(value = "/save",method = RequestMethod.POST)
    public ResultJSON save(String json,HttpServletRequest request){
        ResultJSON resultJSON = null;
        String userId= "userId";
        try {
             userId = request.getHeader("userId");
            resultJSON = infoService.save(userId, json);
        }catch (Exception ex){
            ex.printStackTrace();
            resultJSON= JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ex);
        }finally {
            return resultJSON;
        }
    }

    @RequestMapping(value = "/remove",method = RequestMethod.POST)
    public ResultJSON remove(String id,HttpServletRequest request){
        ResultJSON resultJSON = null;
        String userId= "userId";
        try {
             userId = request.getHeader("userId");
            resultJSON = infoService.remove(userId, id);
        }catch (Exception ex){
            ex.printStackTrace();
            resultJSON= JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ex);
        }finally {
            return resultJSON;
        }
    }
}
