/*
 * Dictionary entry that belongs to a dictionary type by its type string, not by its id.
 */
package com.cyvidex.lamp.rbac.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 字典数据
 */
@Data
@TableName("sys_dict_data")
public class SysDictData {

    @TableId(type = IdType.AUTO)
    private Long id;

    /**
     * 所属字典类型
     */
    private String dictType;

    private String dictLabel;

    private String dictValue;

    /**
     * The tests expect entries of one type to be listed by ascending dictSort, so sort 1 comes
     * before sort 2.
     */
    private Integer dictSort;
}
