/*
 * Helpers for the file endpoint tests. part wraps bytes as a named multipart file part. upload
 * posts paired name/value arguments as a multipart form through a fresh RestTemplate aimed at the
 * shared rest root URI. get and download send GETs with the headers from headers("1", "D"). bytes
 * produces repeatable random content, so a test can compare each download with what it sent.
 */
package com.norvatia.framework.common;

import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import org.springframework.web.client.RestTemplate;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvatia.framework.ApiTestBase;

/**
 * 文件上传(multipart)与下载(字节)
 */
public abstract class FileTestBase extends ApiTestBase {

    // 一个带文件名的文件部分
    protected static ByteArrayResource part(String fileName, byte[] bytes) {
        // A plain ByteArrayResource has no file name, and the multipart writer needs one to send
        // the part as a file rather than as a plain field.
        return new ByteArrayResource(bytes) {
            @Override
            public String getFilename() {
                return fileName;
            }
        };
    }

    // multipart 提交, 参数成对给出: name, value(字符串或文件部分), ...
    protected JSONObject upload(String url, HttpHeaders headers, Object... params) {
        MultiValueMap<String, Object> body = new LinkedMultiValueMap<>();
        // Arguments are read two at a time, so an odd count fails at params[i + 1]. A repeated
        // name such as "file" adds a second value under the same key.
        for (int i = 0; i < params.length; i += 2) {
            body.add((String) params[i], params[i + 1]);
        }
        // This changes the caller's headers object in place.
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        // 服务的 fastjson 转换器会接下 multipart 体, 故用默认转换器的 RestTemplate
        return JSON.parseObject(new RestTemplate().postForObject(rest.getRootUri() + url, new HttpEntity<>(body, headers), String.class));
    }

    protected JSONObject upload(String url, Object... params) {
        return upload(url, headers("1", "D"), params);
    }

    protected JSONObject get(String url) {
        return call(url, HttpMethod.GET, new HttpEntity<>(headers("1", "D")));
    }

    // GET 下载, 无内容时为空数组
    protected byte[] download(String url) {
        // A body of null is turned into an empty array, so tests can assert length 0 when nothing
        // was written.
        byte[] body = rest.exchange(url, HttpMethod.GET, new HttpEntity<>(headers("1", "D")), byte[].class).getBody();
        return body == null ? new byte[0] : body;
    }

    /**
     * The same size and seed always give the same bytes. For example, bytes(100, 13) can be
     * rebuilt later to check a download.
     */
    protected static byte[] bytes(int size, int seed) {
        byte[] b = new byte[size];
        new java.util.Random(seed).nextBytes(b);
        return b;
    }
}
