/*
 * Post endpoints under rbac/sys_post; the class declares no routes, so any route comes from
 * BaseController bound to SysPost.
 */
package com.cyvidex.lamp.rbac.controller;

import com.cyvidex.lamp.rbac.common.annotation.Module;
import com.cyvidex.lamp.rbac.common.base.BaseController;
import com.cyvidex.lamp.rbac.entity.SysPost;
import com.cyvidex.lamp.rbac.service.ISysPostService;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 职务控制器
 *
 */
@RestController
@RequestMapping("rbac/sys_post")
@Module(name = "岗位管理")
public class SysPostController extends BaseController<SysPost, ISysPostService> {

    /**
     * Hands the service to BaseController, which subclasses then use as baseService.
     */
    public SysPostController(ISysPostService baseService) {
        super(baseService);
    }
}
