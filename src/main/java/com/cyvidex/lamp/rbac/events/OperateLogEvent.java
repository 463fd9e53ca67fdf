/*
 * Carries a SysOperateLog as the source of a Spring event, which OperateLogListener saves
 * asynchronously.
 */
package com.cyvidex.lamp.rbac.events;

import com.cyvidex.lamp.rbac.entity.SysOperateLog;

import org.springframework.context.ApplicationEvent;

public class OperateLogEvent extends ApplicationEvent {
    public OperateLogEvent(SysOperateLog source) {
        super(source);
    }
}
