/*
 * Handles each login event away from the publishing call. It sets the current-user context from
 * the log's login id and msg, loads the user, and builds an online-user row from the user and the
 * log. The row is keyed by the sha256 of the msg, and OnlineTokenListener later matches that key
 * to mark the row off_line on logout, kickout or replacement. The log is saved with its msg
 * cleared, then the online row is saved.
 */
package com.cyvidex.lamp.rbac.listener;

import cn.dev33.satoken.secure.SaSecureUtil;

import com.cyvidex.lamp.rbac.common.context.CurrentUserThreadLocalContext;
import com.cyvidex.lamp.rbac.common.enums.OnlineStatus;
import com.cyvidex.lamp.rbac.common.properties.TokenProperties;
import com.cyvidex.lamp.rbac.entity.SysLoginLog;
import com.cyvidex.lamp.rbac.entity.SysUser;
import com.cyvidex.lamp.rbac.entity.SysUserOnline;
import com.cyvidex.lamp.rbac.events.LoginLogEvent;
import com.cyvidex.lamp.rbac.service.ISysLoginLogService;
import com.cyvidex.lamp.rbac.service.ISysUserOnlineService;
import com.cyvidex.lamp.rbac.service.ISysUserService;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.event.EventListener;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor // 生成带有所有参数构造函数 强制执行依赖注入
public class LoginLogListener {
    private static final Logger log = LoggerFactory.getLogger(LoginLogListener.class);

    private final ISysLoginLogService loginLogService;
    private final ISysUserService userService;
    private final ISysUserOnlineService userOnlineService;
    private final TokenProperties tokenProperties;

    @Async
    @EventListener(LoginLogEvent.class)
    public void handleLoginLog(LoginLogEvent loginLogEvent) {
        SysUserOnline userOnline = new SysUserOnline();
        SysLoginLog loginLog = (SysLoginLog) loginLogEvent.getSource();
        CurrentUserThreadLocalContext.setCurrentUser(this.userService.getCurrentUserInfo(loginLog.getLoginId(), loginLog.getMsg()));

        // An id with no user row leaves user null, and the next line then throws.
        SysUser user = userService.getById(loginLog.getLoginId());

        userOnline.setLoginId(user.getId());
        userOnline.setDeptName(user.getDeptCode());
        userOnline.setLoginName(user.getName());
        userOnline.setStatus(OnlineStatus.on_line);
        // Stores the configured token timeout value as it is, not an expiry instant computed from
        // the login time.
        userOnline.setExpireTime(tokenProperties.getTimeout());
        userOnline.setBrowser(loginLog.getBrowser());
        userOnline.setIpAddr(loginLog.getIpAddr());
        userOnline.setTenantId(user.getTenantId());
        // now() is called twice, so the start time and the last-access time can differ slightly.
        userOnline.setStartTimestamp(LocalDateTime.now());
        userOnline.setLastAccessTime(LocalDateTime.now());
        // The log msg carries the token, the same value passed to getCurrentUserInfo above. The
        // online row's id is its sha256, and OnlineTokenListener finds this row by that digest of
        // the token value; the msg is cleared, so neither row stores the token itself.
        userOnline.setId(SaSecureUtil.sha256(loginLog.getMsg()));
        loginLog.setMsg(null);
        this.loginLogService.save(loginLog);
        this.userOnlineService.save(userOnline);
    }
}
