/*
 * Turns exceptions that escape controllers into ResVo error bodies carrying a code and the
 * exception message. Spring picks the handler whose declared type is the closest match, so the
 * RuntimeException handler only gets what the more specific handlers miss. Parameter and binding
 * errors and the catch-all keep the default HTTP status. Login, permission and BusinessException
 * failures are answered with HTTP 401.
 */
package com.cyvidex.lamp.rbac.common.exception;

import cn.dev33.satoken.exception.NotLoginException;
import cn.dev33.satoken.exception.NotPermissionException;

import com.cyvidex.lamp.rbac.common.domain.ResVo;
import com.cyvidex.lamp.rbac.common.enums.ErrorCode;

import javax.validation.ConstraintViolationException;

import org.springframework.http.HttpStatus;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.validation.BindException;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.MissingServletRequestParameterException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.method.annotation.MethodArgumentTypeMismatchException;

/**
 * 异常处理器
 **/
@RestControllerAdvice
public class GlobalExceptionHandler {


    /**
     * 参数不正确
     */
    @ExceptionHandler({
            // Missing parameters, failed validation, type conversion errors and unreadable bodies
            // all map to PARAM_INVALID, with the exception message filling its %s.
            MissingServletRequestParameterException.class,
            MethodArgumentNotValidException.class,
            ConstraintViolationException.class,
            MethodArgumentTypeMismatchException.class,
            HttpMessageNotReadableException.class
    })
    public ResVo parameterInvalidException(Exception e) {
        return ResVo.error(ErrorCode.PARAM_INVALID, e.getMessage());
    }

    /**
     * BindException gets its own code, 90002, kept apart from the group above.
     */
    @ExceptionHandler(BindException.class)
    public ResVo bindException(BindException e) {
        return ResVo.error(ErrorCode.PARAM_BIND_ERROR, e.getMessage());
    }

    /**
     * IllegalArgumentException is a RuntimeException, so this closer match keeps it out of the 500
     * catch-all and reports it as a parameter error.
     */
    @ExceptionHandler(IllegalArgumentException.class)
    public ResVo illegalArgumentException(IllegalArgumentException e) {
        return ResVo.error(ErrorCode.PARAM_INVALID, e.getMessage());
    }

    /**
     * 捕获sa-token未能通过的授权校验提示信息
     */
    @ExceptionHandler(NotLoginException.class)
    @ResponseStatus(HttpStatus.UNAUTHORIZED)
    public ResVo<String> notLoginException(NotLoginException exception) {
        // Uses the literal code 401, the same as the HTTP status, instead of an ErrorCode
        // constant.
        return ResVo.error(401, exception.getMessage());
    }

    @ExceptionHandler(BusinessException.class)
    @ResponseStatus(HttpStatus.UNAUTHORIZED)
    public ResVo<String> businessException(BusinessException exception) {
        // Every BusinessException gets code 40101 from INVALID_TOKEN, whatever its message is
        // about.
        return ResVo.error(ErrorCode.INVALID_TOKEN.getCode(), exception.getMessage());
    }

    /**
     * 异常处理
     * 权限异常
     */
    @ExceptionHandler(NotPermissionException.class)
    @ResponseStatus(HttpStatus.UNAUTHORIZED)
    public ResVo<String> notPermissionException(NotPermissionException exception) {
        exception.printStackTrace();
        return ResVo.error(ErrorCode.NO_PERMISSION, exception.getMessage());
    }

    /**
     * 其他异常
     */
    @ExceptionHandler(RuntimeException.class)
    public ResVo<String> runtimeException(RuntimeException exception) {
        // Catch-all for unchecked exceptions not matched above; prints the trace and returns code
        // 500 with the raw message.
        exception.printStackTrace();
        return ResVo.error(500, exception.getMessage());
    }


}
