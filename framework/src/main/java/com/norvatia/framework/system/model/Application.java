/*
 * Represents one row of the SYS_APPLICATION table through the MyBatis-Plus @TableName mapping, and
 * Swagger annotations document each field for the API description. Every field is a String with a
 * plain getter and a setter that returns the same object, so an instance can be built in a single
 * chained expression.
 */
package com.norvatia.framework.system.model;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norvatia.generator.model.BaseModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * SYS_APPLICATION对象
 */

@TableName("SYS_APPLICATION")
@ApiModel(value = "Application对象", description = "")
public class Application extends BaseModel {

    private static final long serialVersionUID = 1L;

    //应用图片
    @ApiModelProperty(value = "应用图片")
    private String applicationImage;

    //应用描述
    @ApiModelProperty(value = "应用描述")
    private String applicationDesc;

    //应用编码
    @ApiModelProperty(value = "应用编码")
    private String applicationCode;

    //应用名称
    @ApiModelProperty(value = "应用名称")
    private String applicationName;

    @ApiModelProperty(value = "外部链接")
    private String externalUrl;  //外部链接

    /**
     * Each getter returns the field exactly as stored, which is null until the matching setter has
     * been called.
     */
    public String getApplicationImage() {
        return applicationImage;
    }

    public String getApplicationDesc() {
        return applicationDesc;
    }

    public String getApplicationCode() {
        return applicationCode;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getExternalUrl() {
        return externalUrl;
    }


    /**
     * Setters store the value as given, with no validation or trimming, and return this, so calls
     * chain, e.g. new Application().setApplicationCode(c).setApplicationName(n).
     */
    public Application setApplicationImage(String applicationImage) {
        this.applicationImage = applicationImage;
        return this;
    }

    public Application setApplicationDesc(String applicationDesc) {
        this.applicationDesc = applicationDesc;
        return this;
    }

    public Application setApplicationCode(String applicationCode) {
        this.applicationCode = applicationCode;
        return this;
    }

    public Application setApplicationName(String applicationName) {
        this.applicationName = applicationName;
        return this;
    }

    /**
     * A null argument is stored as is and clears any earlier value.
     */
    public Application setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
        return this;
    }
}
