/*
 * Serves endpoints under /SysUserRole that grant a role to a user, revoke it, and list the users
 * holding a role. Each handler forwards its request parameters to the injected SysUserRoleService
 * and returns its ResultJSON. save also passes the logged-in user's id from the userId header as
 * the operator. Exceptions are printed and wrapped into a CODE_EX ResultJSON carrying the
 * exception details.
 */
package com.norvatia.framework.system.controller;

import com.norvatia.framework.system.service.SysUserRoleService;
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
 *
 * <dl>
 * <dt>user_role表的操作</dt>
 * </dl>
 */
@RestController
@RequestMapping(value="/SysUserRole")
public class SysUserRoleController {

    /**
     * Spring injects this, and all three endpoints delegate to it.
     */
    @Autowired
    public SysUserRoleService sysUserRoleService;

    /**
     * <dl>删除某用户和某角色的关联关系</dl>
     *@param userId 用户Id
     * @param roleId 角色Id
     */
    @RequestMapping(value="/remove", method = RequestMethod.POST)
    public ResultJSON remove(String userId, String roleId,HttpServletRequest request) throws IOException {
        ResultJSON resultJSON = null;
        try {
            // The link to remove is found by the user and role pair, not by a record id as in the
            // dept and post controllers. No operator id is sent.
            resultJSON = sysUserRoleService.remove(userId,roleId);
        } catch (Exception e) {
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
            e.printStackTrace();
        } finally{
            return resultJSON;
        }
    }

    /**
     * <dl>为某用户授权某角色</dl>
     * @param userId 用户Id
     * @param roleId 角色Id
     */
    @RequestMapping(value="/save", method = RequestMethod.POST)
    public ResultJSON save(String userId, String roleId,HttpServletRequest request) throws IOException {
        ResultJSON resultJSON = null;
        try {
            String addId = request.getHeader("userId");// 登录用户ID
            // userId and roleId name the grant, and addId is the caller taken from the userId
            // header. Both ids travel with the request, so the header must hold the operator, not
            // the target user.
            resultJSON = sysUserRoleService.save(userId,roleId, addId);
        } catch (Exception e) {
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
            e.printStackTrace();
        } finally{
            return resultJSON;
        }
    }

    /**
     * <dl>根据角色ID找到用户（或者没有用户）</dl>
     * @param roleId 角色Id
     * @param request
     * @return
     * @throws IOException
     */
    @RequestMapping(value="/queryUsersByRoleId")
    public ResultJSON queryUsersByRoleId(String roleId,HttpServletRequest request) throws IOException {
        ResultJSON resultJSON = null;
        try {
            String userId = request.getHeader("userId");// 登录用户ID
            // Mapped without a method restriction, unlike remove and save, so GET works too.
            // roleId is forwarded as given and is null when the parameter is absent.
            resultJSON = sysUserRoleService.queryUsersByRoleId(roleId);
        } catch (Exception e) {
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
            e.printStackTrace();
        } finally{
            return resultJSON;
        }
    }
}
