/*
 * Field annotation that makes QueryWrapperAssembler match the field's value with LIKE against each
 * listed column, joining the columns with OR inside one AND group.
 */
package com.cyvidex.lamp.rbac.common.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Description 标示前台参数，忽略前台参数直接搜索指定的表字段
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@Inherited
@Documented
public @interface SearchField {


    String[] field() default "";
}
