/*
 * User account, bound to a tenant and a department, with a password field and the department and
 * roles attached on reads.
 */
package com.cyvidex.lamp.rbac.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.cyvidex.lamp.rbac.common.annotation.QueryAnnotation;
import com.cyvidex.lamp.rbac.common.annotation.SearchField;
import com.cyvidex.lamp.rbac.common.domain.BaseSearch;

import java.util.List;

import lombok.Data;

/**
 * 系统用户
 */
@Data
@TableName("sys_user")
public class SysUser implements BaseSearch {

    @TableId(type = IdType.AUTO)
    private Long id;

    private Long tenantId;

    private String name;

    private String username;

    /**
     * The tests expect a stored hash beginning with $2a$, never the plain text.
     */
    private String password;

    private String avatar;

    /**
     * The tests page users by deptId=1 and deptId=999, and the second gives a total of 0.
     */
    @QueryAnnotation(field = "dept_id")
    private Long deptId;

    private String deptCode;

    /**
     * 是否租户管理员，1 是
     */
    private Integer isManager;

    /**
     * Not a column; the tests see it filled when a user is read by id or paged.
     */
    @TableField(exist = false)
    private SysDept dept;

    /**
     * Not a column; the tests see user 1's first role filled when it is read by id.
     */
    @TableField(exist = false)
    private List<SysRole> roles;

    @TableField(exist = false)
    @SearchField(field = {"name", "username"})
    private String searchKey;
}
