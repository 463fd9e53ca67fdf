/*
 * Rejects any MVC request whose IDG-Version header is not exactly "1.0.0" before the handler runs;
 * a matching header falls through to the default preHandle result, which lets the request
 * continue.
 */
package com.cyvidex.lamp.rbac.config;

import com.cyvidex.lamp.rbac.common.exception.BusinessException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.util.Assert;
import org.springframework.web.servlet.HandlerInterceptor;

/**
 * 自定义拦截器
 *
 */
public class DemoInterceptor implements HandlerInterceptor {


    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        String idgVersion = request.getHeader("IDG-Version");
        // The supplier throws BusinessException itself instead of returning a message, so a
        // missing header (equals on null is false) or a different version fails with that
        // exception, not with Assert's IllegalArgumentException.
        Assert.isTrue("1.0.0".equals(idgVersion), () -> {
            throw new BusinessException("接口版本不一致");
        });
        return HandlerInterceptor.super.preHandle(request, response, handler);
    }

}
