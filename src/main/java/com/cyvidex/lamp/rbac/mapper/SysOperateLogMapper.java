package com.cyvidex.lamp.rbac.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.cyvidex.lamp.rbac.entity.SysOperateLog;

import org.apache.ibatis.annotations.Mapper;

/**
 * 操作日志记录 Mapper 接口
 */
@Mapper
public interface SysOperateLogMapper extends BaseMapper<SysOperateLog> {

}
