/*
 * Job post with a code, a name and a sort number; the tests use searchKey to find a post by its
 * code.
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
 * 岗位
 */
@Data
@TableName("sys_post")
public class SysPost implements BaseSearch {

    @TableId(type = IdType.AUTO)
    private Long id;

    private String code;

    private String name;

    /**
     * Held as a number.
     */
    private Integer sort;

    @TableField(exist = false)
    @SearchField(field = {"code", "name"})
    private String searchKey;
}
