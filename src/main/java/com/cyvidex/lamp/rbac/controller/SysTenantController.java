/*
 * Tenant endpoints under /rbac/tenant; the class declares no routes, so any route comes from
 * BaseController bound to SysTenant.
 */
package com.cyvidex.lamp.rbac.controller;

import com.cyvidex.lamp.rbac.common.annotation.Module;
import com.cyvidex.lamp.rbac.common.base.BaseController;
import com.cyvidex.lamp.rbac.entity.SysTenant;
import com.cyvidex.lamp.rbac.service.ISysTenantService;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 租户管理器
 *
 */
@RestController
@RequestMapping("/rbac/tenant")
@Module(name = "租户管理")
public class SysTenantController extends BaseController<SysTenant, ISysTenantService> {

    /**
     * Hands the service to BaseController, which subclasses then use as baseService.
     */
    public SysTenantController(ISysTenantService baseService) {
        super(baseService);
    }

}
