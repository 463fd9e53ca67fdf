/*
 * Generic response envelope with a code, a message and a payload. ok always uses code 200 with
 * "success". The error factories leave data null and take their code either from an ErrorCode or
 * from a raw int.
 */
package com.cyvidex.lamp.rbac.common.domain;

import com.cyvidex.lamp.rbac.common.enums.ErrorCode;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 统一响应结构：状态码、提示信息与数据
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ResVo<T> {

    private Integer code;

    private String message;

    private T data;

    public static <T> ResVo<T> ok(T data) {
        return new ResVo<>(200, "success", data);
    }

    /**
     * message 填入错误码提示信息中的 %s
     */
    public static <T> ResVo<T> error(ErrorCode errorCode, String message) {
        // The code's message is used as a String.format template, so a template "bad %s" with
        // message "name" yields "bad name"; extra arguments are ignored, and a template needing
        // two values fails on format.
        return new ResVo<>(errorCode.getCode(), String.format(errorCode.getMessage(), message), null);
    }

    public static <T> ResVo<T> error(int code, String message) {
        return new ResVo<>(code, message, null);
    }
}
