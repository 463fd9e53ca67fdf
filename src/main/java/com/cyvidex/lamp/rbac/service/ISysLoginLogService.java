package com.cyvidex.lamp.rbac.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.cyvidex.lamp.rbac.entity.SysLoginLog;

/**
 * <p>
 * 系统登录日志表 服务类
 * </p>
 *
 */
public interface ISysLoginLogService extends IService<SysLoginLog> {

}
