/*
 * hash prepares a password for storage and matches checks input against what was stored; isHash
 * picks the BCrypt path or the plain path in both.
 */
package com.norvatia.tools;

import cn.hutool.crypto.digest.BCrypt;

/**
 * 密码工具: 密码以 BCrypt 散列存储; 校验时也认得散列之前存下的明文密码
 */
public class PasswordTools {
    // 要存储的密码: 明文取散列, 已是散列的原样返回
    public static String hash(String password) {
        // A value that is already a hash passes through, so hashing twice never hashes a hash;
        // null stays null.
        return password == null || isHash(password) ? password : BCrypt.hashpw(password);
    }

    // 输入的密码与存储的密码是否相符
    public static boolean matches(String password, String stored) {
        // When stored is not a hash, equals is called on it, so stored must not be null.
        return isHash(stored) ? password != null && BCrypt.checkpw(password, stored) : stored.equals(password);
    }

    private static boolean isHash(String value) {
        // Matches the modular BCrypt form: $2, an optional a, b or y, $, two cost digits, $, then
        // 53 characters of salt and hash.
        return value != null && value.matches("\\$2[aby]?\\$\\d\\d\\$[./A-Za-z0-9]{53}");
    }
}
