package com.cyvidex.lamp.rbac.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.cyvidex.lamp.rbac.entity.SysDictType;

import org.apache.ibatis.annotations.Mapper;

/**
 * 字典类型表 Mapper 接口
 */
@Mapper
public interface SysDictTypeMapper extends BaseMapper<SysDictType> {

}
