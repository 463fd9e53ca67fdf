package com.cyvidex.lamp.rbac.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.cyvidex.lamp.rbac.entity.SysOperateLog;

/**
 * <p>
 * 操作日志
 * </p>
 *
 */
public interface ISysOperateLogService extends IService<SysOperateLog> {

}
