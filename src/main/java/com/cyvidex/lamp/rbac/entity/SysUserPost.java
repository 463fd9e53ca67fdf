/*
 * Link row from one user to one post, without an id column.
 */
package com.cyvidex.lamp.rbac.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 用户与岗位关联
 */
@Data
@TableName("sys_user_post")
public class SysUserPost {

    private Long userId;

    private Long postId;
}
