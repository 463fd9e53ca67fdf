/*
 * Handles system users: password login, current-user lookup, password changes and guarded deletes,
 * and also serves Sa-Token as its StpInterface by supplying role ids and permission strings per
 * login id. Role ids come from user-role link rows, and permissions are derived from them by
 * reading each role's comma-separated list, so getRoleList underlies initRolesInfo,
 * getPermissionList and the CurrentUserVO built at login. Reads by id attach department and roles,
 * while paged reads attach only the department. Passwords are hashed with BCrypt on save, on
 * password change and when a legacy hash is upgraded at login.
 */
package com.cyvidex.lamp.rbac.service.impl;

import cn.dev33.satoken.secure.BCrypt;
import cn.dev33.satoken.secure.SaSecureUtil;
import cn.dev33.satoken.stp.StpInterface;
import cn.dev33.satoken.stp.StpUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.cyvidex.lamp.rbac.common.constant.CommonConstants;
import com.cyvidex.lamp.rbac.common.context.CurrentUserThreadLocalContext;
import com.cyvidex.lamp.rbac.common.domain.CurrentUserVO;
import com.cyvidex.lamp.rbac.common.enums.BusinessStatus;
import com.cyvidex.lamp.rbac.common.exception.BusinessException;
import com.cyvidex.lamp.rbac.common.util.IpUtils;
import com.cyvidex.lamp.rbac.common.util.ServletUtils;
import com.cyvidex.lamp.rbac.domain.dto.SysUserLoginCmd;
import com.cyvidex.lamp.rbac.entity.SysDept;
import com.cyvidex.lamp.rbac.entity.SysLoginLog;
import com.cyvidex.lamp.rbac.entity.SysRole;
import com.cyvidex.lamp.rbac.entity.SysUser;
import com.cyvidex.lamp.rbac.entity.SysUserRole;
import com.cyvidex.lamp.rbac.events.LoginLogEvent;
import com.cyvidex.lamp.rbac.mapper.SysDeptMapper;
import com.cyvidex.lamp.rbac.mapper.SysRoleMapper;
import com.cyvidex.lamp.rbac.mapper.SysUserMapper;
import com.cyvidex.lamp.rbac.mapper.SysUserPostMapper;
import com.cyvidex.lamp.rbac.mapper.SysUserRoleMapper;
import com.cyvidex.lamp.rbac.service.ISysUserService;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

/**
 * <p>
 * 系统用户表 服务实现类
 * </p>
 *
 */
@Service("sysUserService")
public class SysUserServiceImpl extends ServiceImpl<SysUserMapper, SysUser> implements ISysUserService, StpInterface {

    private final SysUserRoleMapper userRoleMapper;

    private final SysRoleMapper roleMapper;

    private final SysUserPostMapper userPostMapper;

    private final SysDeptMapper deptMapper;

    /**
     * Used to publish the LoginLogEvent built in sendLoginLog.
     */
    private final ApplicationContext applicationContext;

    public SysUserServiceImpl(SysUserRoleMapper userRoleMapper, SysRoleMapper roleMapper, SysUserPostMapper userPostMapper, SysDeptMapper deptMapper, ApplicationContext applicationContext) {
        this.userRoleMapper = userRoleMapper;
        this.roleMapper = roleMapper;
        this.userPostMapper = userPostMapper;
        this.deptMapper = deptMapper;
        this.applicationContext = applicationContext;
    }


    @Override
    public boolean save(SysUser entity) {
        // The raw password in the entity is replaced by its BCrypt hash before insert, so callers
        // must pass the plain password.
        entity.setPassword(BCrypt.hashpw(entity.getPassword()));
        // The tenant comes from the thread-local current user rather than the entity, so this
        // needs a logged-in caller in that context.
        entity.setTenantId(CurrentUserThreadLocalContext.getCurrentUser().getTenantId());
        return super.save(entity);
    }

    @Override
    public SysUser getById(Serializable id) {
        SysUser sysUser = super.getById(id);
        // A missing id returns null without the extra department and role queries.
        if (Objects.nonNull(sysUser)) {
            initDepartmentInfo(sysUser);
            initRolesInfo(sysUser);
        }
        return sysUser;
    }

    @Override
    public <E extends IPage<SysUser>> E page(E page, Wrapper<SysUser> queryWrapper) {
        E e = super.page(page, queryWrapper);
        // Only the department is attached, one extra query per record; roles stay unset on paged
        // results.
        e.getRecords().forEach(this::initDepartmentInfo);
        return e;
    }

    private void initDepartmentInfo(SysUser user) {
        SysDept dept = this.deptMapper.selectById(user.getDeptId());
        user.setDept(dept);
    }

    private void initRolesInfo(SysUser user) {
        List<String> roleIds = getRoleList(user.getId(), null);
        // Users with no role links keep roles unset instead of an empty list.
        if (roleIds.size() > 0) {
            List<SysRole> sysRoles = this.roleMapper.selectList(Wrappers.lambdaQuery(SysRole.class).in(SysRole::getId, roleIds));
            user.setRoles(sysRoles);
        }
    }

    @Override
    public boolean removeById(Serializable id) {
        SysUser user = this.baseMapper.selectById(id);
        // A missing user passes this check and falls through to the plain delete; only rows
        // flagged as manager are refused.
        Assert.isTrue(Objects.isNull(user) || !CommonConstants.TRUE.equals(user.getIsManager()), "管理员不允许删除");
        return super.removeById(id);
    }

