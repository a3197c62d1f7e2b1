/*
 * Boots the Spring application, scanning components under com.norvatia and registering MyBatis
 * mappers from the three listed mapper packages. It also adds three beans: a MyBatis-Plus
 * interceptor that paginates MySQL queries, a fastjson converter that writes JSON responses, and a
 * string Redis template. Models with @JSONField formats get their date output through that
 * converter.
 */
package com.norvatia.framework;

import java.util.Collections;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.http.HttpMessageConverters;
import org.springframework.context.annotation.Bean;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.MediaType;

import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.support.config.FastJsonConfig;
import com.alibaba.fastjson.support.spring.FastJsonHttpMessageConverter;
import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;

/**
 * 启动类
 */
@SpringBootApplication(scanBasePackages = "com.norvatia")
@MapperScan({"com.norvatia.framework.system.mapper", "com.norvatia.framework.common.mapper", "com.norvatia.framework.app.mapper"})
public class FrameworkApplication {

    public static void main(String[] args) {
        SpringApplication.run(FrameworkApplication.class, args);
    }

    // 分页插件
    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // The pagination inner interceptor uses the MySQL dialect, so a Page handed to a mapper,
        // as in ScheduleServiceImpl.query, gets its LIMIT clause and total count from here.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MYSQL));
        return interceptor;
    }

    // fastjson 消息转换, 按模型的 @JSONField 输出
    @Bean
    public HttpMessageConverters fastJsonHttpMessageConverters() {
        FastJsonHttpMessageConverter converter = new FastJsonHttpMessageConverter();
        // 同一对象出现多次时照常输出, 不写 $ref
        FastJsonConfig config = new FastJsonConfig();
        config.setSerializerFeatures(SerializerFeature.DisableCircularReferenceDetect);
        converter.setFastJsonConfig(config);
        // The converter is limited to application/json. Wrapping it in HttpMessageConverters
        // places it ahead of Spring Boot's default converters.
        converter.setSupportedMediaTypes(Collections.singletonList(MediaType.APPLICATION_JSON));
        return new HttpMessageConverters(converter);
    }

    // 按名称 redisTemplate 注入的字符串模板(@Resource StringRedisTemplate redisTemplate)
    @Bean
    public StringRedisTemplate redisTemplate(RedisConnectionFactory redisConnectionFactory) {
        // The bean is named redisTemplate, so Spring Boot's default RedisTemplate of that name is
        // not created, since it only appears when no such bean exists.
        return new StringRedisTemplate(redisConnectionFactory);
    }
}
