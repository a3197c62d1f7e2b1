package com.norvatia.framework.system.model;

/**
 * 操作类型
 */
public class Type {
    /**
     * 操作类型
     */
    public static final String TYPE = "type";
    /**
     * 查询
     */
    public static final String ACTION_TYPE_QUERY = "query";
    /**
     * 新增
     */
    public static final String ACTION_TYPE_ADD = "add";
    /**
     * 修改
     */
    public static final String ACTION_TYPE_MODIFY = "modify";
    /**
     * 删除
     */
    public static final String ACTION_TYPE_REMOVE = "remove";
    /**
     * 失败
     */
    public static final String FAIL = "fail";
    /**
     * 成功
     */
    public static final String SUCCESS = "success";
    /**
     * 查询全部
     */
    public static final String ACTION_TYPE_QUERY_ALL = "queryall";
    /**
     * 查询四字码
     */
    public static final String ACTION_TYPE_QUERY_FOURCODE = "queryfourcode";
    /**
     * 查询全部四字码
     */
    public static final String ACTION_TYPE_QUERY_FOURCODE_ALL = "queryfourcodeall";
    /**
     * 查询次数
     */
    public static final String ACTION_TYPE_QUERY_TIMES = "querytimes";
    /**
     * 查询拆分版本
     */
    public static final String ACTION_TYPE_QUERY_DECOMVERSION = "querydecomversion";
    /**
     * 查询具体航点
     */
    public static final String ACTION_TYPE_QUERY_TRAFFICRIGHT_ONEBYONE = "querytrafficrightonebyone";
    /**
     * 查询所有航点
     */
    public static final String ACTION_TYPE_QUERY_TRAFFICRIGHT_ALL = "querytrafficrightall";
    /**
     * 查询计划最大版本
     */
    public static final String PLAN_MAX_VERSION = "planmaxversion";
    /**
     * 所有版本
     */
    public static final String ALL_VERSION = "allversion";
    /**
     * 新增明细
     */
    public static final String ACTION_TYPE_ADD_DETAIL = "adddetail";
    /**
     * 新增（AS）
     */
    public static final String ACTION_TYPE_ADD_AS = "addas";
    /**
     * 新增明细（AS）
     */
    public static final String ACTION_TYPE_ADD_DETAIL_AS = "adddetailas";
    /**
     * 查询航段休息时间
     */
    public static final String ACTION_TYPE_QUERY_LEGRESTIME = "querylegrestime";
    /**
     * 管理员
     */
    public static final String ACTION_TYPE_QUERY_ADMINISTRATOR = "queryadministrator";
    /**
     * 查询计划
     */
    public static final String ACTION_TYPE_QUERY_PLAN = "queryplan";
    /**
     * 查询APP
     */
    public static final String ACTION_TYPE_QUERY_APP = "queryapp";
    /**
     * 红头文件
     */
    public static final String ACTION_TYPE_QUERY_REDHEAD = "queryredhead";
    /**
     * 所有版本计划
     */
    public static final String ALL_VERSION_PLAN = "allversionplan";
    /**
     * 所有版本APP
     */
    public static final String ALL_VERSION_APP = "allversionapp";
    /**
     * 所有版本红头文件
     */
    public static final String ALL_VERSION_REDHEAD = "allversionredhead";
    /**
     * 查询编号
     */
    public static final String ACTION_TYPE_QUERY_CODE = "querycode";
    /**
     * 查询合并
     */
    public static final String ACTION_TYPE_QUERY_COMBINE = "querycombine";
    /**
     * 查询申请
     */
    public static final String ACTION_TYPE_QUERY_APPLY = "queryapply";
    /**
     * 检查版本
     */
    public static final String CHECK_VERSION = "checkversion";
    /**
     * 查询季别月份
     */
    public static final String ACTION_TYPE_QUERY_SEASONMONTH = "queryseasonmonth";
    /**
     * 查询航班号
     */
    public static final String ACTION_TYPE_QUERY_FLIGHTNO = "queryflightno";
    /**
     * 查询航班号2
     */
    public static final String ACTION_TYPE_QUERY_FLIGHTNO2 = "queryflightno2";
    /**
     * 查询甘特图航班号
     */
    public static final String ACTION_TYPE_QUERY_GANTEFLIGHTNO = "queryganteflightno";
    /**
     * 出入境
     */
    public static final String ACTION_TYPE_QUERY_INOUT = "queryinout";
    /**
     * 全部季别
     */
    public static final String ALL_SEASON = "allseason";
    /**
     * 所有区域
     */
    public static final String ALL_AREA = "allarea";
    /**
     * 查询区域代码
     */
    public static final String ACTION_TYPE_QUERY_AREA = "queryarea";
}
