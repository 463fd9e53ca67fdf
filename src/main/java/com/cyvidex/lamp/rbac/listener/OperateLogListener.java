/*
 * Saves operation-log records asynchronously when an OperateLogEvent is published, first setting
 * the current-user context from the record's operator id.
 */
package com.cyvidex.lamp.rbac.listener;

import com.cyvidex.lamp.rbac.common.context.CurrentUserThreadLocalContext;
import com.cyvidex.lamp.rbac.entity.SysOperateLog;
import com.cyvidex.lamp.rbac.events.OperateLogEvent;
import com.cyvidex.lamp.rbac.service.ISysOperateLogService;
import com.cyvidex.lamp.rbac.service.ISysUserService;

import lombok.AllArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.event.EventListener;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor // 生成带有所有参数构造函数 强制执行依赖注入
public class OperateLogListener {
    private static final Logger log = LoggerFactory.getLogger(OperateLogListener.class);

    private final ISysOperateLogService operateLogService;
    private final ISysUserService userService;

    @Async
    @EventListener(OperateLogEvent.class)
    public void handleOperateLog(OperateLogEvent operateLogEvent) {
        SysOperateLog operateLog = (SysOperateLog) operateLogEvent.getSource();
        // Passes the literal "UNKNOW" as the second argument, in the place where LoginLogListener
        // passes the log msg.
        CurrentUserThreadLocalContext.setCurrentUser(this.userService.getCurrentUserInfo(operateLog.getOperatorId(),
                "UNKNOW"));
        // The context is set before the save, so the save runs with the operator as the current
        // user on this async thread.
        this.operateLogService.save(operateLog);
    }
}
