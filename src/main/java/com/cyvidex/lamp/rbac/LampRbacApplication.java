/*
 * Starts the permission module as a Spring Boot application, with scanning and auto-configuration
 * rooted at this package.
 */
package com.cyvidex.lamp.rbac;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 权限模块启动类
 */
@SpringBootApplication
public class LampRbacApplication {

    public static void main(String[] args) {
        SpringApplication.run(LampRbacApplication.class, args);
    }
}
