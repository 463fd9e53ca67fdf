package com.cyvidex.lamp.rbac.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.cyvidex.lamp.rbac.entity.SysUserOnline;

import org.apache.ibatis.annotations.Mapper;

/**
 * 在线用户表 Mapper 接口
 */
@Mapper
public interface SysUserOnlineMapper extends BaseMapper<SysUserOnline> {

}
