package com.cyvidex.lamp.rbac.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.cyvidex.lamp.rbac.entity.SysDept;

import org.apache.ibatis.annotations.Mapper;

/**
 * 部门表 Mapper 接口
 */
@Mapper
public interface SysDeptMapper extends BaseMapper<SysDept> {

}
