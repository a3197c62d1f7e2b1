/*
 * Base for the API tests: a static block rebuilds the database through CreateTable before any
 * Spring context starts, and subclasses then send real HTTP requests to the randomly bound port
 * and read each reply as a JSON object. post builds url-encoded forms from name/value pairs, call
 * sends any entity, and headers supplies the userId and belongId pair that requests carry.
 */
package com.norvatia.framework;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvatia.framework.tools.CreateTable;

/**
 * 测试基类: 先由 CreateTable 重建表与初始数据(每个测试进程一次), 再启动整个服务, 以 HTTP 调用接口, 读回 ResultJSON
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class ApiTestBase {
    static {
        // The system property spring.datasource.url wins; without it a local MySQL database named
        // framework is used.
        System.setProperty("url", System.getProperty("spring.datasource.url", "jdbc:mysql://localhost:3306/framework?characterEncoding=utf8"));
        System.setProperty("username", "framework");
        System.setProperty("password", "framework");
        try {
            // Runs once per JVM when the class loads; a failure becomes IllegalStateException, so
            // class initialization fails and every subclass test errors.
            CreateTable.main(new String[0]);
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Autowired
    protected TestRestTemplate rest;

    // 表单提交, 参数成对给出: name, value, ...
    protected JSONObject post(String url, HttpHeaders headers, String... params) {
        MultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        // params must have even length: with an odd count params[i + 1] reads past the end and
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        // Sets the content type on the caller's headers object, replacing any earlier value.
        headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
        return call(url, HttpMethod.POST, new HttpEntity<>(form, headers));
    }

    protected JSONObject post(String url, String... params) {
        // Default identity: user "1" in belong "D".
        return post(url, headers("1", "D"), params);
    }

    protected JSONObject call(String url, HttpMethod method, HttpEntity<?> entity) {
        return JSON.parseObject(rest.exchange(url, method, entity, String.class).getBody());
    }

    /**
     * Each call builds a new object, so callers can change it, as post does with the content type,
     * without affecting other requests.
     */
    protected static HttpHeaders headers(String userId, String belongId) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("userId", userId);
        headers.set("belongId", belongId);
        return headers;
    }
}
