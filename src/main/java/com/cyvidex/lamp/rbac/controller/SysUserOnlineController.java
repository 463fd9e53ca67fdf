/*
 * Online-user endpoints under rbac/online; the class declares no routes, so any route comes from
 * BaseController bound to SysUserOnline.
 */
package com.cyvidex.lamp.rbac.controller;

import com.cyvidex.lamp.rbac.common.annotation.Module;
import com.cyvidex.lamp.rbac.common.base.BaseController;
import com.cyvidex.lamp.rbac.entity.SysUserOnline;
import com.cyvidex.lamp.rbac.service.ISysUserOnlineService;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 在线用户控制器
 *
 */
@RestController
@RequestMapping("rbac/online")
@Module(name = "在线用户")
public class SysUserOnlineController extends BaseController<SysUserOnline, ISysUserOnlineService> {

    /**
     * Hands the service to BaseController, which subclasses then use as baseService.
     */
    public SysUserOnlineController(ISysUserOnlineService baseService) {
        super(baseService);
    }
}
