/*
 * Turns each call of a method marked with Log into an operation-log record. One advice fires on a
 * normal return and the other when an Exception escapes, and both hand off to publish. publish
 * builds the record from the annotation, the target class's Module annotation, the current HTTP
 * request and the current user held in a thread-local. It then publishes the record as an
 * application event instead of saving it, so storage is left to the event's listeners. Both
 * advices need a request bound to the thread and a current user set before the marked method
 * finishes.
 */
package com.cyvidex.lamp.rbac.common.aspect;

import com.cyvidex.lamp.rbac.common.annotation.Log;
import com.cyvidex.lamp.rbac.common.annotation.Module;
import com.cyvidex.lamp.rbac.common.context.CurrentUserThreadLocalContext;
import com.cyvidex.lamp.rbac.common.domain.CurrentUserVO;
import com.cyvidex.lamp.rbac.common.enums.BusinessStatus;
import com.cyvidex.lamp.rbac.common.util.IpUtils;
import com.cyvidex.lamp.rbac.common.util.ServletUtils;
import com.cyvidex.lamp.rbac.entity.SysOperateLog;
import com.cyvidex.lamp.rbac.events.OperateLogEvent;

import java.time.LocalDateTime;

import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.AfterThrowing;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Component;

/**
 * 操作日志切面：带 {@link Log} 的方法返回或抛出异常后发布操作日志事件
 */
@Aspect
@Component
public class LogAspect {

    private final ApplicationEventPublisher publisher;

    public LogAspect(ApplicationEventPublisher publisher) {
        this.publisher = publisher;
    }

    /**
     * The pointcut binds the annotation instance to the log parameter, so the title and business
     * type come from the method that actually ran.
     */
    @AfterReturning(pointcut = "@annotation(log)")
    public void afterReturning(JoinPoint joinPoint, Log log) {
        publish(joinPoint, log, null);
    }

    /**
     * Only throwables of type Exception bind here, and the advice does not swallow them: the
     * caller still receives the exception after the log is published.
     */
    @AfterThrowing(pointcut = "@annotation(log)", throwing = "e")
    public void afterThrowing(JoinPoint joinPoint, Log log, Exception e) {
        publish(joinPoint, log, e);
    }

    private void publish(JoinPoint joinPoint, Log log, Exception e) {
        HttpServletRequest request = ServletUtils.getRequest();
        Class<?> controller = joinPoint.getTarget().getClass();
        Module module = controller.getAnnotation(Module.class);
        CurrentUserVO currentUser = CurrentUserThreadLocalContext.getCurrentUser();
        SysOperateLog operateLog = new SysOperateLog();
        // A controller class without Module still gets a record, with a null module name.
        operateLog.setModuleName(module == null ? null : module.name());
        operateLog.setTitle(log.title());
        operateLog.setBusinessType(log.businessType());
        // Uses the target class's name and the method name, so class a.b.C with method save gives
        // a.b.C.save().
        operateLog.setMethod(controller.getName() + "." + joinPoint.getSignature().getName() + "()");
        operateLog.setRequestMethod(request.getMethod());
        operateLog.setOperateUrl(request.getRequestURI());
        operateLog.setOperateIp(IpUtils.getIpAddr(request));
        operateLog.setOperatorId(currentUser.getUserId());
        operateLog.setTenantId(currentUser.getTenantId());
        operateLog.setStatus(e == null ? BusinessStatus.SUCCESS : BusinessStatus.FAIL);
        // On failure the message of the thrown exception is stored, and it may itself be null.
        operateLog.setErrorMsg(e == null ? null : e.getMessage());
        operateLog.setOperateTime(LocalDateTime.now());
        publisher.publishEvent(new OperateLogEvent(operateLog));
    }
}
