/*
 * Holds one app version record as plain mutable fields: name, a numeric code, detail, memo and a
 * use flag, a string id, process instance fields, the add, modify and cancel groups and belongId.
 * Besides accessors, it defines value-based equals, hashCode and toString over all 24 fields in
 * declaration order, so two instances are equal exactly when every field matches, nulls included.
 * canEqual keeps equals symmetric if a subclass narrows equality. The three Date fields carry a
 * fastjson pattern that controls how they are written as JSON.
 */
package com.norvatia.framework.app.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Date;

/**
 * APP 版本管理
 */

public class AppVersion {

    /**
     * 名字
     */
    private String name;

    /**
     * 版本号
     */
    private Integer code;

    /**
     * 详细信息
     */
    private String detail;


    /**
     * 备注
     */
    private String memo;

    /**
     * 使用标记
     */
    private String useFlag;

    /**
     * 主键ID
     */
    private String id;


    /**
     * No logic in this class reads it, but like every field it takes part in equals, hashCode and
     * toString, so setting it on only one of two otherwise identical copies makes them unequal.
     */
    private String processInstanceId;
    /**
     * 流程实例状态
     */
    private String processInstanceStatus;
    /**
     * The add, modify and cancel groups are plain stored values; nothing in this class fills them
     * in or keeps a Date consistent with its matching id, code and name fields.
     */
    private String addId;
    private String addCode;
    private String addName;
    private String addDeptCode;
    private String addDeptName;
    /**
     * fastjson writes this Date as text with year, month and day, then the 24-hour hour, minutes
     * and seconds, so milliseconds and the time zone are left out of the JSON; two values within
     * the same second serialize the same but are still unequal in equals.
     */
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date addTime;
    private String modifyId;
    private String modifyCode;
    private String modifyName;
    /**
     * Same pattern as addTime, with second-level precision in JSON but full millisecond precision
     * in equals and hashCode.
     */
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date modifyTime;
    private String cancelId;
    private String cancelCode;
    private String cancelName;
    /**
     * Same format as the other two Date fields.
     */
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date cancelTime;
    /**
     * Like useFlag, this is a String rather than a boolean, so any text is accepted and compared
     * with String.equals; a difference in case or padding makes two objects unequal.
     */
    private String cancelFlag;
    private String belongId;

    /**
     * 名字
     */
    public String getName() {
        return name;
    }

    /**
     * 版本号
     */
    public Integer getCode() {
        return code;
    }

    /**
     * 详细信息
     */
    public String getDetail() {
        return detail;
    }

    /**
     * 备注
     */
    public String getMemo() {
        return memo;
    }

    /**
     * 使用标记
     */
    public String getUseFlag() {
        return useFlag;
    }

