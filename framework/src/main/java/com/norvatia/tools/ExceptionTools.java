/*
 * Turns an exception into client text: any runtime exception gets one fixed generic message, any
 * other exception its own message, which may be null.
 */
package com.norvatia.tools;

/**
 * 异常工具
 */
public class ExceptionTools {
    // 返回给客户端的异常信息: 程序自身抛出的异常给出其信息, 运行时异常(数据库、空指针等)不外露细节, 完整堆栈由调用处打印
    public static String getExceptionAllinformation(Exception ex) {
        return ex instanceof RuntimeException ? "系统异常" : ex.getMessage();
    }
}
