package com.cyvidex.lamp.rbac.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.cyvidex.lamp.rbac.entity.SysLoginLog;
import com.cyvidex.lamp.rbac.mapper.SysLoginLogMapper;
import com.cyvidex.lamp.rbac.service.ISysLoginLogService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 系统登录日志表 服务实现类
 * </p>
 *
 */
@Service
public class SysLoginLogServiceImpl extends ServiceImpl<SysLoginLogMapper, SysLoginLog> implements ISysLoginLogService {

}
