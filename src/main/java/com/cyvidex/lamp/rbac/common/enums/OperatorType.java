/*
 * Kinds of operator: other, back-office users and mobile-end users.
 */
package com.cyvidex.lamp.rbac.common.enums;

public enum OperatorType
{
    /**
     * 其它
     */
    OTHER,

    /**
     * 后台用户
     */
    MANAGE,

    /**
     * 手机端用户
     */
    MOBILE
}
