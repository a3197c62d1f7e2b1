/*
 * Represents one row of the SYS_MENU_TABLE table through the MyBatis-Plus @TableName mapping. Each
 * row holds one column definition tied to a user id, a menu id and a tName, with display settings
 * such as label, prop, width, alignment, formatter, column type and sort position. showFlag,
 * sortable and exportFlag are held as Strings rather than booleans, so whatever writes and reads
 * them decides which values they accept. Each field has a plain getter and a setter that returns
 * this.
 */
package com.norvatia.framework.system.model;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norvatia.generator.model.BaseModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * SYS_MENU_TABLE对象
 */

@TableName("SYS_MENU_TABLE")
@ApiModel(value = "MenuTable对象", description = "")
public class MenuTable extends BaseModel {

    private static final long serialVersionUID = 1L;

    //用户id
    @ApiModelProperty(value = "用户id")
    private String userId;

    //菜单id
    @ApiModelProperty(value = "菜单id")
    private String menuId;

    //表格名称
    @ApiModelProperty(value = "表格名称")
    private String tName;

    //显示
    @ApiModelProperty(value = "显示")
    private String showFlag;

    //标签
    @ApiModelProperty(value = "标签")
    private String label;

    //属性
    @ApiModelProperty(value = "属性")
    private String prop;

    //宽度
    @ApiModelProperty(value = "宽度")
    private String width;

    //表头对齐
    @ApiModelProperty(value = "表头对齐")
    private String headerAlign;

    //内容对齐
    @ApiModelProperty(value = "内容对齐")
    private String align;

    //格式化
    @ApiModelProperty(value = "格式化")
    private String formatter;

    //可排序
    @ApiModelProperty(value = "可排序")
    private String sortable;

    //排序
    @ApiModelProperty(value = "排序")
    private Long sort;

    //列类型
    @ApiModelProperty(value = "列类型")
    private String colType;

    //导出标记
    @ApiModelProperty(value = "导出标记")
    private String exportFlag;

    /**
     * Getters return the stored value unchanged, which is null for any field that was never set.
     */
    public String getUserId() {
        return userId;
    }

    public String getMenuId() {
        return menuId;
    }

    public String getTName() {
        return tName;
    }

    public String getShowFlag() {
        return showFlag;
    }

    public String getLabel() {
        return label;
    }

    public String getProp() {
        return prop;
    }

    public String getWidth() {
        return width;
    }

    public String getHeaderAlign() {
        return headerAlign;
    }

    public String getAlign() {
        return align;
    }

    public String getFormatter() {
        return formatter;
    }

    public String getSortable() {
        return sortable;
    }

    /**
     * Sort is a boxed Long here, unlike the Integer sort in MenuForm, so copying a value between
     * the two needs an explicit conversion and a null check.
     */
    public Long getSort() {
        return sort;
    }

    public String getColType() {
        return colType;
    }

    public String getExportFlag() {
        return exportFlag;
    }

    /**
     * Each setter returns this so a column can be built in one chain, e.g. new
     * MenuTable().setUserId(u).setMenuId(m).setTName(t).
     */
    public MenuTable setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public MenuTable setMenuId(String menuId) {
        this.menuId = menuId;
        return this;
    }

    public MenuTable setTName(String tName) {
        this.tName = tName;
        return this;
    }

    /**
     * The flag string is stored as given; nothing restricts it to particular values.
     */
    public MenuTable setShowFlag(String showFlag) {
        this.showFlag = showFlag;
        return this;
    }

    public MenuTable setLabel(String label) {
        this.label = label;
        return this;
    }

    public MenuTable setProp(String prop) {
        this.prop = prop;
        return this;
    }

    public MenuTable setWidth(String width) {
        this.width = width;
        return this;
    }

    public MenuTable setHeaderAlign(String headerAlign) {
        this.headerAlign = headerAlign;
        return this;
    }

    public MenuTable setAlign(String align) {
        this.align = align;
        return this;
    }

    public MenuTable setFormatter(String formatter) {
        this.formatter = formatter;
        return this;
    }

    public MenuTable setSortable(String sortable) {
        this.sortable = sortable;
        return this;
    }

    public MenuTable setSort(Long sort) {
        this.sort = sort;
        return this;
    }

    public MenuTable setColType(String colType) {
        this.colType = colType;
        return this;
    }

    /**
     * A null argument is stored as is and clears any earlier export flag.
     */
    public MenuTable setExportFlag(String exportFlag) {
        this.exportFlag = exportFlag;
        return this;
    }
}
