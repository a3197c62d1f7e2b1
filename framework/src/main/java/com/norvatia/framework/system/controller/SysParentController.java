/*
 * Serves menu trees, left-hand menus and routes under /SysParent, all built by SysMenuService for
 * one user. Except for queryMenuByUserId, every handler takes the user from the userId request
 * header; three also take an applicationId parameter to narrow the result to one application.
 * queryTree, queryMenu and queryMenuByUserId all call the same queryByUserId service method, so
 * they return the same data and differ only in where the user id comes from. Errors come back as a
 * CODE_EX ResultJSON with full exception information, never as a thrown exception.
 */
package com.norvatia.framework.system.controller;

import com.norvatia.framework.system.service.SysMenuService;
import com.norvatia.tools.ExceptionTools;
import com.norvatia.tools.JSONTools;
import com.norvatia.tools.model.common.ResponseCodeMsg;
import com.norvatia.tools.model.common.ResultJSON;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Uses the same SysMenuService type as SysMenuController; none of the mappings here sets a method
 * attribute, so each path accepts any HTTP method.
 */
@RestController
@RequestMapping(value = "/SysParent")
public class SysParentController {

    //通过自动注入，调用Service
    @Autowired
    public SysMenuService sysMenuService;

    /**
     * 根据user_id查询树型菜单
     * @param request
     * @return
     * @throws IOException
     */
    @RequestMapping("/queryTree")
    public ResultJSON queryTree(HttpServletRequest request) throws IOException {
        ResultJSON resultJSON = null;
        try {
            // The userId header decides whose tree is built; a missing header gives null, which is
            // passed to the service unchanged.
            String userId = request.getHeader("userId");
            resultJSON = sysMenuService.queryByUserId(userId);
        } catch (Exception ex) {
            ex.printStackTrace();
            // The declared IOException never escapes, because every Exception lands here and the
            // finally block returns.
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
        } finally {
            // Returning from finally discards any exception raised in the catch branch, so the
            // caller may receive null instead of an error result.
            return resultJSON;
        }

    }

    /**
     * 根据user_id查询树型菜单
     * @param request
     * @return
     * @throws IOException
     */
    @RequestMapping("/queryMenu")
    public ResultJSON queryMenu(HttpServletRequest request) throws IOException {
        ResultJSON resultJSON = null;
        try {
            String userId = request.getHeader("userId");
            // Same service method and same input as queryTree, so both paths return identical
            // results for the same header.
            resultJSON = sysMenuService.queryByUserId(userId);
        } catch (Exception ex) {
            ex.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
        } finally {
            return resultJSON;
        }
    }

    /**
     * 根据user_id和app_id查询菜单
     * @param applicationId
     * @param request
     * @return
     * @throws IOException
     */
    @RequestMapping("/queryMenuByApplicationId")
    public ResultJSON queryMenuByApplicationId(String applicationId, HttpServletRequest request) throws IOException {
        ResultJSON resultJSON = null;
        try {
            String userId = request.getHeader("userId");
            // userId goes first and applicationId second, matching the service signature rather
            // than this method's parameter order.
            resultJSON = sysMenuService.queryMenuByApplicationId(userId, applicationId);
        } catch (Exception ex) {
            ex.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
        } finally {
            return resultJSON;
        }
    }

    /**
     * 查询左侧菜单
     * @param request
     * @return
     * @throws IOException
     */
    @RequestMapping("/queryLeftMenu")
    public ResultJSON queryLeftMenu(HttpServletRequest request) throws IOException {
        ResultJSON resultJSON = null;
        try {
            String userId = request.getHeader("userId");
            // No application filter is applied, so the left menu covers whatever the service
            // returns for the user across all applications.
            resultJSON = sysMenuService.queryLeftMenuByUserId(userId);
        } catch (Exception ex) {
            ex.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
        } finally {
            return resultJSON;
        }
    }

    /**
     * 根据user_id和app_id查询左侧菜单
     * @param applicationId
     * @param request
     * @return
     * @throws IOException
     */
    @RequestMapping("/queryLeftMenuByUserIdAppId")
    public ResultJSON queryLeftMenuByUserIdAppId(String applicationId, HttpServletRequest request) throws IOException {
        ResultJSON resultJSON = null;
        try {
            String userId = request.getHeader("userId");
            // Narrows the left menu to one application; if applicationId is absent it reaches the
            // service as null, and how that is treated is decided there.
            resultJSON = sysMenuService.queryLeftMenuByUserIdAppId(userId,applicationId);
        } catch (Exception ex) {
            ex.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
        } finally {
            return resultJSON;
        }
    }


    /**
     * 根据user_id查询菜单
     * @param userId
     * @param request
     * @return
     * @throws IOException
     */
    @RequestMapping("/queryMenuByUserId")
    public ResultJSON queryMenuByUserId(String userId, HttpServletRequest request) throws IOException {
        ResultJSON resultJSON = null;
        try {
            // The user comes from a request parameter rather than the header, so this returns the
            // tree for whichever user id the request names, through the same call as queryTree.
            resultJSON = sysMenuService.queryByUserId(userId);
        } catch (Exception ex) {
            ex.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
        } finally {
            return resultJSON;
        }
    }

    /**
     * 带有所属应用的整理方法，根据user_id查询树型菜单
     * @param request
     * @return
     * @throws IOException
     */
    @RequestMapping("/queryAppMenu")
    public ResultJSON queryAppMenu(HttpServletRequest request) throws IOException {
        ResultJSON resultJSON = null;
        try {
            String userId = request.getHeader("userId");
            // Uses a separate service method from queryTree, so any grouping of the menu by owning
            // application is done in the service, not here.
            resultJSON = sysMenuService.queryAppMenuByUserId(userId);
        } catch (Exception ex) {
            ex.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
        } finally {
            return resultJSON;
        }
    }

    /**
     * 子程序菜单整理方法，根据user_id查询树型菜单
     * @param request
     * @return
     * @throws IOException
     */
    @RequestMapping("/queryMiniAppMenu")
    public ResultJSON queryMiniAppMenu(HttpServletRequest request) throws IOException {
        ResultJSON resultJSON = null;
        try {
            String userId = request.getHeader("userId");
            // Only the userId header is passed; the mini-application menu shape is produced
            // entirely by queryMiniAppMenuByUserId.
            resultJSON = sysMenuService.queryMiniAppMenuByUserId(userId);
        } catch (Exception ex) {
            ex.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
        } finally {
            return resultJSON;
        }
    }

    /**
     * 根据userId查询路由
     * @param request
     * @return
     */
    @RequestMapping(value = "/queryRoute")
    public ResultJSON queryRoute(HttpServletRequest request) {
        ResultJSON resultJSON = null;
        try {
            String userId = request.getHeader("userId");
            // Routes for the user come straight from the service; no application filter is applied
            // here.
            resultJSON = sysMenuService.queryRouteByUserId(userId);
        } catch (Exception ex) {
            ex.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
        } finally {
            return resultJSON;
        }
    }

    /**
     * 查询客户端路由菜单数据
     * @param applicationId
     * @param request
     * @return
     */
    @RequestMapping(value = "/queryRouteByUserIdAppId")
    public ResultJSON queryRouteByUserIdAppId(String applicationId, HttpServletRequest request) {
        ResultJSON resultJSON = null;
        try {
            String userId = request.getHeader("userId");
            // Passes userId then applicationId, the same order as the other per-application
            // queries in this class.
            resultJSON = sysMenuService.queryRouteByUserIdAppId(userId,applicationId);
        } catch (Exception ex) {
            ex.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
        } finally {
            return resultJSON;
        }
    }

}
