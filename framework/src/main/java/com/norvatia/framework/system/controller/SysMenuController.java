/*
 * Exposes menu and menu-button endpoints under /SysMenu, each forwarding its request parameters,
 * and for most of them the caller's userId header, to one SysMenuService method and returning that
 * method's ResultJSON. Reads such as queryAllMenu, queryPage and queryForApplication pass only
 * parameters, while writes such as save, remove, saveMenuButton and removeMenuButton also pass the
 * userId header so the service can act for the current user. Errors become a CODE_EX ResultJSON
 * carrying full exception information, except in queryNewCode, which returns only the message.
 * Mappings without a method attribute accept any HTTP method.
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
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 菜单Controller
 * @ClassName SysMenuController
 * @PackageName com.norvatia.framework.system.controller
 */
@RestController
@RequestMapping(value = "/SysMenu")
public class SysMenuController {

    /**
     * Field injection: this is filled in by Spring, so if the class is created outside a Spring
     * context every handler sees null here and falls into its catch branch.
     */
    @Autowired
    public SysMenuService sysMenuService;

    /**
     * 查询所有菜单
     * @param request
     * @return
     */
    @RequestMapping(value = "/queryAllMenu")
    public ResultJSON queryAllMenu(HttpServletRequest request) {
        ResultJSON resultJSON = null;
        try {
            // Returns every menu as the service builds it; no user header is consulted, so the
            // result does not depend on who calls.
            resultJSON = sysMenuService.queryAllMenu();
        } catch (Exception ex) {
            ex.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
        } finally {
            // Returning from finally means the method never throws; an exception raised while
            // building the error result is discarded and resultJSON, possibly null, is returned.
            return resultJSON;
        }

    }

    /**
     * 分页查询
     * @param page
     * @param rows
     * @param request
     * @return
     */
    @RequestMapping(value = "/queryPage")
    public ResultJSON queryPage(int page, int rows, HttpServletRequest request) {
        ResultJSON resultJSON = null;
        try {
            // page and rows are primitive ints bound by Spring before this body runs, so a missing
            // or non-numeric value fails during binding and never reaches this catch; valid values
            // pass unchanged, e.g. page=2, rows=10 reaches the service as (2, 10).
            resultJSON = sysMenuService.queryPage(page, rows);
        } catch (Exception ex) {
            ex.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
        } finally {
            return resultJSON;
        }

    }

    /**
     * 根据应用id查询菜单列表
     * @param applicationId
     * @param request
     * @return
     */
    @RequestMapping(value = "/queryForApplication")
    public ResultJSON queryForApplication(String applicationId, HttpServletRequest request) {
        ResultJSON resultJSON = null;
        try {
            // applicationId is forwarded as given; if the parameter is absent Spring binds null
            // and the service decides what that means.
            resultJSON = sysMenuService.queryForApplication(applicationId);
        } catch (Exception ex) {
            ex.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
        } finally {
            return resultJSON;
        }

    }

    /**
     * 分页查询带pid
     * @param page
     * @param rows
     * @param pid
     * @param request
     * @return
     */
    @RequestMapping(value = "/query", method = RequestMethod.POST)
    public ResultJSON query(int page, int rows, String pid, HttpServletRequest request) {
        ResultJSON resultJSON = null;
        try {
            String userId = request.getHeader("userId");
            // Unlike queryPage this also sends pid and the caller's userId, in the order page,
            // rows, pid, userId that the service expects, and it is mapped for POST only.
            resultJSON = sysMenuService.query(page, rows, pid, userId);
        } catch (Exception ex) {
            ex.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
        } finally {
            return resultJSON;
        }

    }


    /**
     * 根据user_id查询树型菜单
     * @param userId
     * @param request
     * @return
     * @throws IOException
     */
    @RequestMapping(value = "/queryMenuByUserIdForUserQuery")
    public ResultJSON queryMenuByUserIdForUserQuery(String userId, HttpServletRequest request) throws IOException {
        ResultJSON resultJSON = null;
        try {
            // userId here is a request parameter, not the header, so this returns menus for the
            // user named in the request rather than the caller.
            resultJSON = sysMenuService.queryMenuByUserIdForUserQuery(userId);
        } catch (Exception ex) {
            ex.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
        } finally {
            return resultJSON;
        }
    }

    /**
     * 根据code查询菜单
     * @param code
     * @param request
     * @return
     */
    @RequestMapping(value = "/queryByMenuCode")
    public ResultJSON queryByMenuCode(String code, HttpServletRequest request) {
        ResultJSON resultJSON = null;
        try {
            // The menu code is forwarded as is; matching and the empty result case are handled by
            // the service.
            resultJSON = sysMenuService.queryByMenuCode(code);
        } catch (Exception ex) {
            ex.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
        } finally {
            return resultJSON;
        }
    }

    /**
     * 查询用户分配应用
     * @param request
     * @return
     */
    @RequestMapping(value = "/queryAppMenu")
    public ResultJSON queryAppMenu(HttpServletRequest request) {
        ResultJSON resultJSON = null;
        try {
            String userId = request.getHeader("userId");
            // Only the userId header selects the result; this endpoint takes no request
            // parameters.
            resultJSON = sysMenuService.queryAppMenu(userId);
        } catch (Exception ex) {
            ex.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
        } finally {
            return resultJSON;
        }
    }

