/*
 * Binds idg.tenant settings: a tenant switch that is off unless configured, and a list of tables
 * to ignore, which stays null when not set.
 */
package com.cyvidex.lamp.rbac.common.properties;

import java.util.List;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConfigurationProperties(prefix = "idg.tenant")
@Data
public class TenantProperties {

    /**
     * 是否开启租户,默认不开启
     */
    private Boolean enable = false;

    /**
     * 忽略的表
     */
    private List<String> ignoreTables;

}
