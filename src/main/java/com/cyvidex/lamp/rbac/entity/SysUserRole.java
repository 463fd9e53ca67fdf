/*
 * Link row from one user to one role, without an id column.
 */
package com.cyvidex.lamp.rbac.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 用户和角色关联
 */
@Data
@TableName("sys_user_role")
public class SysUserRole {

    private Long userId;

    private Long roleId;
}
