/*
 * Describes one button's settings; Lombok @Data generates accessors, equals, hashCode and
 * toString. The Short fields are boxed, so each one stays null until it is set.
 */
package com.norvatia.framework.system.model;

import lombok.Data;

@Data
public class SysButton {
    private String id;
    private String buttonName;
    private String buttonSize;
    private String buttonType;
    private Short plain;
    private Short round;
    private Short circle;
    private Short loading;
    private Short disabled;
    private String icon;
    private Short autofocus;
    private String click;
    private Integer sort;
}
