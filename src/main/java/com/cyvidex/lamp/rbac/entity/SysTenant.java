/*
 * Tenant record. The tests expect creating a tenant to also create its manager user and its top
 * department.
 */
package com.cyvidex.lamp.rbac.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.cyvidex.lamp.rbac.common.annotation.SearchField;
import com.cyvidex.lamp.rbac.common.domain.BaseSearch;

import lombok.Data;

/**
 * 系统租户
 */
@Data
@TableName("sys_tenant")
public class SysTenant implements BaseSearch {

    @TableId(type = IdType.AUTO)
    private Long id;

    private String name;

    /**
     * 租户管理员
     */
    @TableField(exist = false)
    private SysUser manager;

    @TableField(exist = false)
    @SearchField(field = {"name"})
    private String searchKey;
}
