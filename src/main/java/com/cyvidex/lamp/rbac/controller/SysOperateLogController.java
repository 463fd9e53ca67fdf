/*
 * Operation-log endpoints under rbac/sys_operate_log; the class declares no routes, so any route
 * comes from BaseController bound to SysOperateLog.
 */
package com.cyvidex.lamp.rbac.controller;

import com.cyvidex.lamp.rbac.common.annotation.Module;
import com.cyvidex.lamp.rbac.common.base.BaseController;
import com.cyvidex.lamp.rbac.entity.SysOperateLog;
import com.cyvidex.lamp.rbac.service.ISysOperateLogService;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 操作日志控制器
 *
 */
@RestController
@RequestMapping("rbac/sys_operate_log")
@Module(name = "操作日志管理")
public class SysOperateLogController extends BaseController<SysOperateLog, ISysOperateLogService> {

    /**
     * Hands the service to BaseController, which subclasses then use as baseService.
     */
    public SysOperateLogController(ISysOperateLogService baseService) {
        super(baseService);
    }
}
