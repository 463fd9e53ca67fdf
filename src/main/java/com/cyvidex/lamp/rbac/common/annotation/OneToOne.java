/*
 * Runtime-retained, inherited field annotation carrying a required alias, a required MyBatis-Plus
 * mapper class, and a self name that defaults to "id".
 */
package com.cyvidex.lamp.rbac.common.annotation;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@Inherited
@Documented
public @interface OneToOne {
    String self() default "id";
    String alias();
    Class<? extends BaseMapper> mapper();
}
