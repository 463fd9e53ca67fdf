/*
 * Field annotation that QueryWrapperAssembler reads to add a sort, ascending by default, whether
 * or not the field holds a value.
 */
package com.cyvidex.lamp.rbac.common.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Description 排序标签
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@Inherited
@Documented
public @interface OrderBy {

    /**
     * Required, but a blank value makes the assembler sort by the uppercased property name.
     */
    String field();

    enum Type{
        ASC,DESC;
    }
    Type ascOrDesc() default Type.ASC;
}
