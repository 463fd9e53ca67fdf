/*
 * Role endpoints under rbac/sys_role; the class declares no routes, so any route comes from
 * BaseController bound to SysRole.
 */
package com.cyvidex.lamp.rbac.controller;

import com.cyvidex.lamp.rbac.common.annotation.Module;
import com.cyvidex.lamp.rbac.common.base.BaseController;
import com.cyvidex.lamp.rbac.entity.SysRole;
import com.cyvidex.lamp.rbac.service.ISysRoleService;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 角色管理接口
 *
 */
@RestController
@RequestMapping("rbac/sys_role")
@Module(name = "角色管理")
public class SysRoleController extends BaseController<SysRole, ISysRoleService> {

    /**
     * Hands the service to BaseController, which subclasses then use as baseService.
     */
    public SysRoleController(ISysRoleService baseService) {
        super(baseService);
    }
}
