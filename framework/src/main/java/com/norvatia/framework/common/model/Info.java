/*
 * Notification addressed to a user, with a read state and add, modify and cancel audit fields. Its
 * dates serialize as yyyy-MM-dd HH:mm:ss.
 */
package com.norvatia.framework.common.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.util.Date;
import lombok.Data;

/**
 * 消息通知
 */
@Data
public class Info {
    private String id; // 消息id
    private String title; // 标题
    private String content; // 内容
    private String userName; // 接收人
    /**
     * InfoServiceImpl.save sets this to "0" when a new message is inserted.
     */
    private String readFlag; // 已读标志
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date readTime; // 已读时间
    private String addId; // 录入人
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date addTime; // 录入时间
    private String modifyId; // 修改人
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date modifyTime; // 修改时间
    private String cancelId; // 作废人
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date cancelTime; // 作废时间
    /**
     * Starts at "0" on insert; InfoServiceImpl.remove sets "1" and keeps the row.
     */
    private String cancelFlag; // 作废标志
}
