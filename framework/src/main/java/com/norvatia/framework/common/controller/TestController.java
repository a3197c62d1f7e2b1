/*
 * Echo endpoints under /Test that show how request data arrives in different forms. Each handler
 * collects username and password together with the os header into a map and returns it through
 * JSONTools.toResultJSON. The two GET handlers and the form POST bind their values from request
 * parameters, while testPostJSON reads them from a JSON body. Any exception is printed and its
 * message returned as a CODE_EX result from the finally block.
 */
package com.norvatia.framework.common.controller;

import com.alibaba.fastjson.JSONObject;
import com.norvatia.tools.JSONTools;
import com.norvatia.tools.model.common.ResponseCodeMsg;
import com.norvatia.tools.model.common.ResultJSON;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/Test")
public class TestController {
    @GetMapping("/testGetXWWW")
    public ResultJSON testGetXWWW(String username,String password,HttpServletRequest request){
        ResultJSON resultJSON = null;
        String userId="userId";
        try {
            userId = request.getHeader("userId");
            String os = request.getHeader("os");
            // HashMap accepts the null values that an absent parameter or os header produces.
            Map<String,Object> map= new HashMap<>();
            map.put("username",username);
            map.put("password",password);
            map.put("os",os);
            resultJSON = JSONTools.toResultJSON(map);
        }catch (Exception ex){
            ex.printStackTrace();
            resultJSON= JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ex.getMessage());
        }finally {
            return resultJSON;
        }
    }

    @PostMapping("/testPostXWWW")
    public ResultJSON testPostXWWW(String username,String password,HttpServletRequest request){
        ResultJSON resultJSON = null;
        String userId="userId";
        try {
            userId = request.getHeader("userId");
            String os = request.getHeader("os");
            Map<String,Object> map= new HashMap<>();
            map.put("username",username);
            map.put("password",password);
            map.put("os",os);
            resultJSON = JSONTools.toResultJSON(map);
        }catch (Exception ex){
            ex.printStackTrace();
            resultJSON= JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ex.getMessage());
        }finally {
            return resultJSON;
        }
    }
    @GetMapping("/testGetJSON")
    public ResultJSON testGetJSON(String username,String password,HttpServletRequest request){
        ResultJSON resultJSON = null;
        String userId="userId";
        try {
            userId = request.getHeader("userId");
            String os = request.getHeader("os");
            Map<String,Object> map= new HashMap<>();
            map.put("username",username);
            map.put("password",password);
            map.put("os",os);
            resultJSON = JSONTools.toResultJSON(map);
        }catch (Exception ex){
            ex.printStackTrace();
            resultJSON= JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ex.getMessage());
        }finally {
            return resultJSON;
        }
    }
    @PostMapping("/testPostJSON")
    public ResultJSON testPostJSON(@RequestBody JSONObject jsonObject, HttpServletRequest request){
        ResultJSON resultJSON = null;
        String userId="userId";
        try {
            userId = request.getHeader("userId");
            String os = request.getHeader("os");
            Map<String,Object> map= new HashMap<>();
            // getString returns null for a missing key, so an absent field is echoed as null
            // rather than raising an error.
            map.put("username",jsonObject.getString("username"));
            map.put("password",jsonObject.getString("password"));
            map.put("os",os);
            resultJSON = JSONTools.toResultJSON(map);
        }catch (Exception ex){
            ex.printStackTrace();
            resultJSON= JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ex.getMessage());
        }finally {
            return resultJSON;
        }
    }

}
