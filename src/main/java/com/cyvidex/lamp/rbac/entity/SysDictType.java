/*
 * Dictionary type: a display name and a type string that entries point to through their own
 * dictType.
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
 * 字典类型
 */
@Data
@TableName("sys_dict_type")
public class SysDictType implements BaseSearch {

    @TableId(type = IdType.AUTO)
    private Long id;

    private String dictName;

    private String dictType;

    /**
     * Not a column; the tests filter types through this key, and a type string such as color finds
     * its row.
     */
    @TableField(exist = false)
    @SearchField(field = {"dict_name", "dict_type"})
    private String searchKey;
}
