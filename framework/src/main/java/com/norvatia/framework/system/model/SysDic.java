/*
 * Dictionary entry mapped to table SYS_DIC, grouped by type and classification, with a sort number
 * and add, modify and cancel audit fields. Dates serialize as yyyy-MM-dd HH:mm:ss.
 */
package com.norvatia.framework.system.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.baomidou.mybatisplus.annotation.TableName;
import java.util.Date;
import lombok.Data;

/**
 * 字典
 */
@Data
@TableName("SYS_DIC")
public class SysDic {
    private String id; // 字典id
    private String dicType; // 字典类型
    private String dicCode; // 字典编码
    private String dicName; // 字典名称
    private String dicValue; // 字典值
    private String dicClassify; // 字典分类
    /**
     * This is an Integer rather than an int, so an unset sort stays null instead of 0.
     */
    private Integer sort; // 排序号
    private String memo; // 备注
    private String belongId; // 归属id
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
