/*
 * Department row, scoped to a tenant and linked to its parent by parentId. The tests show
 * searchKey filtering by code, for example.
 */
package com.cyvidex.lamp.rbac.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.cyvidex.lamp.rbac.common.annotation.SearchField;
import com.cyvidex.lamp.rbac.common.domain.BaseSearch;

import java.util.List;

import lombok.Data;

/**
 * 组织架构
 */
@Data
@TableName("sys_dept")
public class SysDept implements BaseSearch {

    @TableId(type = IdType.AUTO)
    private Long id;

    private Long tenantId;

    private Long parentId;

    /**
     * The tests expect this to be filled with the parent's name when the department is created.
     */
    private String parentName;

    private String name;

    /**
     * The tests expect the parent's name, a hyphen and then the department's own name, so a
     * department B under A gets A-B.
     */
    private String fullName;

    private String code;

    /**
     * Not a column; it holds the subdepartments when departments are returned as a tree.
     */
    @TableField(exist = false)
    private List<SysDept> children;

    @TableField(exist = false)
    @SearchField(field = {"name", "full_name", "code"})
    private String searchKey;
}
