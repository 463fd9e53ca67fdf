/*
 * Department endpoints under rbac/sys_dept built on BaseController with ISysDeptService, plus a
 * tree lookup by parent id.
 */
package com.cyvidex.lamp.rbac.controller;

import com.cyvidex.lamp.rbac.common.annotation.Module;
import com.cyvidex.lamp.rbac.common.base.BaseController;
import com.cyvidex.lamp.rbac.common.domain.ResVo;
import com.cyvidex.lamp.rbac.entity.SysDept;
import com.cyvidex.lamp.rbac.service.ISysDeptService;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 部门管理接口
 *
 */
@RestController
@RequestMapping("rbac/sys_dept")
@Module(name = "组织架构管理")
public class SysDeptController extends BaseController<SysDept, ISysDeptService> {

    public SysDeptController(ISysDeptService baseService) {
        super(baseService);
    }

    /**
     * Without a parentId parameter the service receives -1; passing a department id returns the
     * tree below that department instead.
     */
    @GetMapping("tree")
    public ResVo<List<SysDept>> tree(@RequestParam(value = "parentId", defaultValue = "-1") Long parentId) {
        return ResVo.ok(baseService.getTreeByParentId(parentId));
    }

}
