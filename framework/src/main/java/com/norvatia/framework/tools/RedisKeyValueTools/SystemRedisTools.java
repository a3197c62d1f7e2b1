/*
 * Gives static code cached access to users. A Spring-managed instance stores itself in a static
 * field at startup. The static lookup then reads the user's JSON from Redis by id, and falls back
 * to the user mapper, writing the result back.
 */
package com.norvatia.framework.tools.RedisKeyValueTools;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.norvatia.framework.system.mapper.SysUserMapper;
import com.norvatia.framework.system.model.SysUser;
import com.norvatia.tools.RedisTools;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

@Component
public class SystemRedisTools {
    @Autowired
    public StringRedisTemplate redisTemplate;

    @Autowired
    SysUserMapper sysUserMapper;

    // 供静态方法访问注入的bean
    public static SystemRedisTools systemRedisTools;

    // 相当于该类的构造方法, 用于初始化自定义bean的自动注入属性
    @PostConstruct
    public void init() {
        // Static callers reach the injected mapper through this field, so getSysUser works only
        // after Spring has run this method.
        systemRedisTools = this;
    }

    // 先从Redis读取用户, 缓存为空时查库并写回Redis
    public static SysUser getSysUser(String id) {
        SysUser sysUser;
        if (RedisTools.hasKey(id)) {
            String str = RedisTools.get(id);
            if (str != null && !str.equals("")) {
                sysUser = JSON.parseObject(
                        str,
                        new TypeReference<SysUser>() {
                        }
                );
            } else {
                // A key holding null or an empty string counts as a miss: it is removed and
                // refilled from the database.
                RedisTools.delete(id);
                sysUser = systemRedisTools.sysUserMapper.selectByPrimaryKey(id);
                RedisTools.set(id, JSON.toJSONString(sysUser));
            }
        } else {
            sysUser = systemRedisTools.sysUserMapper.selectByPrimaryKey(id);
            RedisTools.set(id, JSON.toJSONString(sysUser));
        }
        return sysUser;
    }

}
