package com.cyvidex.lamp.rbac.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.cyvidex.lamp.rbac.entity.SysDictData;
import com.cyvidex.lamp.rbac.mapper.SysDictDataMapper;
import com.cyvidex.lamp.rbac.service.ISysDictDataService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 字典管理-字典数据 服务实现类
 * </p>
 *
 */
@Service
public class SysDictDataServiceImpl extends ServiceImpl<SysDictDataMapper, SysDictData> implements ISysDictDataService {

}
