package com.cyvidex.lamp.rbac.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.cyvidex.lamp.rbac.entity.SysPost;

/**
 * <p>
 * 岗位 服务类
 * </p>
 *
 */
public interface ISysPostService extends IService<SysPost> {

}
