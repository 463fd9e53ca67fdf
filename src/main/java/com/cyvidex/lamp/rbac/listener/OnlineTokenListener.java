/*
 * Sa-Token lifecycle callbacks that keep the online-user table in step with tokens. Logout,
 * kickout and replacement share one body: each sets the current-user context from the login id,
 * finds the user's on_line row whose id is the sha256 of the token value, and flips that row to
 * off_line. doLogin only prints, because the row is created by LoginLogListener from the login
 * event. The remaining callbacks are empty, and the login-log service and the token properties are
 * held here but not read.
 */
package com.cyvidex.lamp.rbac.listener;

import cn.dev33.satoken.listener.SaTokenListener;
import cn.dev33.satoken.secure.SaSecureUtil;
import cn.dev33.satoken.stp.SaLoginModel;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.cyvidex.lamp.rbac.common.context.CurrentUserThreadLocalContext;
import com.cyvidex.lamp.rbac.common.enums.OnlineStatus;
import com.cyvidex.lamp.rbac.common.properties.TokenProperties;
import com.cyvidex.lamp.rbac.entity.SysUserOnline;
import com.cyvidex.lamp.rbac.service.ISysLoginLogService;
import com.cyvidex.lamp.rbac.service.ISysUserOnlineService;
import com.cyvidex.lamp.rbac.service.ISysUserService;

import org.springframework.stereotype.Component;

@Component
public class OnlineTokenListener implements SaTokenListener {

    private final ISysLoginLogService loginLogService;
    private final ISysUserService userService;
    private final ISysUserOnlineService userOnlineService;
    private final TokenProperties tokenProperties;

    public OnlineTokenListener(ISysLoginLogService loginLogService, ISysUserService userService, ISysUserOnlineService userOnlineService, TokenProperties tokenProperties) {
        this.loginLogService = loginLogService;
        this.userService = userService;
        this.userOnlineService = userOnlineService;
        this.tokenProperties = tokenProperties;
    }

    /**
     * 每次登录时触发
     */
    @Override
    public void doLogin(String loginType, Object loginId, String tokenValue, SaLoginModel loginModel) {
        System.out.println("---------- 自定义侦听器实现 doLogin");
    }

    /**
     * 每次注销时触发
     */
    @Override
    public void doLogout(String loginType, Object loginId, String tokenValue) {
        System.out.println("---------- 自定义侦听器实现 doLogout");
        // loginId is a Long, or a String on a self-logout; either is read as a Long. The user context is set
        // before the query and update run, with null where the login listener passes the log msg.
        CurrentUserThreadLocalContext.setCurrentUser(this.userService.getCurrentUserInfo(Long.valueOf(loginId.toString()), null));
        // Matches on the token value's sha256 (the row id), user and on_line status. An already
        // off_line row or a token with no row gives null, and nothing is updated. By default
        // getOne throws if several rows match.
        SysUserOnline userOnline = this.userOnlineService.getOne(Wrappers.lambdaQuery(SysUserOnline.class)
                .eq(SysUserOnline::getId, SaSecureUtil.sha256(tokenValue))
                .eq(SysUserOnline::getLoginId, loginId)
                .eq(SysUserOnline::getStatus, OnlineStatus.on_line));
        // The update writes the entity by id, and only its status differs from what was read.
        if (userOnline != null) {
            userOnline.setStatus(OnlineStatus.off_line);
            // updateById targets the row id, which is the token digest matched above.
            this.userOnlineService.updateById(userOnline);
        }
    }

    /**
     * 每次被踢下线时触发
     */
    @Override
    public void doKickout(String loginType, Object loginId, String tokenValue) {
        System.out.println("---------- 自定义侦听器实现 doKickout");
        // loginId goes through toString and Long.valueOf, so any value whose string form is a
        // decimal number works, and any other value throws NumberFormatException before the query
        // runs.
        CurrentUserThreadLocalContext.setCurrentUser(this.userService.getCurrentUserInfo(Long.valueOf(loginId.toString()), null));
        // The same token string always hashes to the same sha256 hex string, so a token that
        // LoginLogListener hashed at login finds the row it inserted.
        SysUserOnline userOnline = this.userOnlineService.getOne(Wrappers.lambdaQuery(SysUserOnline.class)
                .eq(SysUserOnline::getId, SaSecureUtil.sha256(tokenValue))
                .eq(SysUserOnline::getLoginId, loginId)
                .eq(SysUserOnline::getStatus, OnlineStatus.on_line));
        // A null result means there is no row, or the row is already off_line, so a repeated
        // kickout leaves the table unchanged.
        if (userOnline != null) {
            userOnline.setStatus(OnlineStatus.off_line);
            // The row is kept and only its status changes, so online history stays in the table.
            this.userOnlineService.updateById(userOnline);
        }
    }

    /**
     * 每次被顶下线时触发
     */
    @Override
    public void doReplaced(String loginType, Object loginId, String tokenValue) {
        System.out.println("---------- 自定义侦听器实现 doReplaced");
        // The replaced token's row goes off_line here, while the newer login gets its own row from
        // LoginLogListener under that token's digest.
        CurrentUserThreadLocalContext.setCurrentUser(this.userService.getCurrentUserInfo(Long.valueOf(loginId.toString()), null));
        SysUserOnline userOnline = this.userOnlineService.getOne(Wrappers.lambdaQuery(SysUserOnline.class)
                .eq(SysUserOnline::getId, SaSecureUtil.sha256(tokenValue))
                .eq(SysUserOnline::getLoginId, loginId)
                .eq(SysUserOnline::getStatus, OnlineStatus.on_line));
        if (userOnline != null) {
            userOnline.setStatus(OnlineStatus.off_line);
            this.userOnlineService.updateById(userOnline);
        }
    }

    /**
     * 每次被封禁时触发
     */
    @Override
    public void doDisable(String loginType, Object loginId, String service, int level, long disableTime) { }

    /**
     * 每次被解封时触发
     */
    @Override
    public void doUntieDisable(String loginType, Object loginId, String service) { }

    /**
     * 每次打开二级认证时触发
     */
    @Override
    public void doOpenSafe(String loginType, String tokenValue, String service, long safeTime) { }

    /**
     * 每次关闭二级认证时触发
     */
    @Override
    public void doCloseSafe(String loginType, String tokenValue, String service) { }

    /**
     * 每次创建 Session 时触发
     */
    @Override
    public void doCreateSession(String id) { }

    /**
     * 每次注销 Session 时触发
     */
    @Override
    public void doLogoutSession(String id) { }

    /**
     * 每次 Token 续期时触发
     */
    @Override
    public void doRenewTimeout(String tokenValue, Object loginId, long timeout) { }
}
