/*
 * Builds department trees and fills derived name fields when a department is inserted.
 * getTreeByParentId delegates to the recursive initTreeData, and save copies the parent's names
 * into the new row before the generic insert.
 */
package com.cyvidex.lamp.rbac.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.cyvidex.lamp.rbac.common.exception.BusinessException;
import com.cyvidex.lamp.rbac.entity.SysDept;
import com.cyvidex.lamp.rbac.mapper.SysDeptMapper;
import com.cyvidex.lamp.rbac.service.ISysDeptService;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

@Service
public class SysDeptServiceImpl extends ServiceImpl<SysDeptMapper, SysDept> implements ISysDeptService {

    @Override
    public List<SysDept> getTreeByParentId(Long parentId) {
        return initTreeData(parentId);
    }

    @Override
    public boolean save(SysDept entity) {
        SysDept parent = this.baseMapper.selectById(entity.getParentId());
        // The supplier throws BusinessException itself, so a missing parent reaches the caller as
        // that exception and not as Spring's IllegalArgumentException.
        Assert.notNull(parent,()->{throw new BusinessException("父级组织架构不存在");});
        entity.setParentName(parent.getName());
        // Full names chain ancestors with hyphens: a parent full name "Head-Sales" and a name
        // "East" give "Head-Sales-East".
        entity.setFullName(parent.getFullName() + "-" + entity.getName());
        return super.save(entity);
    }

    /**
     * Runs one query per node, depth first; nodes with no children get an empty list.
     */
    private List<SysDept> initTreeData(Long parentId) {
        List<SysDept> deptList = lambdaQuery().eq(SysDept::getParentId, parentId).list();
        deptList.forEach(item -> {
            List<SysDept> children = initTreeData(item.getId());
            item.setChildren(children);
        });
        return deptList;
    }
}
