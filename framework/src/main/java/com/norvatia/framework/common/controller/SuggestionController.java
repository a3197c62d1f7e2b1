/*
 * Accepts user suggestions at /Suggestion/save by POST only, passing the userId header and the raw
 * json parameter to SuggestionService.save and returning its ResultJSON.
 */
package com.norvatia.framework.common.controller;

import com.norvatia.framework.common.service.SuggestionService;
import com.norvatia.tools.JSONTools;
import com.norvatia.tools.model.common.ResponseCodeMsg;
import com.norvatia.tools.model.common.ResultJSON;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/Suggestion")
public class SuggestionController {
    @Autowired
    public SuggestionService suggestionService;
    @RequestMapping(value = "/save",method = RequestMethod.POST)
    public ResultJSON save(String json, HttpServletRequest request){
        ResultJSON resultJSON = null;
        String userId= "userId";
        try {
            userId = request.getHeader("userId");
            resultJSON = suggestionService.save(userId, json);
        }catch (Exception ex){
            ex.printStackTrace();
            // Only ex.getMessage() goes into the CODE_EX result, not the exception object as in
            // the other controllers.
            resultJSON= JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX,ex.getMessage());
        }finally {
            return resultJSON;
        }
    }
}
