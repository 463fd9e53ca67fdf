/*
 * Manages tenants along with the records a new tenant needs. Reading a tenant attaches its manager
 * user, found by tenant id and the manager flag. Creating one inserts the tenant, then a root
 * department, then a manager user placed in that department, all in one transaction, so a runtime
 * exception from any step rolls back every insert.
 */
package com.cyvidex.lamp.rbac.service.impl;

import cn.dev33.satoken.secure.BCrypt;
import cn.hutool.core.lang.UUID;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.cyvidex.lamp.rbac.common.constant.CommonConstants;
import com.cyvidex.lamp.rbac.entity.SysDept;
import com.cyvidex.lamp.rbac.entity.SysTenant;
import com.cyvidex.lamp.rbac.entity.SysUser;
import com.cyvidex.lamp.rbac.mapper.SysDeptMapper;
import com.cyvidex.lamp.rbac.mapper.SysTenantMapper;
import com.cyvidex.lamp.rbac.mapper.SysUserMapper;
import com.cyvidex.lamp.rbac.service.ISysTenantService;

import java.io.Serializable;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.util.StringUtils;

/**
 * <p>
 * 系统租户管理 服务实现类
 * </p>
 */
@Service
public class SysTenantServiceImpl extends ServiceImpl<SysTenantMapper, SysTenant> implements ISysTenantService {

    private final SysUserMapper userMapper;

    private final SysDeptMapper deptMapper;

    public SysTenantServiceImpl(SysUserMapper userMapper, SysDeptMapper deptMapper) {
        this.userMapper = userMapper;
        this.deptMapper = deptMapper;
    }

    @Override
    public SysTenant getById(Serializable id) {
        SysTenant tenant = super.getById(id);
        // Spring's Assert throws IllegalArgumentException with this message when the id matches no
        // tenant.
        Assert.notNull(tenant,"租户信息不存在");
        SysUser manager = this.userMapper.selectOne(Wrappers.lambdaQuery(SysUser.class)
                .eq(SysUser::getTenantId, tenant.getId()).eq(SysUser::getIsManager, CommonConstants.TRUE));
        tenant.setManager(manager);
        return tenant;
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public boolean save(SysTenant entity) {
        // 管理员的账号和初始密码由创建租户的请求（manager）给出；登录按账号查用户，各租户的管理员不能同名
        Assert.isTrue(entity.getManager() != null && StringUtils.hasText(entity.getManager().getUsername())
                && StringUtils.hasText(entity.getManager().getPassword()), "请填写租户管理员的账号和密码");
        // After this insert the generated id is on entity, and the department and user below use
        // it as their tenantId.
        boolean isSuccess = super.save(entity);
        if (isSuccess) {
            // 为新租户创建根组织架构和管理员账号
            SysDept dept = new SysDept();
            dept.setTenantId(entity.getId());
            // Inserting through deptMapper bypasses SysDeptServiceImpl.save, whose parent lookup
            // would need a department with id -1 to exist.
            dept.setParentId(-1L);
            dept.setFullName(entity.getName());
            dept.setCode(UUID.fastUUID().toString());
            dept.setName(entity.getName());
            deptMapper.insert(dept);
            SysUser tenantManager = new SysUser();
            tenantManager.setTenantId(entity.getId());
            tenantManager.setName("管理员");
            tenantManager.setIsManager(CommonConstants.TRUE);
            // The insert above has filled dept's id, so the manager is linked to the new root
            // department by both id and code.
            tenantManager.setDeptId(dept.getId());
            tenantManager.setDeptCode(dept.getCode());
            tenantManager.setUsername(entity.getManager().getUsername());
            tenantManager.setPassword(BCrypt.hashpw(entity.getManager().getPassword()));
            // The raw password from the request is stored only as its BCrypt hash; the result
            // reflects whether the manager row was written.
            return userMapper.insert(tenantManager) > 0;
        }
        return false;
    }
}
