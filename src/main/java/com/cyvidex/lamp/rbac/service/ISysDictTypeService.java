package com.cyvidex.lamp.rbac.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.cyvidex.lamp.rbac.entity.SysDictType;

/**
 * <p>
 * 字典类型 服务类
 * </p>
 *
 */
public interface ISysDictTypeService extends IService<SysDictType> {

}
