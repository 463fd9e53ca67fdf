package com.cyvidex.lamp.rbac.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.cyvidex.lamp.rbac.entity.SysUserOnline;
import com.cyvidex.lamp.rbac.mapper.SysUserOnlineMapper;
import com.cyvidex.lamp.rbac.service.ISysUserOnlineService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 登录用户在线表 服务实现类
 * </p>
 *
 */
@Service
public class SysUserOnlineServiceImpl extends ServiceImpl<SysUserOnlineMapper, SysUserOnline> implements ISysUserOnlineService {

}
