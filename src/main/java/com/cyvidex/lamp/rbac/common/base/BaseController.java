/*
 * Abstract REST controller giving each subclass create, delete, update, detail, paged-list and
 * list endpoints, all delegating to the IService passed to its constructor and wrapping the result
 * in ResVo. save and update validate the JSON body. page and list bind the entity from request
 * parameters and turn it into a QueryWrapper through QueryWrapperAssembler, so annotations on the
 * entity's fields decide the filters and sorting. Every endpoint carries @Log with its own title
 * and business type.
 */
package com.cyvidex.lamp.rbac.common.base;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.cyvidex.lamp.rbac.common.annotation.Log;
import com.cyvidex.lamp.rbac.common.domain.ResVo;
import com.cyvidex.lamp.rbac.common.enums.BusinessType;

import java.io.Serializable;
import java.util.List;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 基础控制器，封装通用的CRUD操作入口。
 *
 * @param <T> 实体类型
 * @param <S> 继承自{@link IService}的实现
 */
@Validated
public abstract class BaseController<T, S extends IService<T>> {

    /**
     * Set once by the constructor; a subclass passing null makes every endpoint throw.
     */
    protected final S baseService;

    @PostMapping("")
    @Log(title = "添加数据", businessType = BusinessType.INSERT)
    public ResVo<Boolean> save(@Valid @RequestBody T entity) {
        return ResVo.ok(baseService.save(entity));
    }

    @DeleteMapping("{id}")
    @Log(title = "删除数据", businessType = BusinessType.DELETE)
    public ResVo<Boolean> delete(@PathVariable("id") Serializable id) {
        return ResVo.ok(baseService.removeById(id));
    }

    @PutMapping("")
    @Log(title = "修改数据", businessType = BusinessType.UPDATE)
    public ResVo<Boolean> update(@Valid @RequestBody T entity) {
        return ResVo.ok(baseService.updateById(entity));
    }

    @GetMapping("{id}")
    @Log(title = "查看详情", businessType = BusinessType.OTHER)
    public ResVo<T> detail(@PathVariable("id") Serializable id) {
        return ResVo.ok(baseService.getById(id));
    }

    @GetMapping("page")
    @Log(title = "查询分页列表", businessType = BusinessType.OTHER)
    public ResVo<Page<T>> page(Page<T> page, T entity) {
        // Fields of a non-null entity left null or "" add no filter, and the wrapper always ends
        // with an updated_at descending sort.
        final QueryWrapper<T> wrapper = QueryWrapperAssembler.parse(entity);
        return ResVo.ok(baseService.page(page, wrapper));
    }

    @GetMapping("list")
    @Log(title = "查询列表", businessType = BusinessType.OTHER)
    public ResVo<List<T>> list(T entity) {
        final QueryWrapper<T> wrapper = QueryWrapperAssembler.parse(entity);
        // Same filters and sorting as page, but every matching row is returned in one list.
        return ResVo.ok(baseService.list(wrapper));
    }

    public BaseController(final S baseService) {
        this.baseService = baseService;
    }
}
