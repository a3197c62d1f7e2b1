package com.norvatia.framework.common.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.norvatia.framework.system.model.SysUser;

import lombok.Data;

import java.util.Date;

/**
 * <p>
 * 流程业务办理表
 * </p>
 */

@Data
public class CommonSchedule {

    private String id; // 主键
    private String name; // 名称
    private SysUser startUser; // 发起人
    /**
     * Fastjson writes and parses these dates with this pattern, to the second and without a zone,
     * so milliseconds are lost in JSON.
     */
    @JSONField(format="yyyy-MM-dd HH:mm:ss")
    private Date startTime; // 发起时间
    private String processId; // 流程ID
    private String businessId; // 业务ID
    private String toPath; // 办理页面路径
    private String dealType; // 办理状态
    private String dealFlag; // 办理标识
    private SysUser dealUser; // 办理人
    @JSONField(format="yyyy-MM-dd HH:mm:ss")
    private Date addTime; // 添加时间
    private String taskId; // 任务ID
    @JSONField(format="yyyy-MM-dd HH:mm:ss")
    private Date dealTime; // 办理时间
    private String processKey; // 流程key
    private String businessName; // 业务名称
    private String duration; // 时长
    private String nextUserId; // 下一个节点的处理人Id
    private String nextUserName; // 下一个节点的处理人姓名
    private String toAppPath; // 办理页面路径（App）
    private String processType; // 流程类型
    private String startUserId; // 发起人
    private String dealUserId; // 办理人

}
