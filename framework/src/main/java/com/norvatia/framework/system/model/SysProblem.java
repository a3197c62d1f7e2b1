/*
 * Problem report holding the question, the reply and its flag. Unlike most models here, the person
 * fields for feedback, add, modify and cancel hold SysUser objects rather than id strings, so they
 * serialize as nested users.
 */
package com.norvatia.framework.system.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.util.Date;
import lombok.Data;

/**
 * 问题反馈
 */
@Data
public class SysProblem {
    private String id; // 问题id
    private String problem; // 问题
    private String feedback; // 反馈
    private String feedFlag; // 反馈标志
    private SysUser feedId; // 反馈人
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date feedTime; // 反馈时间
    private String belongId; // 归属id
    private SysUser addId; // 录入人
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date addTime; // 录入时间
    private SysUser modifyId; // 修改人
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date modifyTime; // 修改时间
    private SysUser cancelId; // 作废人
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date cancelTime; // 作废时间
    private String cancelFlag; // 作废标志
}
