/*
 * Stores an opinion parsed from JSON, stamping the current user and time before inserting it, and
 * returns the saved object wrapped by JSONTools.
 */
package com.norvatia.framework.common.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.norvatia.framework.common.mapper.SuggestionMapper;
import com.norvatia.framework.common.model.Suggestion;
import com.norvatia.framework.common.service.SuggestionService;
import com.norvatia.tools.JSONTools;
import com.norvatia.tools.model.common.ResultJSON;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SuggestionServiceImpl implements SuggestionService {

    @Autowired
    SuggestionMapper suggestionMapper;

    @Override
    public ResultJSON save(String userId, String json) {
        ResultJSON resultJSON = null;
        // There is no id check, so every call inserts a new row and the same JSON sent twice makes
        // two opinions.
        Suggestion suggestion = JSON.parseObject(json, new TypeReference<Suggestion>() {
        });
        suggestion.setAddId(userId);
        suggestion.setAddTime(new Date());
        suggestionMapper.insert(suggestion);

        // The result carries the stamped addId and addTime along with the submitted fields.
        resultJSON = JSONTools.toResultJSON(suggestion);
        return resultJSON;
    }
}
