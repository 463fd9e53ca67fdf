package com.cyvidex.lamp.rbac.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.cyvidex.lamp.rbac.entity.SysUserOnline;

/**
 * <p>
 * 登录用户在线表 服务类
 * </p>
 *
 */
public interface ISysUserOnlineService extends IService<SysUserOnline> {

}
