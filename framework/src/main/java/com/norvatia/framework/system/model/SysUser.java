/*
 * Holds one user record as a Lombok @Data bean, so accessors, equals, hashCode and toString cover
 * every field. Fastjson writes the add, modify and cancel times as "yyyy-MM-dd HH:mm:ss".
 * MyBatis-Plus treats cancelFlag as the logical-delete column, so its deletes set that flag
 * instead of removing rows.
 */
package com.norvatia.framework.system.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.baomidou.mybatisplus.annotation.TableLogic;
import lombok.Data;

import java.util.Date;

/**
 * 用户信息表
 */
@Data
public class SysUser {
    /**
     * 主键
     */
    private String id;
    /**
     * 用户代码
     */
    private String userCode;
    /**
     * 用户名称
     */
    private String userName;
    /**
     * 用户描述
     */
    private String userDesc;
    /**
     * 密码
     */
    private String password;
    /**
     * 是否使用
     */
    private String isUsed;
    /**
     * 身份证
     */
    private String idCard;
    /**
     * 座机
     */
    private String phone;
    /**
     * 手机
     */
    private String mobile;
    /**
     * 备注
     */
    private String memo;
    /**
     * 录入人
     */
    private String addId;
    /**
     * 录入人代码
     */
    private String addCode;
    /**
     * 录入人名称
     */
    private String addName;
    /**
     * 录入时间
     */
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date addTime;
    /**
     * 修改人
     */
    private String modifyId;
    /**
     * 修改人代码
     */
    private String modifyCode;
    /**
     * 修改人名称
     */
    private String modifyName;
    /**
     * 修改时间
     */
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date modifyTime;
    /**
     * 删除人
     */
    private String cancelId;
    /**
     * 删除人代码
     */
    private String cancelCode;
    /**
     * 删除人名称
     */
    private String cancelName;
    /**
     * 删除时间
     */
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date cancelTime;
    /**
     * 删除标记
     */
    @TableLogic
    private String cancelFlag;
    /**
     * 所属机构主键
     */
    private String belongId;
    /**
     * 所属机构代码
     */
    private String belongDeptCode;
    /**
     * 所属机构名称
     */
    private String belongDeptName;
    /**
     * 是否超级管理员
     */
    private String adminFlag;

    /**
     * Declared explicitly because adding the id constructor removes Java's implicit no-argument
     * one; every field starts null.
     */
    public SysUser() {
    }

    public SysUser(String id) {
        this.id = id;
    }
}
