package com.cyvidex.lamp.rbac.config;

import cn.dev33.satoken.config.SaTokenConfig;
import cn.dev33.satoken.interceptor.SaInterceptor;
import cn.dev33.satoken.router.SaRouter;
import cn.dev33.satoken.stp.StpUtil;

import com.cyvidex.lamp.rbac.common.context.CurrentUserThreadLocalContext;
import com.cyvidex.lamp.rbac.common.domain.CurrentUserVO;
import com.cyvidex.lamp.rbac.common.properties.TokenProperties;
import com.cyvidex.lamp.rbac.common.util.ServletUtils;
import com.cyvidex.lamp.rbac.service.ISysUserService;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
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

    public RbacTokenConfigure(TokenProperties tokenProperties, ISysUserService sysUserService) {
        this.tokenProperties = tokenProperties;
        this.sysUserService = sysUserService;
    }

    /**
     * 注册 Sa-Token的拦截器，打开注解式鉴权功能
     */
    @Override
    public void addInterceptors(InterceptorRegistry registry) {

        // 注册 Sa-Token 拦截器，定义详细认证规则
        registry.addInterceptor(new SaInterceptor(handler -> {
                    CurrentUserVO currentUser = sysUserService.getCurrentUserInfo(StpUtil.getLoginIdAsLong(), null);
                    CurrentUserThreadLocalContext.setCurrentUser(currentUser);
                    String uri = ServletUtils.getRequest().getRequestURI();
                    SaRouter.match(uri, r -> StpUtil.checkPermission(uri));
                }))
                // 指定一条 match 规则
                .addPathPatterns(tokenProperties.getIncludeUri())
                .excludePathPatterns(tokenProperties.getExcludeUri())
                .excludePathPatterns("/rbac/auth/**");
    }
}
