package com.cyvidex.lamp.rbac.config;

import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * 权限模块自己配置中心
 *
 */
@EnableTransactionManagement
@EnableAsync
public class LampRbacAutoConfiguration {


}
