/*
 * Checks that the started service answers: a GET reply with fixed data, a JSON POST echoed back
 * with a header value merged in, two GET endpoints reading query parameters, and a form POST.
 */
package com.norvatia.framework;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

import com.alibaba.fastjson.JSONObject;

/**
 * 服务启动并应答
 */
class StartTest extends ApiTestBase {

    @Test
    void answersShowTestAndEchoes() {
        JSONObject show = call("/SysLogin/showTest", HttpMethod.GET, null);
        assertEquals(0, show.getIntValue("code"));
        // The reply must be code 0 with the fixed text success555 as data.
        assertEquals("success555", show.getString("data"));

        HttpHeaders headers = new HttpHeaders();
        headers.set("os", "web");
        headers.setContentType(MediaType.APPLICATION_JSON);
        // The os header travels beside the JSON body and must come back as data.os, next to the
        // body's username and password.
        JSONObject json = call("/Test/testPostJSON", HttpMethod.POST,
                new HttpEntity<>(JSONObject.parseObject("{\"username\":\"u1\",\"password\":\"p1\"}"), headers));
        assertEquals("u1", json.getJSONObject("data").getString("username"));
        assertEquals("p1", json.getJSONObject("data").getString("password"));
        assertEquals("web", json.getJSONObject("data").getString("os"));

        // Both GET endpoints must bind username and password from the query string, whatever their
        // names suggest.
        for (String path : new String[] { "/Test/testGetXWWW", "/Test/testGetJSON" }) {
            JSONObject get = call(path + "?username=a&password=b", HttpMethod.GET, new HttpEntity<>(headers));
            assertEquals("a", get.getJSONObject("data").getString("username"));
            assertEquals("b", get.getJSONObject("data").getString("password"));
        }
        // Empty headers here: no userId or belongId is sent, and the form must still be echoed.
        JSONObject form = post("/Test/testPostXWWW", new HttpHeaders(), "username", "c", "password", "d");
        assertEquals("c", form.getJSONObject("data").getString("username"));
        assertEquals("d", form.getJSONObject("data").getString("password"));
    }
}
