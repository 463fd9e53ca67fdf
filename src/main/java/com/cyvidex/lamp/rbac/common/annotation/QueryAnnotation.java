package com.cyvidex.lamp.rbac.common.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Description 查询注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@Inherited
@Documented
public @interface QueryAnnotation {

    /**
     *  等于：eq
     *  大于：gt
     *  小于：lt
     *  大于等于：ge
     *  小于等于：le
     *  不等于：ne
     *  模糊匹配：like、rightLike、leftLike
     *  区间匹配：bw
     *
     **/
    enum Operator {
        /**
         * in and notIn act only on non-empty Collection values; bw ignores the annotated value and
         * reads the fields named by start and end; condition and mutex are read only by isNull and
         * isNotNull.
         */
        eq, ne, gt, lt, ge, le, like,leftLike,rightLike,bw,in,notIn,isNull,isNotNull;
    }
    /**
     * 目标字段
     * @return
     */
    String field();
    /**
     * 查询关系
     * @return
     */
    Operator operator() default Operator.eq;


    /**
     * 查询条件
     * @return
     */
    String condition() default "";

    /**
     * 是否互斥
     * 例如：bindUser =='',bindUser加上此标签，bindUser isNotNull,bindUser为“”
     * @return
     */
    boolean mutex() default false;

    /**
     * 开始字段，用作区间查询
     * @return
     */
    String start() default "";

    /**
     * 结束字段
     * @return
     */
    String end() default "";


}
