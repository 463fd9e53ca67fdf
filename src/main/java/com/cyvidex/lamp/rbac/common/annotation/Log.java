package com.cyvidex.lamp.rbac.common.annotation;

import com.cyvidex.lamp.rbac.common.enums.BusinessType;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Description 操作日志
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Log {

    /**
     * 操作标题
     */
    String title() default "";

    /**
     * 操作类型
     */
    BusinessType businessType() default BusinessType.OTHER;
}
