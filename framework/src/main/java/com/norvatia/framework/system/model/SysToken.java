/*
 * Login token with the client terminal, an expiry flag, a memo and who added it when.
 */
package com.norvatia.framework.system.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.util.Date;
import lombok.Data;

/**
 * 登录令牌
 */
@Data
public class SysToken {
    private String id; // 主键
    private String token; // 令牌
    private String os; // 终端
    private String lifeFlag; // 失效标记
    private String memo; // 备注
    private String addId; // 录入人
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date addTime; // 录入时间
}
