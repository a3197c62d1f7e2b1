/*
 * Link between a user and a post, holding both as full objects rather than ids, with add and
 * modify audit fields and a cancel flag.
 */
package com.norvatia.framework.system.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.util.Date;
import lombok.Data;

/**
 * 用户岗位
 */
@Data
public class SysUserPost {
    private String id; // 主键
    private SysUser user; // 用户
    private SysPost post; // 岗位
    private String addId; // 录入人
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date addTime; // 录入时间
    private String modifyId; // 修改人
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date modifyTime; // 修改时间
    private String cancelFlag; // 作废标志
}
