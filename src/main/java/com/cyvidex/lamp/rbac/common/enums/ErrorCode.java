/*
 * Error codes, each pairing a number with a message; messages containing %s are templates that
 * take one format argument.
 */
package com.cyvidex.lamp.rbac.common.enums;

/**
 * 全局异常错误码
 **/
public enum ErrorCode {

    PARAM_INVALID(90001, "参数错误，%s"),
    PARAM_BIND_ERROR(90002, "参数绑定错误，%s"),

    // 50001-60000 操作业务失败
    SAVE_ERROR(50001, "保存失败"),
    UPDATE_ERROR(50002, "编辑失败"),
    DELETE_ERROR(50003, "删除失败"),
    COMMON_DATA_CHANGE_ERROR(50004, "处理失败"),

    /**
     * Codes fall into ranges: 9xxxx for parameters, 5xxxx for failed operations, 4xxxx for
     * account, permission and token problems.
     */
    DISABLED(40001, "账号已被禁用"),
    NO_PERMISSION(40003, "权限校验异常，%s"),
    INVALID_TOKEN(40101, "无效token");



    private Integer code;
    private String message;

    ErrorCode(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
