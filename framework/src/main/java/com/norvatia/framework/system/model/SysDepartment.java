/*
 * Department with a code, a name, a parent link fId and audit fields. children is marked as no
 * table column, so MyBatis-Plus ignores it. Tools.getDeptTree fills it by matching each child's
 * fId to its parent's id.
 */
package com.norvatia.framework.system.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.baomidou.mybatisplus.annotation.TableField;
import java.util.Date;
import java.util.List;
import lombok.Data;

/**
 * 部门
 */
@Data
public class SysDepartment {
    private String id; // 部门id
    private String deptCode; // 部门编码
    private String deptName; // 部门名称
    private String deptDesc; // 部门描述
    private String fId; // 上级id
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
    @TableField(exist = false)
    private List<SysDepartment> children; // 下级部门

    /**
     * Declaring the id constructor removes the implicit no-argument one, so this keeps no-argument
     * creation for fastjson and MyBatis.
     */
    public SysDepartment() {
    }

    /**
     * Only id is set; every other field stays null.
     */
    public SysDepartment(String id) {
        this.id = id;
    }
}
