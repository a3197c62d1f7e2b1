package com.norvatia.framework.system.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.util.Date;
import lombok.Data;

/**
 * 系统日志
 */
@Data
public class SysLog {
    private String id; // 日志id
    private SysUser addUser; // 操作人
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date addTime; // 操作时间
    private String logType; // 日志类型
    private String logInfo; // 日志信息
    private byte[] logData; // 日志数据
    private String className; // 类名
    private String methodName; // 方法名
    private String port; // 服务端口
    private String belongId; // 归属id
}
