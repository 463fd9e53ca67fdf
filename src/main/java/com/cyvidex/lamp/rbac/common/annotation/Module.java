/*
 * Runtime-retained annotation for parameters and types that carries a required module name; the
 * annotation holds no behaviour of its own.
 */
package com.cyvidex.lamp.rbac.common.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Description 模块
 */
@Target({ElementType.PARAMETER, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
 @Documented
public  @interface Module {
    String name();
}
