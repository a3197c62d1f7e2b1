/*
 * Builds the uniform ResultJSON reply, and converts objects into models by a fastjson text round
 * trip.
 */
package com.norvatia.tools;

import java.util.List;

import com.alibaba.fastjson.JSON;
import com.norvatia.tools.model.common.ResponseCodeMsg;
import com.norvatia.tools.model.common.ResultJSON;

/**
 * JSON 工具: 生成统一返回结果, 对象与模型互转
 */
public class JSONTools {
    // 成功, 携带数据
    public static ResultJSON toResultJSON(Object data) {
        ResultJSON resultJSON = new ResultJSON();
        resultJSON.setCode(ResponseCodeMsg.CODE_SUCCESS);
        resultJSON.setMsg("success");
        resultJSON.setData(data);
        return resultJSON;
    }

    // 失败, msg 可为文字或异常
    public static ResultJSON toResultJSON(int code, Object msg) {
        ResultJSON resultJSON = new ResultJSON();
        resultJSON.setCode(code);
        if (msg instanceof Throwable) {
            Throwable ex = (Throwable) msg;
            // A Throwable without a message falls back to toString, so new NullPointerException()
            // gives its class name instead of a null msg; a null msg itself stays null.
            resultJSON.setMsg(ex.getMessage() != null ? ex.getMessage() : ex.toString());
        } else {
            resultJSON.setMsg(msg == null ? null : msg.toString());
        }
        return resultJSON;
    }

    public static <T> T toModel(Object obj, Class<T> clazz) {
        // A String is parsed as JSON as it is; any other object, such as a map, is first
        // serialized and then parsed into clazz, which fills the fields whose names match.
        return JSON.parseObject(obj instanceof String ? (String) obj : JSON.toJSONString(obj), clazz);
    }

    public static <T> List<T> toList(Object obj, Class<T> clazz) {
        // Same round trip, but the JSON must be an array; each element becomes one clazz instance.
        return JSON.parseArray(obj instanceof String ? (String) obj : JSON.toJSONString(obj), clazz);
    }
}
