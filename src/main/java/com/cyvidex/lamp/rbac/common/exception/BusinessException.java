/*
 * Unchecked exception that carries only a message for business rule failures.
 */
package com.cyvidex.lamp.rbac.common.exception;

/**
 * 业务异常类
 **/
public class BusinessException extends RuntimeException {


    public BusinessException(String message) {
        super(message);
    }

}
