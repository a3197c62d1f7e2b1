/*
 * Record of a monitored function point with its status and entry time, which serializes as
 * yyyy-MM-dd HH:mm:ss.
 */
package com.norvatia.framework.system.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.util.Date;
import lombok.Data;

/**
 * 功能监控
 */
@Data
public class Monitor {
    private String id; // 主键
    private String optType; // 功能点名称
    private String optName; // 功能点描述
    private String status; // 状态
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date addTime; // 录入时间
}
