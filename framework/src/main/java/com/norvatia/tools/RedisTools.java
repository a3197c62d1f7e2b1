/*
 * Lets static methods reach the Spring-injected StringRedisTemplate by keeping the bean in a
 * static field once Spring has initialized it.
 */
package com.norvatia.tools;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * Redis 工具: 静态方法访问注入的 StringRedisTemplate
 */
@Component
public class RedisTools {
    @Autowired
    public StringRedisTemplate redisTemplate;

    // 供静态方法访问注入的bean
    public static RedisTools redisTools;

    @PostConstruct
    public void init() {
        // Static calls made before this runs find redisTools null and throw NullPointerException.
        redisTools = this;
    }

    public static boolean hasKey(String key) {
        // A null Boolean from the template counts as false.
        return Boolean.TRUE.equals(redisTools.redisTemplate.hasKey(key));
    }

    public static String get(String key) {
        // Returns null when the key is absent.
        return redisTools.redisTemplate.opsForValue().get(key);
    }

    public static void set(String key, String value) {
        // Stored without an expiry.
        redisTools.redisTemplate.opsForValue().set(key, value);
    }

    public static boolean delete(String key) {
        return Boolean.TRUE.equals(redisTools.redisTemplate.delete(key));
    }
}
