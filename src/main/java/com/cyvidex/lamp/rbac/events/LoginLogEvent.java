/*
 * Carries a SysLoginLog as the source of a Spring event, which LoginLogListener handles.
 */
package com.cyvidex.lamp.rbac.events;

import com.cyvidex.lamp.rbac.entity.SysLoginLog;

import org.springframework.context.ApplicationEvent;

public class LoginLogEvent extends ApplicationEvent {
    public LoginLogEvent(SysLoginLog source) {
        super(source);
    }
}
