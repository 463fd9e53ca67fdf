/*
 * Dictionary endpoints: dictionary types go through BaseController with ISysDictTypeService, while
 * the "children" routes read and change dictionary data rows through a second service. A data row
 * belongs to a type through its dictType column, and both listing routes sort rows by dictSort
 * ascending.
 */
package com.cyvidex.lamp.rbac.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.cyvidex.lamp.rbac.common.annotation.Module;
import com.cyvidex.lamp.rbac.common.base.BaseController;
import com.cyvidex.lamp.rbac.common.domain.ResVo;
import com.cyvidex.lamp.rbac.entity.SysDictData;
import com.cyvidex.lamp.rbac.entity.SysDictType;
import com.cyvidex.lamp.rbac.service.ISysDictDataService;
import com.cyvidex.lamp.rbac.service.ISysDictTypeService;

import java.util.List;

import javax.validation.Valid;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 字典表 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("rbac/sys_dict")
@Module(name = "字典管理")
public class SysDictController extends BaseController<SysDictType, ISysDictTypeService> {

    /**
     * Data-row service; generic dictionary-type operations go through baseService from the parent.
     */
    private ISysDictDataService sysDictDataService;

    public SysDictController(ISysDictTypeService baseService, ISysDictDataService sysDictDataService) {
        super(baseService);
        this.sysDictDataService = sysDictDataService;
    }

    /**
     * The path id is compared with the dictType column of data rows; paging values are bound from
     * request parameters into page.
     */
    @GetMapping("/childrens/{id}/page")
    public ResVo<Page<SysDictData>> childrens(@PathVariable("id") String dictTypeId, Page<SysDictData> page) {
        final LambdaQueryWrapper<SysDictData> dataQueryWrapper = Wrappers.lambdaQuery(SysDictData.class)
                .eq(SysDictData::getDictType, dictTypeId);
        // 排序
        dataQueryWrapper.orderByAsc(SysDictData::getDictSort);
        return ResVo.ok(this.sysDictDataService.page(page, dataQueryWrapper));
    }

    /**
     * Deletes one data row by its own id, not by type; the response carries removeById's boolean.
     */
    @DeleteMapping("childrens/{id}")
    public ResVo<Boolean> deleteChildren(@PathVariable("id") String childrenId) {
        return ResVo.ok(this.sysDictDataService.removeById(childrenId));
    }

    /**
     * Bean validation runs on the body before save is called; the response carries save's boolean.
     */
    @PostMapping("children")
    public ResVo<Boolean> newDictData(@Valid @RequestBody SysDictData sysDictData) {

        return ResVo.ok(this.sysDictDataService.save(sysDictData));
    }

    /**
     * updateById takes the id from inside the body, since this route has no path id.
     */
    @PutMapping("children")
    public ResVo<Boolean> modifyDictData(@Valid @RequestBody SysDictData sysDictData) {

        return ResVo.ok(this.sysDictDataService.updateById(sysDictData));
    }

    /**
     * Same filter and ordering as the paged route, but returns every matching row at once.
     */
    @GetMapping("/childrens/{id}/list")
    public ResVo<List<SysDictData>> childrens(@PathVariable("id") String dictTypeId) {
        final LambdaQueryWrapper<SysDictData> dataQueryWrapper = Wrappers.lambdaQuery(SysDictData.class)
                .eq(SysDictData::getDictType, dictTypeId);
        // 排序
        dataQueryWrapper.orderByAsc(SysDictData::getDictSort);
        return ResVo.ok(this.sysDictDataService.list(dataQueryWrapper));
    }

    /**
     * ResVo.ok wraps whatever getById returns, including null when no row has that id.
     */
    @GetMapping("childrens/{id}")
    public ResVo<SysDictData> dictDataDetail(@PathVariable("id") String childrenId) {

        return ResVo.ok(this.sysDictDataService.getById(childrenId));
    }
}
