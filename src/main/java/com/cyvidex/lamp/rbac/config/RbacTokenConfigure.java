package com.cyvidex.lamp.rbac.config;

import cn.dev33.satoken.config.SaTokenConfig;
import cn.dev33.satoken.interceptor.SaInterceptor;
import cn.dev33.satoken.router.SaRouter;
import cn.dev33.satoken.stp.StpUtil;
import cn.hutool.core.collection.CollUtil;

import com.cyvidex.lamp.rbac.common.context.CurrentUserThreadLocalContext;
import com.cyvidex.lamp.rbac.common.domain.CurrentUserVO;
import com.cyvidex.lamp.rbac.common.properties.PermissionProperties;
import com.cyvidex.lamp.rbac.common.properties.TokenProperties;
import com.cyvidex.lamp.rbac.common.util.ServletUtils;
import com.cyvidex.lamp.rbac.service.ISysUserService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * 鉴权配置类
 *
 */
@Configuration
public class RbacTokenConfigure implements WebMvcConfigurer {


    private final TokenProperties tokenProperties;
    private final ISysUserService sysUserService;
    private final PermissionProperties permissionProperties;

    /**
     * Tokens use the simple-uuid style; the hard timeout, the idle activity timeout, the header
     * name and whether one account may hold several concurrent logins all come from
     * TokenProperties.
     */
    @Bean
    public SaTokenConfig saTokenConfig() {
        SaTokenConfig saTokenConfig = new SaTokenConfig();
        saTokenConfig.setTokenStyle("simple-uuid");
        saTokenConfig.setActivityTimeout(tokenProperties.getActivityTimeout());
        saTokenConfig.setTimeout(tokenProperties.getTimeout());
        saTokenConfig.setTokenName(tokenProperties.getHeaderKey());
        saTokenConfig.setAutoRenew(true);
        saTokenConfig.setIsLog(true);
        saTokenConfig.setIsConcurrent(tokenProperties.getIsConcurrent());
        return saTokenConfig;
    }

    public RbacTokenConfigure(TokenProperties tokenProperties, ISysUserService sysUserService, PermissionProperties permissionProperties) {
        this.tokenProperties = tokenProperties;
        this.sysUserService = sysUserService;
        this.permissionProperties = permissionProperties;
    }

    /**
     * 注册 Sa-Token的拦截器，打开注解式鉴权功能
     */
    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // 每个请求结束时清除当前用户，池化线程不再带着上一个请求的用户
        registry.addInterceptor(new HandlerInterceptor() {
            // Registered before the Sa-Token interceptor; its preHandle returns true by default,
            // so Spring still calls this afterCompletion when the later interceptor rejects the
            // request by throwing.
            @Override
            public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
                CurrentUserThreadLocalContext.remove();
            }
        });

        // 注册 Sa-Token 拦截器，定义详细认证规则
        registry.addInterceptor(new SaInterceptor(handler -> {
                    // getLoginIdAsLong throws NotLoginException when the token is absent or
                    // invalid, so an unauthenticated request stops here before any user is bound.
                    CurrentUserVO currentUser = sysUserService.getCurrentUserInfo(StpUtil.getLoginIdAsLong(), null);
                    CurrentUserThreadLocalContext.setCurrentUser(currentUser);
                    String uri = ServletUtils.getRequest().getRequestURI();
                    // Example: for /rbac/sys_user/page the user must hold the permission
                    // "/rbac/sys_user/page" unless an exclude path matches; emptyIfNull turns a
                    // missing exclude list into no exclusions instead of a failure.
                    SaRouter.match(uri).notMatch(CollUtil.emptyIfNull(permissionProperties.getExcludePath()))
                            .check(r -> StpUtil.checkPermission(uri));
                }))
                // 指定一条 match 规则
                .addPathPatterns(tokenProperties.getIncludeUri())
                .excludePathPatterns(tokenProperties.getExcludeUri())
                .excludePathPatterns("/rbac/auth/**");
    }
}
