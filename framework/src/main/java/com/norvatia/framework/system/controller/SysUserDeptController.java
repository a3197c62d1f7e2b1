/*
 * Serves HTTP endpoints under /SysUserDept that link users to departments. They list a
 * department's members, find a user's departments, save, remove or toggle links, and search
 * members by department and name, with or without paging. Each handler takes request parameters
 * bound by Spring, plus the userId and belongId headers where needed, and passes them to the
 * injected SysUserDeptService. It returns that service's ResultJSON as is. A service exception is
 * printed and turned into a ResultJSON with ResponseCodeMsg.CODE_EX, so callers get a result
 * object rather than an error status.
 */
package com.norvatia.framework.system.controller;

import com.norvatia.framework.system.service.SysUserDeptService;
import com.norvatia.tools.ExceptionTools;
import com.norvatia.tools.JSONTools;
import com.norvatia.tools.model.common.ResponseCodeMsg;
import com.norvatia.tools.model.common.ResultJSON;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @说明 用户部门
 */
@RestController
@RequestMapping(value="/SysUserDept")
public class SysUserDeptController {

    /**
     * Spring injects this once the controller is built, and every endpoint delegates to it. The
     * controller keeps no other state between requests.
     */
    @Autowired
    public SysUserDeptService sysUserDeptService;

    /**
     * @方法 根据部门ID 查询该部门人员
     */
    @RequestMapping(value="/queryByDeptId")
    public ResultJSON queryByDeptId(String deptId, HttpServletRequest request){
        // Starts as null. If the service itself returns null, that null becomes the response.
        ResultJSON resultJSON = null;
        try{
            String userId = request.getHeader("userId"); // 登录用户ID
            // The deptId request parameter goes through unchanged and is null when the parameter
            // is absent. The service decides what an empty or unknown department yields.
            resultJSON = sysUserDeptService.queryByDeptId(deptId);
        }catch (Exception e){
            e.printStackTrace();
            // ExceptionTools builds the failure details from the exception, and JSONTools wraps
            // them with CODE_EX. The client sees an error result in place of the service's answer.
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
        }finally {
            // Because the return sits in finally, the method yields whatever resultJSON holds
            // here: the service result on success, or the CODE_EX result after a caught exception.
            return resultJSON;
        }
    }

    /**
     * @方法：查询用户关联的部门名称
     * @param request
     * @return
     */
    @RequestMapping(value = "/query")
    public ResultJSON query(HttpServletRequest request){
        ResultJSON resultJSON = null;
        // The user comes from the userId header, not a parameter, so this reports the caller's own
        // departments. getHeader returns null when the header is missing, so this read outside the
        // try does not throw for an absent header.
        String userId = request.getHeader("userId");
        try {
            resultJSON = sysUserDeptService.querydeptName(userId);
        }  catch (Exception e) {
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
            e.printStackTrace();
        } finally{
            return resultJSON;
        }
    }

    /**
     * @方法 根据用户id 查询所属部门
     * @param userId
     * @param request
     * @return
     */
    @RequestMapping(value = "/queryByUserId")
    public ResultJSON queryByUserId(String userId, HttpServletRequest request){
        ResultJSON resultJSON = null;
        try {
            // Unlike /query, the user here is the userId request parameter, so any user's
            // departments can be looked up.
            resultJSON = this.sysUserDeptService.queryByUserId(userId);
        }  catch (Exception e) {
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
            e.printStackTrace();
        } finally{
            return resultJSON;
        }
    }

    /**
     * @方法 保存用户的部门
     * @param json
     * @param request
     * @return
     */
    @RequestMapping(value = "/save")
    public ResultJSON save(String json, HttpServletRequest request){
        ResultJSON resultJSON = null;
        try {
            String userId = request.getHeader("userId"); // 操作用户ID
            String belongId = request.getHeader("belongId");
            // The argument order is belongId, then the operator from the userId header, then the
            // raw json string. Parsing and validating the json is left to the service.
            resultJSON = this.sysUserDeptService.save(belongId, userId, json);
        }  catch (Exception e) {
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
            e.printStackTrace();
        } finally{
            return resultJSON;
        }
    }

