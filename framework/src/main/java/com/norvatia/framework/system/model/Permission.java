/*
 * Holds a flag string and a code list; Lombok @Data generates accessors, equals and hashCode.
 */
package com.norvatia.framework.system.model;

import java.util.List;

import lombok.Data;

@Data
public class Permission {
    private String flag;
    private List<String> deptCodes;//授权单位编码集合
}
