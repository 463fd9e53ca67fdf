/*
 * Exposes the authentication endpoints under rbac/auth: a captcha image, password login gated by
 * that captcha, and logout through Sa-Token. Login first checks the submitted code against the
 * captcha issued to this client, then hands the command to the user service, whose result is
 * returned inside ResVo.
 */
package com.cyvidex.lamp.rbac.controller;

import cn.dev33.satoken.exception.NotLoginException;
import cn.dev33.satoken.stp.StpUtil;

import com.cyvidex.lamp.rbac.common.domain.CurrentUserVO;
import com.cyvidex.lamp.rbac.common.domain.ResVo;
import com.cyvidex.lamp.rbac.domain.dto.SysUserLoginCmd;
import com.cyvidex.lamp.rbac.service.ISysUserService;
import com.ramostear.captcha.HappyCaptcha;
import com.ramostear.captcha.common.Fonts;
import com.ramostear.captcha.support.CaptchaStyle;
import com.ramostear.captcha.support.CaptchaType;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 认证控制器
 *
 */
@RestController
@RequestMapping("rbac/auth")
public class LoginController {
    private final ISysUserService baseService;

    public LoginController(ISysUserService baseService) {
        this.baseService = baseService;
    }



    /**
     * 密码登录-账号登录
     *
     * @param loginCmd 登录信息
     * @return 登录结果
     */
    @PostMapping("login_password")
    public ResVo<CurrentUserVO> login(HttpServletRequest request,
                                               @Valid @RequestBody SysUserLoginCmd loginCmd) {
        // A wrong or missing code makes the supplier throw NotLoginException, so loginWithPassword
        // is never reached.
        Assert.isTrue(HappyCaptcha.verification(request, loginCmd.getCode(), true),
                () -> {
            throw new NotLoginException("验证码错误", null, null);
        });
        return ResVo.ok(baseService.loginWithPassword(loginCmd));
    }
    @GetMapping("/captcha")
    public void captcha(HttpServletRequest req, HttpServletResponse res){
        // Writes a six-character 120 by 40 image captcha straight to the response; the method
        // returns nothing because the image is the response body.
        HappyCaptcha.require(req, res).style(CaptchaStyle.IMG)
                .type(CaptchaType.DEFAULT)
                .length(6)
                .width(120)
                .height(40)
                .font(Fonts.getInstance().zhFont())
                .build().finish();
    }

    /**
     * 登出
     */
    @PostMapping("logout")
    public void logout() {
        // Ends the Sa-Token login of the caller identified by this request's token.
        StpUtil.logout();
    }
}