    @Override
    public CurrentUserVO loginWithPassword(SysUserLoginCmd loginCmd) {

        // Looks up by username with no tenant condition; one() expects at most one matching row.
        SysUser currentUser = this.lambdaQuery().eq(SysUser::getUsername, loginCmd.getUsername()).one();
        Assert.notNull(currentUser, () -> {
            throw new BusinessException("用户名密码不匹配");
        });

        String password = currentUser.getPassword();
        if (SaSecureUtil.sha256(loginCmd.getPassword()).equals(password)) {
            // 旧数据的无盐 sha256 密码：登录成功时改存 BCrypt
            this.lambdaUpdate().set(SysUser::getPassword, BCrypt.hashpw(loginCmd.getPassword())).eq(SysUser::getId, currentUser.getId()).update();
        } else if (!StrUtil.startWith(password, "$2") || !BCrypt.checkpw(loginCmd.getPassword(), password)) {
            // A stored value not starting with "$2" is rejected without calling checkpw, and a
            // wrong password gets the same message as an unknown user.
            throw new BusinessException("用户名密码不匹配");
        }

        // Login must come first: sendLoginLog and the returned VO both read StpUtil.getTokenValue
        // for the session created here.
        StpUtil.login(currentUser.getId());

        sendLoginLog(currentUser);

        // Unlike getCurrentUserInfo, this VO leaves tenantId unset.
        return CurrentUserVO.
                builder().userId(currentUser.getId()).
                accessToken(StpUtil.getTokenValue()).
                avatar(currentUser.getAvatar()).
                deptCode(currentUser.getDeptCode()).
                name(currentUser.getName()).
                permissions(getPermissionList(currentUser.getId(), null)).
                roleIds(getRoleList(currentUser.getId(), null)).
                build();
    }

    private void sendLoginLog(SysUser currentUser) {

        SysLoginLog loginLog = new SysLoginLog();
        // Needs a current servlet request, since the IP and browser are read from it.
        loginLog.setIpAddr(IpUtils.getIpAddr(ServletUtils.getRequest()));
        loginLog.setBrowser(ServletUtils.getBrowserType(ServletUtils.getRequest()));
        loginLog.setLoginName(currentUser.getName());
        loginLog.setLoginTime(LocalDateTime.now());
        loginLog.setTenantId(currentUser.getTenantId());
        loginLog.setLoginId(currentUser.getId());
        // The message field carries the token value of the session just created.
        loginLog.setMsg(StpUtil.getTokenValue());

        // Status is stored as the enum's ordinal in text form.
        loginLog.setStatus(BusinessStatus.SUCCESS.ordinal() + "");

        applicationContext.publishEvent(new LoginLogEvent(loginLog));
    }

    @Override
    public CurrentUserVO getCurrentUserInfo(Long userId, String tokenValue) {
        SysUser currentUser = this.getById(userId);
        // A null tokenValue falls back to the token of the current session; getById above has also
        // loaded department and roles.
        return CurrentUserVO.
                builder().userId(currentUser.getId()).
                tenantId(currentUser.getTenantId()).
                accessToken(Objects.isNull(tokenValue) ? StpUtil.getTokenValue() : tokenValue).
                avatar(currentUser.getAvatar()).
                deptCode(currentUser.getDeptCode()).
                name(currentUser.getName()).
                permissions(getPermissionList(currentUser.getId(), null)).
                roleIds(getRoleList(currentUser.getId(), null)).
                build();
    }

    @Override
    public Boolean modifyPassword(Long id, String password) {
        SysUser user = this.baseMapper.selectById(id);
        Assert.notNull(user, "用户不存在");
        user.setPassword(BCrypt.hashpw(password));
        // Ending every session of the user forces a fresh login with the new password; this runs
        // before the row is updated.
        StpUtil.logout(id);
        return super.updateById(user);
    }

    /**
     * loginType is ignored. Roles holding "user:add,user:del" and "user:add" give [user:add,
     * user:del, user:add]: duplicates are kept and values are not trimmed.
     */
    @Override
    public List<String> getPermissionList(Object loginId, String loginType) {
        List<String> roleIds = getRoleList(loginId, null);
        List<String> permissions = new ArrayList<>();
        if (roleIds.size() > 0) {
            List<SysRole> sysRoles = this.roleMapper.selectList(Wrappers.lambdaQuery(SysRole.class).in(SysRole::getId, roleIds));
            if (sysRoles.size() > 0) {
                // 角色权限以逗号分隔存储
                sysRoles.forEach(item -> {
                    // Roles with null permissions add nothing.
                    if (Objects.nonNull(item.getPermissions())) {
                        permissions.addAll(Arrays.asList(item.getPermissions().split(",")));
                    }
                });
            }
        }
        return permissions;
    }

    /**
     * Role ids are returned as strings, both to Sa-Token and to the in() queries in this class; a
     * user with no links gets an immutable empty list.
     */
    @Override
    public List<String> getRoleList(Object loginId, String loginType) {
        List<SysUserRole> sysUserRoles = this.userRoleMapper.selectList(Wrappers.lambdaQuery(SysUserRole.class).eq(SysUserRole::getUserId, loginId));
        return sysUserRoles.size() > 0 ? sysUserRoles.stream().map(item -> String.valueOf(item.getRoleId())).collect(Collectors.toList()) : Collections.emptyList();
    }
}
