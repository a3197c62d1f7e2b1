/*
 * Holds one to-do record, mapped by MyBatis-Plus onto the COM_SCHEDULE table. It records who
 * started the item, who must handle it next and who handled it, plus handling and read flags with
 * their times, a jump path for each client type, and workflow identifiers. The three SysUser
 * fields are marked exist=false, so they are not columns: they are filled separately for display
 * and are left out of inserts and updates. Every setter returns this, so a record can be built in
 * one chain, for example new Schedule().setTitle(t).setNextUserId(u).setStartTime(now).
 */
package com.norvatia.framework.common.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norvatia.framework.system.model.SysUser;
import com.norvatia.generator.model.BaseModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

/**
 * The table name is fixed here. The ApiModel annotation only describes the class for Swagger and
 * has no effect on persistence.
 */
@TableName("COM_SCHEDULE")
@ApiModel(value="Schedule对象", description="")
public class Schedule extends BaseModel {

    /**
     * Fixed version id for Java serialization. Keep it unchanged unless instances serialized
     * before a field change should be rejected.
     */
    private static final long serialVersionUID=1L;

    /**
     * The annotation labels this as the to-do id. It is a String, so how ids are generated is
     * decided by the code that creates records.
     */
    @ApiModelProperty(value = "待办id")
    private String scheduleId;

    @ApiModelProperty(value = "标题")
    private String title;

    /**
     * The id of the user who started the item. The matching SysUser object, if loaded, sits in
     * startUser.
     */
    @ApiModelProperty(value = "发起人")
    private String startUserId;

    @ApiModelProperty(value = "发起时间")
    @JSONField(format="yyyy-MM-dd HH:mm:ss")
    private Date startTime;

    /**
     * The user the item currently waits on. It is kept apart from dealUserId, so an item can be
     * pending for one user and later record another user as its handler.
     */
    @ApiModelProperty(value = "待处理人")
    private String nextUserId;

    @ApiModelProperty(value = "处理人")
    private String dealUserId;

    @ApiModelProperty(value = "待办类型")
    private String scheduleType;

    /**
     * The handling flag and the read flag below are plain Strings. Their allowed values are set by
     * the code that writes them, not checked here.
     */
    @ApiModelProperty(value = "处理标记")
    private String dealFlag;

    @ApiModelProperty(value = "处理时间")
    @JSONField(format="yyyy-MM-dd HH:mm:ss")
    private Date dealTime;

    @ApiModelProperty(value = "已读标记")
    private String readFlag;

    @ApiModelProperty(value = "已读时间")
    @JSONField(format="yyyy-MM-dd HH:mm:ss")
    private Date readTime;

    /**
     * One target path for each client: web, app, mini-program and H5. A reader picks the one for
     * its own client, so an empty path only affects that client.
     */
    @ApiModelProperty(value = "跳转web路径")
    private String toWebPath;

    @ApiModelProperty(value = "跳转app路径")
    private String toAppPath;

    @ApiModelProperty(value = "跳转小程序路径")
    private String toMiniappPath;

    @ApiModelProperty(value = "跳转h5路径")
    private String toH5Path;

    /**
     * Workflow identifiers stored as plain strings. Nothing here checks that they agree with the
     * title or the users.
     */
    @ApiModelProperty(value = "FLOW_ID")
    private String flowId;

    @ApiModelProperty(value = "WORK_ID")
    private String workId;

    @ApiModelProperty(value = "TRACKID")
    private String trackid;

    @ApiModelProperty(value = "SUBJECTIONID")
    private String subjectionid;

    @ApiModelProperty(value = "FLOW_NAME")
    private String flowName;

    @ApiModelProperty(value = "NODE_NAME")
    private String nodeName;

    /**
     * A user object for display only. exist=false keeps MyBatis-Plus from reading or writing it,
     * so setting it never changes startUserId.
     */
    @TableField(exist = false)
    private SysUser startUser;

    @TableField(exist = false)
    private SysUser nextUser;

    @TableField(exist = false)
    private SysUser dealUser;

