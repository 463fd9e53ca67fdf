/*
 * Static, non-instantiable helper that turns a request into a client IP through Hutool's
 * ServletUtil; LogAspect stores the result.
 */
package com.cyvidex.lamp.rbac.common.util;

import cn.hutool.extra.servlet.ServletUtil;

import javax.servlet.http.HttpServletRequest;

/**
 * IP地址工具类
 */
public final class IpUtils {

    /**
     * 客户端IP，先取代理转发的请求头
     */
    public static String getIpAddr(HttpServletRequest request) {
        return ServletUtil.getClientIP(request);
    }

    private IpUtils() {
    }
}
