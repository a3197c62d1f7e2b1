/*
 * Role with a code, name, description and owning id, plus add, modify and cancel audit fields.
 * Dates serialize as yyyy-MM-dd HH:mm:ss.
 */
package com.norvatia.framework.system.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.util.Date;
import lombok.Data;

/**
 * 角色
 */
@Data
public class SysRole {
    private String id; // 角色id
    private String roleCode; // 角色编码
    private String roleName; // 角色名称
    private String roleDesc; // 角色描述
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
