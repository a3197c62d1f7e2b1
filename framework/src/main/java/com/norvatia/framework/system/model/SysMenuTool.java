package com.norvatia.framework.system.model;

import lombok.Data;

/**
 * 功能说明: 系统-->系统设置-->菜单工具按钮
 *
 */
@Data  // lombok注解
public class SysMenuTool {
    /**
     * Boxed Integer id and order number stay null until assigned.
     */
    private Integer id;  //工具ID
    private String menuName;  //工具名
    private String menuText;  //标记显示文字
    private String menuClick;  // 工具方法
    private String menuImage;  // 工具图片地址
    private Integer orderNo;  // 工具标签的位置
}
