/*
 * Opinion entered on a business item, linked to the business record and process instance.
 * SuggestionServiceImpl.save stamps addId and addTime before insert.
 */
package com.norvatia.framework.common.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.util.Date;
import lombok.Data;

/**
 * 办件意见
 */
@Data
public class Suggestion {
    private String id; // 意见id
    private String businessId; // 业务id
    private String processInstanceId; // 流程实例id
    private String suggestion; // 意见
    private String addId; // 录入人
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date addTime; // 录入时间
}
