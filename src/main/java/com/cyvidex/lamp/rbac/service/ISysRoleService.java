package com.cyvidex.lamp.rbac.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.cyvidex.lamp.rbac.entity.SysRole;

/**
 * <p>
 * 系统角色 服务类
 * </p>
 *
 */
public interface ISysRoleService extends IService<SysRole> {

}
