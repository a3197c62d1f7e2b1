/*
 * Exposes the app endpoints under /App and passes each call straight to the injected AppService.
 * The only work done here is reading caller headers and turning failures into responses. The JSON
 * endpoints share one pattern: call the service, and on any exception print the stack trace and
 * return a ResultJSON built from ResponseCodeMsg.CODE_EX and the error text. The two download
 * endpoints write to the servlet response themselves and report failure only through the HTTP
 * status. Routes without a method attribute accept any HTTP method, while /uploadAPK, /save and
 * /remove accept POST only.
 */
package com.norvatia.framework.app.controller;

import com.norvatia.framework.app.service.AppService;
import com.norvatia.tools.ExceptionTools;
import com.norvatia.tools.JSONTools;
import com.norvatia.tools.model.common.ResponseCodeMsg;
import com.norvatia.tools.model.common.ResultJSON;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * APP接口控制器
 */

@RestController
@RequestMapping(value = "/App")
public class AppController {

    /**
     * Injected by Spring; the controller keeps no other state of its own.
     */
    @Autowired
    AppService appService;

    /**
     * 取最新版本
     * @return
     */
    @RequestMapping(value = "/version")
    public ResultJSON version() throws IOException {
        // Starts as null, so if the service returns null the endpoint returns null as well.
        ResultJSON resultJSON = null;
        try {
            resultJSON = appService.version();
        } catch (Exception e) {
            e.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
        } finally {

            // Returning from finally makes the method complete normally in every case, so an
            // exception thrown while building the error result is dropped rather than passed on to
            // Spring.
            return resultJSON;
        }
    }


    /**
     * Spring binds each String argument from the request parameter of the same name, and it is
     * null when that parameter is absent.
     */
    @RequestMapping(value = "/query")
    public ResultJSON query(String userId, String menuId, String belongId, String params) {
        ResultJSON resultJSON = null;
        try {
            resultJSON = appService.query(userId, menuId, belongId, params);
        } catch (Exception e) {
            e.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
        } finally {

            return resultJSON;
        }
    }

    /**
     * 取最新版本
     * @return
     */
    @RequestMapping(value = "/queryNewCode")
    public ResultJSON queryNewCode(String userId, String menuId, String belongId, String params) {
        ResultJSON resultJSON = null;
        try {
            resultJSON = appService.queryNewCode(userId, menuId, belongId, params);
        } catch (Exception e) {
            e.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
        } finally {

            return resultJSON;
        }
    }

    /**
     * 程序下载
     * @param version  版本
     * @param request
     * @param response
     */

    @RequestMapping(value = "/downloadAppByStream")
    public void downloadAppByStream(String version, HttpServletRequest request, HttpServletResponse response) {
        try {
            appService.downloadAppByStream(version, request, response);

        } catch (Exception e) {
            e.printStackTrace();
            // Only the status is set here, and once the service has committed the response the
            // status can no longer be changed.
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
    }


    @RequestMapping(value = "/downloadApk")
    public void downloadApk(String version, HttpServletRequest request, HttpServletResponse response) {
        try {
            appService.downloadApk(version, request, response);

        } catch (Exception e) {
            e.printStackTrace();
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
    }


    /**
     * APK 文件上传
     * @param request
     * @return
     */
    @RequestMapping(value = "/uploadAPK", method = RequestMethod.POST)
    public ResultJSON uploadAPK(HttpServletRequest request) {
        ResultJSON resultJSON = null;

        // Caller identity comes from request headers, not parameters; getHeader returns null for a
        // missing header, and that null goes to the service unchanged.
        String userId = request.getHeader("userId");
        String belongId = request.getHeader("belongId");
        try {
            resultJSON = appService.uploadAPK(request, userId, belongId);
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the other JSON endpoints, only the exception message goes into the error
            // result, not the full exception information, and that message may be null.
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, e.getMessage());
        } finally {

            return resultJSON;
        }
    }


    /**
     * 数据保存
     *
     * @param json         JSON字符串
     * @param request
     * @return
     */
    @RequestMapping(value = "/save", method = RequestMethod.POST)
    public ResultJSON save(String json, HttpServletRequest request) {
        ResultJSON resultJSON = null;

        String userId = request.getHeader("userId");
        String belongId = request.getHeader("belongId");
        try {
            resultJSON = appService.save(json, userId, belongId);
        } catch (Exception e) {
            e.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
        } finally {

            return resultJSON;
        }
    }


    /**
     * 数据状态修改
     *
     * @return
     */
    @RequestMapping(value = "/remove", method = RequestMethod.POST)
    public ResultJSON remove(String id, HttpServletRequest request) {
        ResultJSON resultJSON = null;

        // Only userId is read here; remove takes no belongId.
        String userId = request.getHeader("userId");
        try {
            resultJSON = appService.remove(id, userId);
        } catch (Exception e) {
            e.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
        } finally {

            return resultJSON;
        }
    }


}
