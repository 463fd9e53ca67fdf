/*
 * Binds idg.permission.excludePath into a list of paths exempt from permission checks; the list
 * stays null when the property is not set.
 */
package com.cyvidex.lamp.rbac.common.properties;

import java.util.List;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConfigurationProperties(prefix = "idg.permission")
@Data
public class PermissionProperties {

    /**
     * 不需做权限认证的白名单路径
     */
    private List<String> excludePath;

}
