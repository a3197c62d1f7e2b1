/*
 * Link between a user and a department, mapped to table SYS_USER_DEPT. It holds both as whole
 * objects rather than ids, with add and modify fields and a cancel flag.
 */
package com.norvatia.framework.system.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.baomidou.mybatisplus.annotation.TableName;
import java.util.Date;
import lombok.Data;

/**
 * 用户部门
 */
@Data
@TableName("SYS_USER_DEPT")
public class SysUserDept {
    private String id; // 主键
    private SysUser user; // 用户
    private SysDepartment dept; // 部门
    private String addId; // 录入人
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date addTime; // 录入时间
    private String modifyId; // 修改人
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date modifyTime; // 修改时间
    private String cancelFlag; // 作废标志
}
