/*
 * Static, non-instantiable helpers over the servlet request that Spring binds to the current
 * thread. LogAspect obtains its request here.
 */
package com.cyvidex.lamp.rbac.common.util;

import cn.hutool.http.useragent.UserAgent;
import cn.hutool.http.useragent.UserAgentUtil;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 客户端工具类
 */
public final class ServletUtils {

    /**
     * 当前线程的请求
     */
    public static HttpServletRequest getRequest() {
        // currentRequestAttributes throws IllegalStateException when no request is bound to the
        // thread, and the cast assumes a servlet request.
        return ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
    }

    /**
     * 由 User-Agent 解析浏览器名称，没有该请求头时为 null
     */
    public static String getBrowserType(HttpServletRequest request) {
        UserAgent userAgent = UserAgentUtil.parse(request.getHeader("User-Agent"));
        return userAgent == null ? null : userAgent.getBrowser().getName();
    }

    private ServletUtils() {
    }
}
