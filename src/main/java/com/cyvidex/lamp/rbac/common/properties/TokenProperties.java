/*
 * Binds idg.auth token settings; each field keeps its default when the property is absent.
 */
package com.cyvidex.lamp.rbac.common.properties;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConfigurationProperties(prefix = "idg.auth")
@Data
public class TokenProperties {
    /**
     * Token名称
     */
    private String headerKey = "Authorization";
    /**
     * Token有效期，默认7天
     */
    private Long timeout = 604800L;
    /**
     * Token最低活跃有效期，默认1小时
     */
    private Long activityTimeout = 3600L;

    /**
     * 设置每个用户是否允许同时登录
     */
    private Boolean isConcurrent = false;

    /**
     * 拦截的路径，默认全部拦截
     */
    private String[] includeUri = new String[]{"/**"};

    /**
     * 不需要拦截的路径
     */
    private String[] excludeUri = new String[]{"/rbac/auth/**"};

}
