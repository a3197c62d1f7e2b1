package com.norvatia.framework.common.service;

import com.norvatia.tools.model.common.ResultJSON;

public interface SuggestionService {
    /**
     * 保存意见
     * @param json
     * @param userId
     * @return
     */
    ResultJSON save(String json, String userId);
}
