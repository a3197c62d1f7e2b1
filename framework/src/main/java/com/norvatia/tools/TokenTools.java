/*
 * Signs the caller's map as JWT claims with the fixed KEY bytes, adding the current time so
 * repeated calls with equal claims give different tokens.
 */
package com.norvatia.tools;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import cn.hutool.jwt.JWTUtil;

/**
 * Token 工具: 携带参数的签名 JWT
 */
public class TokenTools {
    private static final byte[] KEY = "norvatia-framework-token".getBytes(StandardCharsets.UTF_8);

    public static String generateToken(Map map) {
        // The map must be mutable: it is changed in place and "time" is removed afterwards, which
        // also drops any "time" the caller had put in.
        map.put("time", System.currentTimeMillis());
        String token = JWTUtil.createToken(map, KEY);
        map.remove("time");
        return token;
    }
}
