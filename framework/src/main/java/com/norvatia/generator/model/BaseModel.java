/*
 * Serializable base model with a string primary key and add, modify and cancel audit fields, for
 * entities to extend. Dates serialize as yyyy-MM-dd HH:mm:ss.
 */
package com.norvatia.generator.model;

import java.io.Serializable;
import java.util.Date;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

/**
 * 模型基类: 主键与录入、修改、作废信息
 */
@Data
public class BaseModel implements Serializable {
    private String id; // 主键
    private String addId; // 录入人
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date addTime; // 录入时间
    private String modifyId; // 修改人
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date modifyTime; // 修改时间
    private String cancelId; // 作废人
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date cancelTime; // 作废时间
    private String cancelFlag; // 作废标志
}
