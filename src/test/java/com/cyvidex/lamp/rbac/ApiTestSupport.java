/*
 * Base for the MockMvc tests, supplying login and authenticated calls. login requests a captcha
 * and then logs in inside one mock session, reading the code from the session the way the server
 * stored it. token wraps a successful login and pulls out the access token, which call sends as
 * the Authorization header. awaitList polls a list endpoint so that records written after a
 * request has finished can be asserted on.
 */
package com.cyvidex.lamp.rbac;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;
import com.ramostear.captcha.HappyCaptcha;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * 接口测试的登录与调用
 */
abstract class ApiTestSupport {

    @Autowired
    MockMvc mvc;

    /**
     * 取验证码，再以会话中的验证码登录
     */
    ResultActions login(String username, String password) throws Exception {
        // The captcha request and the login must share this session, or the server would not find
        // the code it issued.
        MockHttpSession session = new MockHttpSession();
        mvc.perform(get("/rbac/auth/captcha").session(session)).andExpect(status().isOk());
        String code = (String) session.getAttribute(HappyCaptcha.SESSION_KEY);
        // The body is built by string concatenation, so the username and password must not contain
        // quotes or backslashes.
        return mvc.perform(post("/rbac/auth/login_password").session(session).contentType(MediaType.APPLICATION_JSON)
                .content("{\"username\":\"" + username + "\",\"password\":\"" + password + "\",\"code\":\"" + code + "\"}"));
    }

    String token(String username, String password) throws Exception {
        // Fails the test unless the login returns code 200.
        String body = login(username, password).andExpect(jsonPath("$.code").value(200)).andReturn().getResponse().getContentAsString();
        return JsonPath.read(body, "$.data.accessToken");
    }

    ResultActions call(String token, MockHttpServletRequestBuilder request, String json) throws Exception {
        request.header("Authorization", token);
        // A null json sends no body and no content type.
        if (json != null) {
            request.contentType(MediaType.APPLICATION_JSON).content(json);
        }
        return mvc.perform(request);
    }

    ResultActions call(String token, MockHttpServletRequestBuilder request) throws Exception {
        return call(token, request, null);
    }

    /**
     * 异步写入的日志，等到 path 选出的结果非空
     */
    ResultActions awaitList(String token, String url, String path) throws Exception {
        // Tries up to 50 times, 100 ms apart, so it waits about five seconds at most.
        for (int i = 0; i < 50; i++) {
            String body = call(token, get(url)).andReturn().getResponse().getContentAsString();
            if (!JsonPath.<java.util.List<?>>read(body, path).isEmpty()) {
                break;
            }
            Thread.sleep(100);
        }
        // Makes one more request and returns it even if the list is still empty, so the caller's
        // assertions report the failure.
        return call(token, get(url));
    }
}
