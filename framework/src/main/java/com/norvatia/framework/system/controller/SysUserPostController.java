/*
 * Serves HTTP endpoints under /SysUserPost that link users to posts. They list a post's users or a
 * user's posts, save and remove links, and bind or unbind a single user-post pair. Handlers
 * forward request parameters, and the userId header where an operator is recorded, to the injected
 * SysUserPostService and return its ResultJSON. Exceptions are printed and wrapped into a CODE_EX
 * ResultJSON with the exception details. choose and unchoose accept POST only, while the other
 * mappings accept any HTTP method.
 */
package com.norvatia.framework.system.controller;

import com.norvatia.framework.system.service.SysUserPostService;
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
 * @说明 用户岗位
 */
@RestController
@RequestMapping(value="/SysUserPost")
public class SysUserPostController {

    /**
     * Spring injects this, and each endpoint in this controller delegates to it.
     */
    @Autowired
    public SysUserPostService sysUserPostService;

    /**
     * @说明 根据岗位信息获取所有用户
     */
    @RequestMapping(value="/queryByPostId")
    public ResultJSON queryByPostId(String postId, HttpServletRequest request){
        ResultJSON resultJSON = null;
        try{
            String userId = request.getHeader("userId");
            // The postId request parameter is forwarded as given, and is null when absent.
            resultJSON = sysUserPostService.queryByPostId(postId);
        }catch (Exception e){
            e.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
        }finally {
            return resultJSON;
        }
    }

    /**
     * @方法：根据用户ID 查询用户关联的岗位
     * @param userId
     * @param request
     * @return
     */
    @RequestMapping(value = "/queryByUserId")
    public ResultJSON queryByUserId(String userId,HttpServletRequest request){
        ResultJSON resultJSON = null;
        try {
            // The user here is the userId request parameter, not the caller's header, so any
            // user's posts can be queried.
            resultJSON = sysUserPostService.queryByUserId(userId);
        }  catch (Exception e) {
            e.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
        } finally{
            return resultJSON;
        }
    }

    /**
     * @方法：保存岗位用户 关系
     * @param json
     * @param request
     * @return
     */
    @RequestMapping(value = "/save")
    public ResultJSON save(String json, HttpServletRequest request){
        ResultJSON resultJSON = null;
        try {
            String addId = request.getHeader("userId");// 登录用户ID
            // Note the order: the json string comes first and the operator id second, the reverse
            // of SysUserDeptController's save.
            resultJSON = this.sysUserPostService.save(json, addId);
        }  catch (Exception e) {
            e.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
        } finally{
            return resultJSON;
        }
    }

    /**
     * @方法：根据Id 删除用户岗位关联关系
     * @param id
     * @param request
     * @return
     */
    @RequestMapping(value = "/remove")
    public ResultJSON remove(String id, HttpServletRequest request){
        ResultJSON resultJSON = null;
        try {
            String userId = request.getHeader("userId");// 登录用户ID
            // id identifies a single user-post link record. The caller's id is passed so the
            // service can attribute the removal.
            resultJSON = this.sysUserPostService.remove(id, userId);
        }  catch (Exception e) {
            e.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
        } finally{
            return resultJSON;
        }
    }

    /**
     *@方法：解绑用户和岗位的关联关系
     */
    @RequestMapping(value="/unchoose", method = RequestMethod.POST)
    public ResultJSON unchoose(String userId, String postId,HttpServletRequest request) throws IOException {
        ResultJSON resultJSON = null;
        try {
            // Only the user-post pair is forwarded. No operator id is taken from the headers,
            // unlike choose.
            resultJSON = sysUserPostService.unchoose(userId,postId);
        } catch (Exception e) {
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
            e.printStackTrace();
        } finally{
            return resultJSON;
        }
    }

    /**
     *@方法：选择用户和岗位的关联关系
     */
    @RequestMapping(value="/choose", method = RequestMethod.POST)
    public ResultJSON choose(String userId, String postId,HttpServletRequest request) throws IOException {
        ResultJSON resultJSON = null;
        try {
            String addId = request.getHeader("userId");// 登录用户ID
            // userId is the user being linked, from the parameters, while addId is the logged-in
            // operator from the header. Mixing them up would record the wrong user on the link.
            resultJSON = sysUserPostService.choose(userId,postId, addId);
        } catch (Exception e) {
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
            e.printStackTrace();
        } finally{
            return resultJSON;
        }
    }
}
