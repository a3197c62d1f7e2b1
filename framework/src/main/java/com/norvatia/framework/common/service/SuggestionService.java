package com.norvatia.framework.common.service;

import com.norvatia.tools.model.common.ResultJSON;

public interface SuggestionService {
    /**
     * 保存意见
     * @param userId
     * @param json
     * @return
     */
    ResultJSON save(String userId, String json);
}
