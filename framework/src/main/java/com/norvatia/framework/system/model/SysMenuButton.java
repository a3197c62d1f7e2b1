package com.norvatia.framework.system.model;

import lombok.Data;

/**
 * 获取页面按钮
 */
@Data //lombok注解
public class SysMenuButton {
	private String id; //按钮id
	private String menuId; //菜单id
	private String buttonName; //按钮名称
	private String buttonSize; //按钮大小
	private String buttonType; //按钮类型
	/**
	 * The flag fields below are boxed Short, so an unset flag stays null instead of defaulting to
	 * zero.
	 */
	private Short plain; //是否是纯色 
	private Short round; //是否是圆角按钮
	private Short circle; //是否是圆形按钮
	private Short loading; //按钮是否为加载中状态
	private Short disabled; //按钮是否为禁用状态
	private String icon; //图标组件
	private Short autofocus; //原生 autofocus 属性 
	private String click; //按钮方法
	private Integer sort; //排序号
	private String area; //按钮种类
}
