/*
 * Maps one row of the sys_role table through MyBatis-Plus, with Lombok generating the accessors; a
 * role holds a name and a permissions string.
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
 * 系统角色
 */
@Data
@TableName("sys_role")
public class SysRole implements BaseSearch {

    /**
     * The database assigns the key on insert, so it stays null until saved.
     */
    @TableId(type = IdType.AUTO)
    private Long id;

    private String name;

    /**
     * 可访问的URI，逗号分隔，支持 * 通配
     */
    private String permissions;

    /**
     * Kept out of SQL mapping because no column exists; it carries search input aimed at the name
     * field.
     */
    @TableField(exist = false)
    @SearchField(field = {"name"})
    private String searchKey;
}
