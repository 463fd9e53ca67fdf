package com.cyvidex.lamp.rbac.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.cyvidex.lamp.rbac.entity.SysLoginLog;

import org.apache.ibatis.annotations.Mapper;

/**
 * 登陆日志表 Mapper 接口
 */
@Mapper
public interface SysLoginLogMapper extends BaseMapper<SysLoginLog> {

}
