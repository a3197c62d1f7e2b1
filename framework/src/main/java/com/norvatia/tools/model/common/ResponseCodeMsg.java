/*
 * Numeric values for ResultJSON.code: 0 on success, -1 on exception.
 */
package com.norvatia.tools.model.common;

/**
 * 返回代码
 */
public class ResponseCodeMsg {
    public static final int CODE_SUCCESS = 0; // 成功
    public static final int CODE_EX = -1; // 异常
}
