/*
 * Body of the username, password and captcha login; validation rejects each field when it is null,
 * empty or only whitespace.
 */
package com.cyvidex.lamp.rbac.domain.dto;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 账号密码登录参数
 */
@Data
public class SysUserLoginCmd {

    @NotBlank(message = "用户名不能为空")
    private String username;

    @NotBlank(message = "密码不能为空")
    private String password;

    @NotBlank(message = "验证码不能为空")
    private String code;
}