    /**
     * @方法 根据Id 删除用户部门关联关系
     * @param id
     * @param request
     * @return
     */
    @RequestMapping(value = "/remove")
    public ResultJSON remove(String id, HttpServletRequest request){
        ResultJSON resultJSON = null;
        try {
            String userId = request.getHeader("userId"); // 操作用户ID
            // id names one user-department link record, not a user or department. The caller's
            // userId header goes along as the operator.
            resultJSON = this.sysUserDeptService.remove(id, userId);
        }  catch (Exception e) {
            e.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
        } finally{
            return resultJSON;
        }
    }

    /**
     * @方法： 根据部门ID、姓名 查询部门人员
     * @param deptId
     * @param userName
     * @param request
     * @return
     */
    @RequestMapping(value = "/queryByDeptUserName")
    public ResultJSON queryByDeptUserName(String deptId, String userName, HttpServletRequest request){
        ResultJSON resultJSON = null;
        try {
            String userId = request.getHeader("userId"); // 操作用户ID
            String belongId = request.getHeader("belongId");
            // Only deptId and userName reach the service. The header values read above are not
            // passed on, so results do not depend on who calls.
            resultJSON = this.sysUserDeptService.queryByDeptUserName(deptId, userName);
        }  catch (Exception e) {
            e.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
        } finally{
            return resultJSON;
        }
    }

    /**
     * @说明 根据部门ID、姓名 分页查询部门人员
     * @param page
     * @param rows
     * @param deptId
     * @param userName
     * @param request
     * @return
     */
    @RequestMapping(value = "/queryByDeptUserNamePage")
    public ResultJSON queryByDeptUserNamePage(int page, int rows, String deptId, String userName, HttpServletRequest request){
        ResultJSON resultJSON = null;
        try {
            String userId = request.getHeader("userId"); // 操作用户ID
            String belongId = request.getHeader("belongId");
            // page and rows are primitive ints. A missing or non-numeric value fails Spring's
            // binding before this body runs, so this catch never sees that error. Paging
            // arithmetic is done by the service.
            resultJSON = this.sysUserDeptService.queryByDeptUserNamePage(page, rows, deptId, userName);
        }  catch (Exception e) {
            e.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
        } finally{
            return resultJSON;
        }
    }

    /**
     *
     * @param deptId
     * @param userName
     * @param request
     * @return
     */
    @RequestMapping(value = "/queryByJNDeptUserName")
    public ResultJSON queryByJNDeptUserName(String deptId, String userName, HttpServletRequest request){
        ResultJSON resultJSON = null;
        try {
            String userId = request.getHeader("userId"); // 操作用户ID
            // Same inputs as queryByDeptUserName, but this routes to the service's
            // queryByJNDeptUserName search.
            resultJSON = this.sysUserDeptService.queryByJNDeptUserName(deptId, userName);
        }  catch (Exception e) {
            e.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
        } finally{
            return resultJSON;
        }
    }

    /**
     *
     * @param userId
     * @param departmentId
     * @param checked
     * @param request
     * @return
     */
    @RequestMapping(value = "/check")
    public ResultJSON check(String userId, String departmentId, boolean checked, HttpServletRequest request){
        ResultJSON resultJSON = null;
        try {
            // Two user ids meet here: addId is the operator from the userId header, while the
            // userId parameter is the user whose department link is being toggled.
            String addId = request.getHeader("userId"); // 操作用户ID
            String belongId = request.getHeader("belongId");
            // checked picks the direction of the change for this user and department. Being a
            // primitive boolean, a missing parameter fails binding before the method runs.
            resultJSON = this.sysUserDeptService.check(belongId, addId, userId, departmentId, checked);
        }  catch (Exception e) {
            e.printStackTrace();
            // Unlike the other handlers, this passes the exception object itself to toResultJSON
            // rather than the text from ExceptionTools.
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, e);
        } finally{
            return resultJSON;
        }
    }
}
