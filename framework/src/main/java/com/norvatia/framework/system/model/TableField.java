package com.norvatia.framework.system.model;

import lombok.Data;

/**
 * 表字段设计
 */
@Data
public class TableField {
    private String id; // 主键
    private String tableName; // 表名
    private String tablePrefix; // 表前缀
    private String tablespace; // 表空间
    private String moduleName; // 模块名
    private String parentPackageName; // 父包名
    private String serviceName; // 服务名
    private String javaPath; // java路径
    private String vuePath; // vue路径
    private String appPath; // app路径
    private String processKey; // 流程key
    private String processName; // 流程名称
    private String fieldName; // 字段名
    private String fieldType; // 字段类型
    private String fieldComment; // 字段注释
    private Integer dataLength; // 长度
    private Integer dataPrecision; // 精度
    private String pkFlag; // 主键标记
    private String nullFlag; // 可空标记
    private String requireFlag; // 必填标记
    private String inputFlag; // 录入标记
    private String queryFlag; // 查询标记
    private String fuzzyFlag; // 模糊查询标记
    private String dateFlag; // 日期标记
    private String showFlag; // 显示标记
    private String exportFlag; // 导出标记
    private String controllerType; // 控件类型
    private String colType; // 列类型
    private String label; // 列名
    private String prop; // 属性
    private String width; // 宽度
    private String headerAlign; // 表头对齐
    private String align; // 对齐
    private String formatter; // 格式化
    private String sortable; // 可排序
    private Integer sort; // 排序号
}
