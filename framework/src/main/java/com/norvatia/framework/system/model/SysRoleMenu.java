package com.norvatia.framework.system.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.util.Date;
import lombok.Data;

/**
 * 角色菜单
 */
@Data
public class SysRoleMenu {
    private String id; // 主键
    private String roleId; // 角色id
    private String menuId; // 菜单id
    private String leafFlag; // 叶子标记
    private String saveFlag; // 保存权限
    private String deleteFlag; // 删除权限
    private String searchFlag; // 查询权限
    private String addId; // 录入人
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date addTime; // 录入时间
    private String cancelFlag; // 作废标志
}