    public String getScheduleId() {
        return scheduleId;
    }

    public String getTitle() {
        return title;
    }

    public String getStartUserId() {
        return startUserId;
    }

    public Date getStartTime() {
        return startTime;
    }

    public String getNextUserId() {
        return nextUserId;
    }

    public String getDealUserId() {
        return dealUserId;
    }

    public String getScheduleType() {
        return scheduleType;
    }

    public String getDealFlag() {
        return dealFlag;
    }

    public Date getDealTime() {
        return dealTime;
    }

    public String getReadFlag() {
        return readFlag;
    }

    public Date getReadTime() {
        return readTime;
    }

    public String getToWebPath() {
        return toWebPath;
    }

    public String getToAppPath() {
        return toAppPath;
    }

    public String getToMiniappPath() {
        return toMiniappPath;
    }

    public String getToH5Path() {
        return toH5Path;
    }

    public String getFlowId() {
        return flowId;
    }

    public String getWorkId() {
        return workId;
    }

    public String getTrackid() {
        return trackid;
    }

    public String getSubjectionid() {
        return subjectionid;
    }

    public String getFlowName() {
        return flowName;
    }

    public String getNodeName() {
        return nodeName;
    }

    public SysUser getStartUser() {
        return startUser;
    }

    public SysUser getNextUser() {
        return nextUser;
    }

    public SysUser getDealUser() {
        return dealUser;
    }

    /**
     * Every setter returns this for chaining. None of them validates its argument, so null clears
     * the field.
     */
    public Schedule setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
        return this;
    }

    public Schedule setTitle(String title) {
        this.title = title;
        return this;
    }

    public Schedule setStartUserId(String startUserId) {
        this.startUserId = startUserId;
        return this;
    }

    public Schedule setStartTime(Date startTime) {
        this.startTime = startTime;
        return this;
    }

    public Schedule setNextUserId(String nextUserId) {
        this.nextUserId = nextUserId;
        return this;
    }

    public Schedule setDealUserId(String dealUserId) {
        this.dealUserId = dealUserId;
        return this;
    }

    public Schedule setScheduleType(String scheduleType) {
        this.scheduleType = scheduleType;
        return this;
    }

    public Schedule setDealFlag(String dealFlag) {
        this.dealFlag = dealFlag;
        return this;
    }

    public Schedule setDealTime(Date dealTime) {
        this.dealTime = dealTime;
        return this;
    }

    public Schedule setReadFlag(String readFlag) {
        this.readFlag = readFlag;
        return this;
    }

    public Schedule setReadTime(Date readTime) {
        this.readTime = readTime;
        return this;
    }

    public Schedule setToWebPath(String toWebPath) {
        this.toWebPath = toWebPath;
        return this;
    }

    public Schedule setToAppPath(String toAppPath) {
        this.toAppPath = toAppPath;
        return this;
    }

    public Schedule setToMiniappPath(String toMiniappPath) {
        this.toMiniappPath = toMiniappPath;
        return this;
    }

    public Schedule setToH5Path(String toH5Path) {
        this.toH5Path = toH5Path;
        return this;
    }

    public Schedule setFlowId(String flowId) {
        this.flowId = flowId;
        return this;
    }

    public Schedule setWorkId(String workId) {
        this.workId = workId;
        return this;
    }

    public Schedule setTrackid(String trackid) {
        this.trackid = trackid;
        return this;
    }

    public Schedule setSubjectionid(String subjectionid) {
        this.subjectionid = subjectionid;
        return this;
    }

    public Schedule setFlowName(String flowName) {
        this.flowName = flowName;
        return this;
    }

    public Schedule setNodeName(String nodeName) {
        this.nodeName = nodeName;
        return this;
    }

    public Schedule setStartUser(SysUser startUser) {
        this.startUser = startUser;
        return this;
    }

    public Schedule setNextUser(SysUser nextUser) {
        this.nextUser = nextUser;
        return this;
    }

    public Schedule setDealUser(SysUser dealUser) {
        this.dealUser = dealUser;
        return this;
    }
}
