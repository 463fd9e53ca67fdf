package com.cyvidex.lamp.rbac.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.cyvidex.lamp.rbac.entity.SysOperateLog;
import com.cyvidex.lamp.rbac.mapper.SysOperateLogMapper;
import com.cyvidex.lamp.rbac.service.ISysOperateLogService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 操作日志 服务实现类
 * </p>
 *
 */
@Service
public class SysOperateLogServiceImpl extends ServiceImpl<SysOperateLogMapper, SysOperateLog> implements ISysOperateLogService {

}
