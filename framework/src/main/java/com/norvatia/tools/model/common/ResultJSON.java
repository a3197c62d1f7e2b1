package com.norvatia.tools.model.common;

import lombok.Data;

/**
 * 统一返回结果: code 为 0 表示成功
 */
@Data
public class ResultJSON {
    private int code; // 返回代码
    private String msg; // 返回信息
    private Object data; // 返回数据
}