    /**
     * 根据应用id查询应用下用户分配分组
     * @param fId
     * @param request
     * @return
     */
    @RequestMapping(value = "/queryAppMenuByFid")
    public ResultJSON queryAppMenuByFid(String fId, HttpServletRequest request) {
        ResultJSON resultJSON = null;
        try {
            String userId = request.getHeader("userId");
            // fId goes first and the header userId second, the reverse of the (userId, menuId)
            // order used by queryMenuButton.
            resultJSON = sysMenuService.queryAppMenuByFid(fId, userId);
        } catch (Exception ex) {
            ex.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
        } finally {
            return resultJSON;
        }
    }

    /**
     * 保存菜单
     * @param json
     * @param request
     * @return
     */
    @RequestMapping(value = "/save", method = RequestMethod.POST)
    public ResultJSON save(String json, HttpServletRequest request) {
        ResultJSON resultJSON = null;
        try {
            String userId = request.getHeader("userId");
            // json carries the menu as text from a request parameter; the userId header goes along
            // as the acting user for the save.
            resultJSON = sysMenuService.save(json, userId);
        } catch (Exception ex) {
            ex.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
        } finally {
            return resultJSON;
        }
    }

    /**
     * 删除菜单
     * @param id
     * @param request
     * @return
     */
    @RequestMapping(value = "/remove", method = RequestMethod.POST)
    public ResultJSON remove(String id, HttpServletRequest request) {
        ResultJSON resultJSON = null;
        try {
            String userId = request.getHeader("userId");
            // The record id and the acting user from the header are both passed; what a missing id
            // does is decided in the service.
            resultJSON = sysMenuService.remove(id, userId);
        } catch (Exception ex) {
            ex.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
        } finally {
            return resultJSON;
        }
    }

    /**
     * 查询菜单下的按钮
     * @param menuId
     * @param request
     * @return
     */
    @RequestMapping(value = "/queryMenuButton")
    public ResultJSON queryMenuButton(String menuId, HttpServletRequest request) {
        ResultJSON resultJSON = null;
        try {
            String userId = request.getHeader("userId");
            // The service takes userId first and menuId second, so the argument order differs from
            // this method's parameter order.
            resultJSON = sysMenuService.queryMenuButton(userId, menuId);
        } catch (Exception ex) {
            // Here the error result is built before the stack trace is printed, so if building it
            // throws, nothing is printed and the finally returns null.
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
            ex.printStackTrace();
        } finally {
            return resultJSON;
        }

    }

    /**
     * 根据功能自动生成菜单按钮
     * @param menuId
     * @param request
     * @return
     */
    @RequestMapping(value = "/generateButton", method = RequestMethod.POST)
    public ResultJSON generateButton(String menuId, HttpServletRequest request) {
        ResultJSON resultJSON = null;
        try {
            String userId = request.getHeader("userId");
            // The service derives the buttons from the menu named by menuId; this method only
            // forwards it with the caller's userId and is mapped for POST only.
            resultJSON = sysMenuService.generateButton(userId, menuId);
        } catch (Exception ex) {
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
            ex.printStackTrace();
        } finally {
            return resultJSON;
        }

    }

    /**
     * 保存菜单及其按钮
     * @param json
     * @param request
     * @return
     */
    @RequestMapping(value = "/saveMenuButton", method = RequestMethod.POST)
    public ResultJSON saveMenuButton(String json, HttpServletRequest request) {
        ResultJSON resultJSON = null;
        try {
            /* 获取当前登录人 */
            String userId = request.getHeader("userId");
            // The menu and its buttons arrive together as one json string and are passed after
            // userId, as the service expects.
            resultJSON = sysMenuService.saveMenuButton(userId, json);
        } catch (Exception ex) {
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
            ex.printStackTrace();
        } finally {
            return resultJSON;
        }

    }

    /**
     * 移除菜单按钮
     * @param id
     * @param request
     * @return
     */
    @RequestMapping(value = "/removeMenuButton", method = RequestMethod.POST)
    public ResultJSON removeMenuButton(String id, HttpServletRequest request) {
        ResultJSON resultJSON = null;
        try {
            /* 获取当前登录人 */
            String userId = request.getHeader("userId");
            // id is passed after the header userId, matching the service signature rather than
            // this method's parameter order.
            resultJSON = sysMenuService.removeMenuButton(userId, id);
        } catch (Exception ex) {
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
            ex.printStackTrace();
        } finally {
            return resultJSON;
        }

    }

    /**
     * 查询菜单按钮
     * @param area
     * @param request
     * @return
     */
    @RequestMapping(value = "/queryButtonList")
    public ResultJSON queryButtonList(String area, HttpServletRequest request) {
        ResultJSON resultJSON = null;
        try {
            String userId = request.getHeader("userId");
            // menuId comes from a header here rather than a parameter, so the client must set both
            // userId and menuId headers; only area is a request parameter.
            String menuId = request.getHeader("menuId");
            resultJSON = sysMenuService.queryButtonList(userId, menuId, area);
        } catch (Exception ex) {
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(ex));
            ex.printStackTrace();
        } finally {
            return resultJSON;
        }

    }

    /**
     * 查询新编码
     * @param fid
     * @param request
     * @return
     */
    @RequestMapping(value = "/queryNewCode", method = RequestMethod.GET)
    public ResultJSON queryNewCode(String fid, HttpServletRequest request) {
        ResultJSON resultJSON = null;
        try {
            String userId = request.getHeader("userId");
            String belongId = request.getHeader("belongId");
            // The service receives only fid, so the code it returns depends on fid and not on who
            // calls.
            resultJSON = sysMenuService.queryNewCode(fid);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Only ex.getMessage() is reported here, which can be null for exceptions without a
            // message, instead of the full exception information the other handlers return.
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ex.getMessage());
        } finally {
            return resultJSON;
        }
    }
}
