package com.norvatia.framework.system.model;

import java.util.Date;

import lombok.Data;

/**
 * 功能说明: 系统-->权限管理-->岗位
 */
@Data  // lombok注解
public class SysPost {
    /**
     * Needed because declaring the id constructor removes Java's implicit no-argument one.
     */
    public SysPost(){
        super();
    }
    /**
     * Sets only the id; every other field stays null.
     */
    public SysPost(String postId){
        this.id = postId;
    }
    private String id; //岗位id
    private String postName; //岗位名称
    private String postDesc; //岗位描述
    private String fId; //上级id
    private String addId; // 添加人
    private Date addTime; // 添加时间
    private String modifyId; // 修改人
    private Date modifyTime; // 修改时间
    private String cancelId; // 作废人
    private Date cancelTime; // 作废时间
    private String cancelFlag; // 作废标志
    private String postCode; // 岗位编号
    private String belongId; // 归属id
}
