package com.cyvidex.lamp.rbac.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.cyvidex.lamp.rbac.entity.SysPost;

import org.apache.ibatis.annotations.Mapper;

/**
 * 岗位表 Mapper 接口
 */
@Mapper
public interface SysPostMapper extends BaseMapper<SysPost> {

}
