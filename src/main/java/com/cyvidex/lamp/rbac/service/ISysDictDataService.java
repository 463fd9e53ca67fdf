package com.cyvidex.lamp.rbac.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.cyvidex.lamp.rbac.entity.SysDictData;

/**
 * <p>
 * 字典管理-字典数据 服务类
 * </p>
 *
 */
public interface ISysDictDataService extends IService<SysDictData> {

}
