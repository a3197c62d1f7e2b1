/*
 * Exposes the login-related HTTP endpoints under /SysLogin and hands each request to the injected
 * SysLoginService, which does the actual work. Every handler except showTest reads its request
 * parameters, which Spring binds by name, and in some cases the os or userId header, calls one
 * service method and returns that ResultJSON unchanged. Any Exception is printed and turned into a
 * ResultJSON with ResponseCodeMsg.CODE_EX and the full exception text from ExceptionTools. The
 * handlers share no state beyond the service reference, so they can be called in any order.
 */
package com.norvatia.framework.system.controller;

import com.norvatia.framework.system.service.SysLoginService;
import com.norvatia.tools.ExceptionTools;
import com.norvatia.tools.JSONTools;
import com.norvatia.tools.model.common.ResponseCodeMsg;
import com.norvatia.tools.model.common.ResultJSON;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 登录Controller
 * @ClassName SysLoginController
 * @PackageName com.norvatia.framework.system.controller
 */
@RestController
@RequestMapping(value = "/SysLogin")
public class SysLoginController {

    //通过自动注入，调用Service
    @Autowired
    public SysLoginService sysLoginService;

    /**
     * 基础登录
     * @param username 用户名
     * @param password 用户密码
     * @param request 请求对象变量
     * @return
     */
    @PostMapping("/login")
    public ResultJSON login(String username, String password, HttpServletRequest request) {
        // Starts as null so the finally block always has something to return; it stays null only
        // if neither the service call nor the error branch assigns it.
        ResultJSON resultJSON = null;
        try {
            //获取请求头中的客户端类型
            String os = request.getHeader("os");
            // getHeader gives null when the client sends no os header, and the value is passed on
            // unchecked, so any default for a missing client type is up to the service.
            resultJSON = sysLoginService.login(username, password, os);
        } catch (Exception ex) {
            ex.printStackTrace();
            // The caller gets CODE_EX with the full exception information instead of an HTTP
            // error, so clients must check the code field rather than the status.
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
        } finally {
            // Because the return sits in finally, this method never propagates anything: if
            // building the error result throws, that is dropped and the current resultJSON,
            // possibly null, is returned.
            return resultJSON;
        }
    }

    /**
     * 返回用户信息
     * @param username
     * @return
     */
    @GetMapping("/getUserDesc")
    public ResultJSON getUserDesc(String username) {
        ResultJSON resultJSON = null;
        try {
            // username is a request parameter, not the userId header used elsewhere, so the
            // description returned is for whatever name the request supplies.
            resultJSON = sysLoginService.getUserDesc(username);
        } catch (Exception ex) {
            ex.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
        } finally {
            return resultJSON;
        }
    }

    /**
     * 查询公钥
     * @return
     */
    @RequestMapping(value = "/queryPublicKey", method = RequestMethod.POST)
    public ResultJSON queryPublicKey() {
        ResultJSON resultJSON = null;
        try {
            // Takes no input; the key comes entirely from the service, and only POST is mapped for
            // this path.
            resultJSON = sysLoginService.queryPublicKey();
        } catch (Exception ex) {
            ex.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
        } finally {
            return resultJSON;
        }

    }

    /**
     * 注册接口
     * @param json
     * @return
     */
    @RequestMapping(value = "/regist", method = RequestMethod.POST)
    public ResultJSON regist(String json) {
        ResultJSON resultJSON = null;
        try {
            // json is a plain request parameter holding the registration data as text, not a
            // request body, so the client must send it form- or query-encoded under the name json;
            // parsing happens in the service.
            resultJSON = sysLoginService.regist(json);
        } catch (Exception ex) {
            ex.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
        } finally {
            return resultJSON;
        }
    }



    /**
     * Returns a fixed payload without calling any service, so a response here shows only that the
     * controller and the JSONTools wrapping are reachable.
     */
    @RequestMapping(value = "/showTest", method = RequestMethod.GET)
    public ResultJSON showTest() {
        ResultJSON resultJSON = null;
        try {
            resultJSON =  JSONTools.toResultJSON("success555");
        } catch (Exception ex) {
            ex.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
        } finally {
            return resultJSON;
        }

    }

    /**
     * 统一认证登录
     * @param userName 用户名
     * @param password 密码
     * @param request 客户端请求
     * @return
     */
    @RequestMapping(value = "/loginReco", method = RequestMethod.POST)
    public ResultJSON loginReco(String userName, String password, HttpServletRequest request) {
        // The parameter is named userName, unlike username in login, so clients must use that
        // spelling; no os header is read on this path.
        ResultJSON resultJSON = null;
        try {
            //调用Service的登录认证接口
            resultJSON = sysLoginService.loginReco(userName, password);
        } catch (Exception ex) {
            ex.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
        } finally {
            return resultJSON;
        }

    }

    /**
     * 更改账号密码
     * @param oldPWD
     * @param newPWD
     * @param request
     * @return
     */
    @RequestMapping(value = "/changePWDReco", method = RequestMethod.POST)
    public ResultJSON changePWDReco(String oldPWD, String newPWD, HttpServletRequest request) {
        ResultJSON resultJSON = null;
        // The user is taken from the userId header, not from the credentials, and it is read
        // before the try; a missing header yields null, which is forwarded with both passwords.
        String userId  = request.getHeader("userId");
        try {
            // Checking oldPWD and storing newPWD are both left to the service; this method only
            // forwards the three values in the service's argument order.
            resultJSON = sysLoginService.changePWDReco(userId, oldPWD, newPWD);
        } catch (Exception ex) {
            ex.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
        } finally {
            return resultJSON;
        }

    }

    /**
     * 统一认证登出
     * @param request
     * @return
     */
    @RequestMapping(value = "/logoutReco", method = RequestMethod.POST)
    public ResultJSON logoutReco(HttpServletRequest request) {
        ResultJSON resultJSON = null;
        // Logout identifies the user only through the userId header; no request parameters are
        // read.
        String userId  = request.getHeader("userId");
        try {
            resultJSON = sysLoginService.logoutReco(userId);
        } catch (Exception ex) {
            ex.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
        } finally {
            return resultJSON;
        }

    }



}
