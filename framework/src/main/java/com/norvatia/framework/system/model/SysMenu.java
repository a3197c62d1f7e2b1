package com.norvatia.framework.system.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.baomidou.mybatisplus.annotation.TableField;
import java.util.Date;
import java.util.List;
import lombok.Data;

/**
 * 菜单
 */
@Data
public class SysMenu {
    private String id; // 菜单id
    private String applicationId; // 应用id
    private String menuCode; // 菜单编码
    private String menuName; // 菜单名称
    private String menuPid; // 上级菜单编码
    private String topCode; // 顶级菜单编码
    private String menuRoute; // 路由
    private String menuComponent; // 组件
    private String menuIcon; // 图标
    private Short menuApp; // 菜单端: 0 网页(左侧菜单), 1 App, 2 小程序
    private Integer sort; // 排序号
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
    private List<SysMenu> children; // 下级菜单
}
