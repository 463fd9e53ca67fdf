/*
 * User endpoints under rbac/sys_user from BaseController, plus a password change that forwards the
 * path id and the new password to the user service.
 */
package com.cyvidex.lamp.rbac.controller;

import com.cyvidex.lamp.rbac.common.annotation.Module;
import com.cyvidex.lamp.rbac.common.base.BaseController;
import com.cyvidex.lamp.rbac.common.domain.ResVo;
import com.cyvidex.lamp.rbac.entity.SysUser;
import com.cyvidex.lamp.rbac.service.ISysUserService;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 系统用户表 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("rbac/sys_user")
@Module(name = "用户管理")
public class SysUserController extends BaseController<SysUser, ISysUserService> {

    public SysUserController(ISysUserService baseService) {
        super(baseService);
    }

    /**
     * password has no RequestBody annotation, so Spring binds it from a request parameter named
     * password; a JSON body field is ignored and the service then receives null.
     */
    @PutMapping("{id}/modifyPassword")
    public ResVo<Boolean> modifyPassword(@PathVariable("id") Long id, String password) {
        return ResVo.ok(this.baseService.modifyPassword(id, password));
    }
}
