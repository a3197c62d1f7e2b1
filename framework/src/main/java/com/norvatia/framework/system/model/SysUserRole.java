/*
 * Link between a user and a role by their id strings, with who added it, when, and a cancel flag.
 */
package com.norvatia.framework.system.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.util.Date;
import lombok.Data;

/**
 * 用户角色
 */
@Data
public class SysUserRole {
    private String id; // 主键
    private String userId; // 用户id
    private String roleId; // 角色id
    private String addId; // 录入人
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date addTime; // 录入时间
    private String cancelFlag; // 作废标志
}
