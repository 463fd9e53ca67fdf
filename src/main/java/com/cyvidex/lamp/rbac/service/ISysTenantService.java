package com.cyvidex.lamp.rbac.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.cyvidex.lamp.rbac.entity.SysTenant;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 系统租户管理 服务类
 * </p>
 */
@Mapper
public interface ISysTenantService extends IService<SysTenant> {


}
