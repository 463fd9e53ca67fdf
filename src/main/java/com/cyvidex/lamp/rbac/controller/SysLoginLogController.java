/*
 * Login-log endpoints under rbac/sys_login_log; the class declares no routes, so any route comes
 * from BaseController bound to SysLoginLog.
 */
package com.cyvidex.lamp.rbac.controller;

import com.cyvidex.lamp.rbac.common.annotation.Module;
import com.cyvidex.lamp.rbac.common.base.BaseController;
import com.cyvidex.lamp.rbac.entity.SysLoginLog;
import com.cyvidex.lamp.rbac.service.ISysLoginLogService;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 登录日志控制器
 *
 */
@RestController
@RequestMapping("rbac/sys_login_log")
@Module(name = "登录日志管理")
public class SysLoginLogController extends BaseController<SysLoginLog, ISysLoginLogService> {

    /**
     * Hands the service to BaseController, which subclasses then use as baseService.
     */
    public SysLoginLogController(ISysLoginLogService baseService) {
        super(baseService);
    }
}
