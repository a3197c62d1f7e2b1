/*
 * Model with a string primary key only, plus Lombok accessors.
 */
package com.norvatia.framework.common.model;

import lombok.Data;

/**
 * 公共
 */
@Data
public class Common {
    private String id; // 主键
}
