package com.cyvidex.lamp.rbac.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.cyvidex.lamp.rbac.entity.SysDictType;
import com.cyvidex.lamp.rbac.mapper.SysDictTypeMapper;
import com.cyvidex.lamp.rbac.service.ISysDictTypeService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 字典类型 服务实现类
 * </p>
 *
 */
@Service
public class SysDictTypeServiceImpl extends ServiceImpl<SysDictTypeMapper, SysDictType> implements ISysDictTypeService {

}
