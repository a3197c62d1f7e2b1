/*
 * Represents one row of the SYS_MENU_FORM table through the MyBatis-Plus @TableName mapping,
 * describing one form control. The fields cover its prop, label and control type; option-related
 * values such as url, param, option label, option value and dictionary type; the search button and
 * its callback; and the form name, form type, menu id and sort position it is filed under. Swagger
 * annotations document every field. All fields are Strings except sort, and each has a getter and
 * a chaining setter.
 */
package com.norvatia.framework.system.model;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norvatia.generator.model.BaseModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * SYS_MENU_FORM对象
 */

@TableName("SYS_MENU_FORM")
@ApiModel(value = "MenuForm对象", description = "")
public class MenuForm extends BaseModel {

    private static final long serialVersionUID = 1L;

    //字典类型
    @ApiModelProperty(value = "字典类型")
    private String dicType;

    //按钮回调
    @ApiModelProperty(value = "按钮回调")
    private String searchCallback;

    //显示按钮
    @ApiModelProperty(value = "显示按钮")
    private String searchButton;

    //选项值
    @ApiModelProperty(value = "选项值")
    private String optionValue;

    //选项标签
    @ApiModelProperty(value = "选项标签")
    private String optionLabel;

    //参数
    @ApiModelProperty(value = "参数")
    private String param;

    //url
    @ApiModelProperty(value = "url")
    private String url;

    //form标签
    @ApiModelProperty(value = "form标签")
    private String label;

    //控件类型
    @ApiModelProperty(value = "控件类型")
    private String type;

    //form属性
    @ApiModelProperty(value = "form属性")
    private String prop;

    //表单名称
    @ApiModelProperty(value = "表单名称")
    private String formName;

    //表单类型
    @ApiModelProperty(value = "表单类型")
    private String formType;

    //菜单id
    @ApiModelProperty(value = "菜单id")
    private String menuId;

    //排序
    @ApiModelProperty(value = "排序")
    private Integer sort;

    /**
     * Getters return the stored value unchanged; every field starts as null, so callers must
     * handle null for any value that was never set.
     */
    public String getDicType() {
        return dicType;
    }

    public String getSearchCallback() {
        return searchCallback;
    }

    public String getSearchButton() {
        return searchButton;
    }

    public String getOptionValue() {
        return optionValue;
    }

    public String getOptionLabel() {
        return optionLabel;
    }

    public String getParam() {
        return param;
    }

    public String getUrl() {
        return url;
    }

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    public String getProp() {
        return prop;
    }

    public String getFormName() {
        return formName;
    }

    public String getFormType() {
        return formType;
    }

    public String getMenuId() {
        return menuId;
    }

    /**
     * Returns the boxed Integer, so an unset sort comes back as null, and unboxing it into an int
     * would throw a NullPointerException.
     */
    public Integer getSort() {
        return sort;
    }

    /**
     * Each setter stores its argument as given, with no validation or trimming, and returns this
     * so a control can be built in one chain, e.g. new
     * MenuForm().setMenuId(m).setProp(p).setSort(1).
     */
    public MenuForm setDicType(String dicType) {
        this.dicType = dicType;
        return this;
    }

    public MenuForm setSearchCallback(String searchCallback) {
        this.searchCallback = searchCallback;
        return this;
    }

    public MenuForm setSearchButton(String searchButton) {
        this.searchButton = searchButton;
        return this;
    }

    public MenuForm setOptionValue(String optionValue) {
        this.optionValue = optionValue;
        return this;
    }

    public MenuForm setOptionLabel(String optionLabel) {
        this.optionLabel = optionLabel;
        return this;
    }

    public MenuForm setParam(String param) {
        this.param = param;
        return this;
    }

    public MenuForm setUrl(String url) {
        this.url = url;
        return this;
    }

    public MenuForm setLabel(String label) {
        this.label = label;
        return this;
    }

    /**
     * Any string is accepted as the control type; no check limits it to a fixed set of values.
     */
    public MenuForm setType(String type) {
        this.type = type;
        return this;
    }

    public MenuForm setProp(String prop) {
        this.prop = prop;
        return this;
    }

    public MenuForm setFormName(String formName) {
        this.formName = formName;
        return this;
    }

    public MenuForm setFormType(String formType) {
        this.formType = formType;
        return this;
    }

    public MenuForm setMenuId(String menuId) {
        this.menuId = menuId;
        return this;
    }

    /**
     * Passing null clears the sort position instead of setting it to zero.
     */
    public MenuForm setSort(Integer sort) {
        this.sort = sort;
        return this;
    }
}
