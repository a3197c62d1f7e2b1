package com.norvatia.framework.system.model;

import lombok.Data;

/**
 * 个人表格列
 */
@Data
public class TablePersonal {
    private String id; // 主键
    private String userId; // 用户id
    private String menuId; // 菜单id
    private String tName; // 表格名
    private String label; // 列名
    private String prop; // 属性
    private String width; // 宽度
    private String headerAlign; // 表头对齐
    private String align; // 对齐
    private String formatter; // 格式化
    private String sortable; // 可排序
    private String showFlag; // 显示标记
    private String exportFlag; // 导出标记
    private String colType; // 列类型
    private Integer sort; // 排序号
}
