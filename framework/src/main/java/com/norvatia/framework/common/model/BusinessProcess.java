/*
 * Holds one row of COM_BUSINESS_PROCESS: a process name and key tied to a business table, page
 * paths for web, app and applet handling, a database connection description, and add, modify and
 * cancel audit fields. Plain getters read each field and chained setters write it. No method
 * checks or derives a value, so nothing here rejects null, empty or duplicate values.
 */
package com.norvatia.framework.common.model;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;

import java.util.Date;

@TableName("COM_BUSINESS_PROCESS")
@ApiModel(value="BusinessProcess对象", description="")
public class BusinessProcess {

    private String id; // 主键
    private String dbTableName; // 数据库表名
    private String processName; // 流程名
    private String processKey; // 流程Key
    private String businessNameSql; // 业务名查询语句
    private String pathWeb; // 业务办理页网页页面路径
    private String pathApp; // 业务办理页app页面路径
    private String pathApplet; // 业务办理页applet页面路径
    private String addId; // 添加人ID
    private Date addTime; // 添加时间
    private String modifyId; // 修改人ID
    private Date modifyTime; // 修改时间
    private String cancelId; // 作废人ID
    private Date cancelTime; // 作废时间
    private String cancelFlag; // 作废标识
    private String serviceName; // 服务名称
    /**
     * Driver class name, JDBC URL, user name and password for a database, stored as strings that
     * stay null until set and are never validated here.
     */
    private String dbDriver;
    private String dbUrl;
    private String dbUsername;
    private String dbPassword;
    private String belongId; // 业务归属ID

    /**
     * Each getter returns its field as stored, which is null until the matching setter or a query
     * result has filled it.
     */
    public String getId() {
        return id;
    }

    public String getDbTableName() {
        return dbTableName;
    }

    public String getProcessName() {
        return processName;
    }

    public String getProcessKey() {
        return processKey;
    }

    public String getBusinessNameSql() {
        return businessNameSql;
    }

    public String getPathWeb() {
        return pathWeb;
    }

    public String getPathApp() {
        return pathApp;
    }

    public String getPathApplet() {
        return pathApplet;
    }

    public String getAddId() {
        return addId;
    }

    /**
     * The Date is returned by reference, not copied, so a caller that mutates it changes this
     * record; the same holds for the other Date getters.
     */
    public Date getAddTime() {
        return addTime;
    }

    public String getModifyId() {
        return modifyId;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public String getCancelId() {
        return cancelId;
    }

    public Date getCancelTime() {
        return cancelTime;
    }

    public String getCancelFlag() {
        return cancelFlag;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getDbDriver() {
        return dbDriver;
    }

    public String getDbUrl() {
        return dbUrl;
    }

    public String getDbUsername() {
        return dbUsername;
    }

    public String getDbPassword() {
        return dbPassword;
    }

    public String getBelongId() {
        return belongId;
    }

    /**
     * Setters return this so calls chain. For example, new
     * BusinessProcess().setProcessKey(k).setDbTableName(t) yields one object with both fields set.
     * They mutate in place, so a shared instance changes for every holder.
     */
    public BusinessProcess setId(String id) {
        this.id = id;
        return this;
    }

    public BusinessProcess setDbTableName(String dbTableName) {
        this.dbTableName = dbTableName;
        return this;
    }

    public BusinessProcess setProcessName(String processName) {
        this.processName = processName;
        return this;
    }

    public BusinessProcess setProcessKey(String processKey) {
        this.processKey = processKey;
        return this;
    }

    public BusinessProcess setBusinessNameSql(String businessNameSql) {
        this.businessNameSql = businessNameSql;
        return this;
    }

    public BusinessProcess setPathWeb(String pathWeb) {
        this.pathWeb = pathWeb;
        return this;
    }

    public BusinessProcess setPathApp(String pathApp) {
        this.pathApp = pathApp;
        return this;
    }

    public BusinessProcess setPathApplet(String pathApplet) {
        this.pathApplet = pathApplet;
        return this;
    }

    public BusinessProcess setAddId(String addId) {
        this.addId = addId;
        return this;
    }

    /**
     * Stores the caller's Date reference without copying, so later changes to that Date show up in
     * this record.
     */
    public BusinessProcess setAddTime(Date addTime) {
        this.addTime = addTime;
        return this;
    }

    public BusinessProcess setModifyId(String modifyId) {
        this.modifyId = modifyId;
        return this;
    }

    public BusinessProcess setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    public BusinessProcess setCancelId(String cancelId) {
        this.cancelId = cancelId;
        return this;
    }

    public BusinessProcess setCancelTime(Date cancelTime) {
        this.cancelTime = cancelTime;
        return this;
    }

    public BusinessProcess setCancelFlag(String cancelFlag) {
        this.cancelFlag = cancelFlag;
        return this;
    }

    public BusinessProcess setServiceName(String serviceName) {
        this.serviceName = serviceName;
        return this;
    }

    public BusinessProcess setDbDriver(String dbDriver) {
        this.dbDriver = dbDriver;
        return this;
    }

    public BusinessProcess setDbUrl(String dbUrl) {
        this.dbUrl = dbUrl;
        return this;
    }

    public BusinessProcess setDbUsername(String dbUsername) {
        this.dbUsername = dbUsername;
        return this;
    }

    public BusinessProcess setDbPassword(String dbPassword) {
        this.dbPassword = dbPassword;
        return this;
    }

    public BusinessProcess setBelongId(String belongId) {
        this.belongId = belongId;
        return this;
    }

}