    /**
     * 主键ID
     */
    public String getId() {
        return id;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    /**
     * 流程实例状态
     */
    public String getProcessInstanceStatus() {
        return processInstanceStatus;
    }

    public String getAddId() {
        return addId;
    }

    public String getAddCode() {
        return addCode;
    }

    public String getAddName() {
        return addName;
    }

    public String getAddDeptCode() {
        return addDeptCode;
    }

    public String getAddDeptName() {
        return addDeptName;
    }

    /**
     * Returns the stored Date itself, not a copy, so mutating it through this reference changes
     * this object's equals and hashCode results, which matters while the object sits in a
     * hash-based collection.
     */
    public Date getAddTime() {
        return addTime;
    }

    public String getModifyId() {
        return modifyId;
    }

    public String getModifyCode() {
        return modifyCode;
    }

    public String getModifyName() {
        return modifyName;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public String getCancelId() {
        return cancelId;
    }

    public String getCancelCode() {
        return cancelCode;
    }

    public String getCancelName() {
        return cancelName;
    }

    public Date getCancelTime() {
        return cancelTime;
    }

    public String getCancelFlag() {
        return cancelFlag;
    }

    public String getBelongId() {
        return belongId;
    }

    /**
     * 名字
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 版本号
     */
    public void setCode(Integer code) {
        // Accepts null, and equals and hashCode treat a null code like any other null field.
        this.code = code;
    }

    /**
     * 详细信息
     */
    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * 备注
     */
    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * 使用标记
     */
    public void setUseFlag(String useFlag) {
        this.useFlag = useFlag;
    }

    /**
     * 主键ID
     */
    public void setId(String id) {
        // Changing id changes equality and hash like any other field, because equality is not
        // decided by id alone.
        this.id = id;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    /**
     * 流程实例状态
     */
    public void setProcessInstanceStatus(String processInstanceStatus) {
        this.processInstanceStatus = processInstanceStatus;
    }

    public void setAddId(String addId) {
        this.addId = addId;
    }

    public void setAddCode(String addCode) {
        this.addCode = addCode;
    }

    public void setAddName(String addName) {
        this.addName = addName;
    }

    public void setAddDeptCode(String addDeptCode) {
        this.addDeptCode = addDeptCode;
    }

    public void setAddDeptName(String addDeptName) {
        this.addDeptName = addDeptName;
    }

    /**
     * Stores the caller's Date reference as it is, so later changes the caller makes to that Date
     * show up in this object.
     */
    public void setAddTime(Date addTime) {
        this.addTime = addTime;
    }

    public void setModifyId(String modifyId) {
        this.modifyId = modifyId;
    }

    public void setModifyCode(String modifyCode) {
        this.modifyCode = modifyCode;
    }

    public void setModifyName(String modifyName) {
        this.modifyName = modifyName;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setCancelId(String cancelId) {
        this.cancelId = cancelId;
    }

    public void setCancelCode(String cancelCode) {
        this.cancelCode = cancelCode;
    }

    public void setCancelName(String cancelName) {
        this.cancelName = cancelName;
    }

    public void setCancelTime(Date cancelTime) {
        this.cancelTime = cancelTime;
    }

    public void setCancelFlag(String cancelFlag) {
        this.cancelFlag = cancelFlag;
    }

    public void setBelongId(String belongId) {
        this.belongId = belongId;
    }

    @Override
    public boolean equals(Object o) {
        // Identity shortcut: an object always equals itself without any field comparison.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here, and unrelated types
        // are rejected before the cast below.
        if (!(o instanceof AppVersion)) return false;
        final AppVersion other = (AppVersion) o;
        // Asks the other object whether it accepts this one; a subclass that overrides canEqual to
        // require its own type makes both a.equals(b) and b.equals(a) false, which keeps equality
        // symmetric.
        if (!other.canEqual(this)) return false;
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        // Null-safe comparison used for every field: both null counts as a match, exactly one null
        // is a mismatch, and otherwise String.equals decides; for example null against null
        // passes, while null against "a" fails.
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        // code is an Integer, so Integer.equals compares values: two separately boxed 1000 values
        // match even though == on them could be false.
        final Object this$code = this.getCode();
        final Object other$code = other.getCode();
        if (this$code == null ? other$code != null : !this$code.equals(other$code)) return false;
        final Object this$detail = this.getDetail();
        final Object other$detail = other.getDetail();
        if (this$detail == null ? other$detail != null : !this$detail.equals(other$detail)) return false;
        final Object this$memo = this.getMemo();
        final Object other$memo = other.getMemo();
        if (this$memo == null ? other$memo != null : !this$memo.equals(other$memo)) return false;
        final Object this$useFlag = this.getUseFlag();
        final Object other$useFlag = other.getUseFlag();
        if (this$useFlag == null ? other$useFlag != null : !this$useFlag.equals(other$useFlag)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // id is just one of the fields, so two records with the same id but a different memo are
        // not equal.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$processInstanceId = this.getProcessInstanceId();
        final Object other$processInstanceId = other.getProcessInstanceId();
        if (this$processInstanceId == null ? other$processInstanceId != null : !this$processInstanceId.equals(other$processInstanceId))
            return false;
        final Object this$processInstanceStatus = this.getProcessInstanceStatus();
        final Object other$processInstanceStatus = other.getProcessInstanceStatus();
        if (this$processInstanceStatus == null ? other$processInstanceStatus != null : !this$processInstanceStatus.equals(other$processInstanceStatus))
            return false;
        final Object this$addId = this.getAddId();
        final Object other$addId = other.getAddId();
        if (this$addId == null ? other$addId != null : !this$addId.equals(other$addId)) return false;
        final Object this$addCode = this.getAddCode();
        final Object other$addCode = other.getAddCode();
        if (this$addCode == null ? other$addCode != null : !this$addCode.equals(other$addCode)) return false;
        final Object this$addName = this.getAddName();
        final Object other$addName = other.getAddName();
        if (this$addName == null ? other$addName != null : !this$addName.equals(other$addName)) return false;
        final Object this$addDeptCode = this.getAddDeptCode();
        final Object other$addDeptCode = other.getAddDeptCode();
        if (this$addDeptCode == null ? other$addDeptCode != null : !this$addDeptCode.equals(other$addDeptCode))
            return false;
        final Object this$addDeptName = this.getAddDeptName();
        final Object other$addDeptName = other.getAddDeptName();
        if (this$addDeptName == null ? other$addDeptName != null : !this$addDeptName.equals(other$addDeptName))
            return false;
        // Date.equals compares the millisecond instant, so two Dates in the same second but with
        // different milliseconds are unequal.
        final Object this$addTime = this.getAddTime();
        final Object other$addTime = other.getAddTime();
        if (this$addTime == null ? other$addTime != null : !this$addTime.equals(other$addTime)) return false;
        final Object this$modifyId = this.getModifyId();
        final Object other$modifyId = other.getModifyId();
        if (this$modifyId == null ? other$modifyId != null : !this$modifyId.equals(other$modifyId)) return false;
        final Object this$modifyCode = this.getModifyCode();
        final Object other$modifyCode = other.getModifyCode();
        if (this$modifyCode == null ? other$modifyCode != null : !this$modifyCode.equals(other$modifyCode))
            return false;
        final Object this$modifyName = this.getModifyName();
        final Object other$modifyName = other.getModifyName();
        if (this$modifyName == null ? other$modifyName != null : !this$modifyName.equals(other$modifyName))
            return false;
        final Object this$modifyTime = this.getModifyTime();
        final Object other$modifyTime = other.getModifyTime();
        if (this$modifyTime == null ? other$modifyTime != null : !this$modifyTime.equals(other$modifyTime))
            return false;
        final Object this$cancelId = this.getCancelId();
        final Object other$cancelId = other.getCancelId();
        if (this$cancelId == null ? other$cancelId != null : !this$cancelId.equals(other$cancelId)) return false;
        final Object this$cancelCode = this.getCancelCode();
        final Object other$cancelCode = other.getCancelCode();
        if (this$cancelCode == null ? other$cancelCode != null : !this$cancelCode.equals(other$cancelCode))
            return false;
        final Object this$cancelName = this.getCancelName();
        final Object other$cancelName = other.getCancelName();
        if (this$cancelName == null ? other$cancelName != null : !this$cancelName.equals(other$cancelName))
            return false;
        final Object this$cancelTime = this.getCancelTime();
        final Object other$cancelTime = other.getCancelTime();
        if (this$cancelTime == null ? other$cancelTime != null : !this$cancelTime.equals(other$cancelTime))
            return false;
        final Object this$cancelFlag = this.getCancelFlag();
        final Object other$cancelFlag = other.getCancelFlag();
        if (this$cancelFlag == null ? other$cancelFlag != null : !this$cancelFlag.equals(other$cancelFlag))
            return false;
        final Object this$belongId = this.getBelongId();
        final Object other$belongId = other.getBelongId();
        if (this$belongId == null ? other$belongId != null : !this$belongId.equals(other$belongId)) return false;
        // Reached only after all 24 fields match; fields are checked in declaration order, and the
        // first mismatch returns false.
        return true;
    }

    protected boolean canEqual(Object other) {
        // Accepts any AppVersion, including subclasses; equals calls it on the other object, not
        // on this one.
        return other instanceof AppVersion;
    }

    @Override
    public int hashCode() {
        // Both equals and hashCode read the same 24 fields, which keeps equal objects hashing
        // equal, and any change to the field list here must be made in equals too.
        final int PRIME = 59;
        int result = 1;
        final Object $name = this.getName();
        // Worked example: the result starts at 1, and with name "a" (hash 97) it becomes 1*59+97 =
        // 156; if code is then 3, Integer's hash is its value, giving 156*59+3 = 9207, while a
        // null code adds 43 instead, giving 9247.
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $code = this.getCode();
        result = result * PRIME + ($code == null ? 43 : $code.hashCode());
        final Object $detail = this.getDetail();
        result = result * PRIME + ($detail == null ? 43 : $detail.hashCode());
        final Object $memo = this.getMemo();
        result = result * PRIME + ($memo == null ? 43 : $memo.hashCode());
        final Object $useFlag = this.getUseFlag();
        result = result * PRIME + ($useFlag == null ? 43 : $useFlag.hashCode());
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $processInstanceId = this.getProcessInstanceId();
        result = result * PRIME + ($processInstanceId == null ? 43 : $processInstanceId.hashCode());
        final Object $processInstanceStatus = this.getProcessInstanceStatus();
        result = result * PRIME + ($processInstanceStatus == null ? 43 : $processInstanceStatus.hashCode());
        final Object $addId = this.getAddId();
        result = result * PRIME + ($addId == null ? 43 : $addId.hashCode());
        final Object $addCode = this.getAddCode();
        result = result * PRIME + ($addCode == null ? 43 : $addCode.hashCode());
        final Object $addName = this.getAddName();
        result = result * PRIME + ($addName == null ? 43 : $addName.hashCode());
        final Object $addDeptCode = this.getAddDeptCode();
        result = result * PRIME + ($addDeptCode == null ? 43 : $addDeptCode.hashCode());
        final Object $addDeptName = this.getAddDeptName();
        result = result * PRIME + ($addDeptName == null ? 43 : $addDeptName.hashCode());
        final Object $addTime = this.getAddTime();
        // Date.hashCode is derived from its millisecond value, consistent with Date.equals above.
        result = result * PRIME + ($addTime == null ? 43 : $addTime.hashCode());
        final Object $modifyId = this.getModifyId();
        result = result * PRIME + ($modifyId == null ? 43 : $modifyId.hashCode());
        final Object $modifyCode = this.getModifyCode();
        result = result * PRIME + ($modifyCode == null ? 43 : $modifyCode.hashCode());
        final Object $modifyName = this.getModifyName();
        result = result * PRIME + ($modifyName == null ? 43 : $modifyName.hashCode());
        final Object $modifyTime = this.getModifyTime();
        result = result * PRIME + ($modifyTime == null ? 43 : $modifyTime.hashCode());
        final Object $cancelId = this.getCancelId();
        result = result * PRIME + ($cancelId == null ? 43 : $cancelId.hashCode());
        final Object $cancelCode = this.getCancelCode();
        result = result * PRIME + ($cancelCode == null ? 43 : $cancelCode.hashCode());
        final Object $cancelName = this.getCancelName();
        result = result * PRIME + ($cancelName == null ? 43 : $cancelName.hashCode());
        final Object $cancelTime = this.getCancelTime();
        result = result * PRIME + ($cancelTime == null ? 43 : $cancelTime.hashCode());
        final Object $cancelFlag = this.getCancelFlag();
        result = result * PRIME + ($cancelFlag == null ? 43 : $cancelFlag.hashCode());
        final Object $belongId = this.getBelongId();
        // With 24 fields the products go past the int range; Java int arithmetic wraps silently,
        // so the result can be negative, which is still a valid hash.
        result = result * PRIME + ($belongId == null ? 43 : $belongId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Builds text from all 24 fields through the getters; null fields print as the word null
        // through string concatenation, and Date fields use Date.toString rather than the fastjson
        // pattern, so this text and the JSON form show times differently.
        return "AppVersion(name=" + this.getName() + ", code=" + this.getCode() + ", detail=" + this.getDetail() + ", memo=" + this.getMemo() + ", useFlag=" + this.getUseFlag() + ", id=" + this.getId() + ", processInstanceId=" + this.getProcessInstanceId() + ", processInstanceStatus=" + this.getProcessInstanceStatus() + ", addId=" + this.getAddId() + ", addCode=" + this.getAddCode() + ", addName=" + this.getAddName() + ", addDeptCode=" + this.getAddDeptCode() + ", addDeptName=" + this.getAddDeptName() + ", addTime=" + this.getAddTime() + ", modifyId=" + this.getModifyId() + ", modifyCode=" + this.getModifyCode() + ", modifyName=" + this.getModifyName() + ", modifyTime=" + this.getModifyTime() + ", cancelId=" + this.getCancelId() + ", cancelCode=" + this.getCancelCode() + ", cancelName=" + this.getCancelName() + ", cancelTime=" + this.getCancelTime() + ", cancelFlag=" + this.getCancelFlag() + ", belongId=" + this.getBelongId() + ")";
    }
}
