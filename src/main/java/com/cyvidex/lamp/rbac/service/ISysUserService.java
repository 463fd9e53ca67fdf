package com.cyvidex.lamp.rbac.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.cyvidex.lamp.rbac.common.domain.CurrentUserVO;
import com.cyvidex.lamp.rbac.domain.dto.SysUserLoginCmd;
import com.cyvidex.lamp.rbac.entity.SysUser;

/**
 * <p>
 * 系统用户表 服务类
 * </p>
 *
 */
public interface ISysUserService extends IService<SysUser> {

    /**
     * 账号密码登录
     * @param loginCmd 用户名密码实体
     * @return 初始化后的当前用户信息实体
     */
    CurrentUserVO loginWithPassword(SysUserLoginCmd loginCmd);

    /**
     * 获取当前登录用户信息
     * @param userId 当前登录用户ID
     * @param tokenValue Token值
     * @return 当前登录用户信息实体
     */
    CurrentUserVO getCurrentUserInfo(Long userId,String tokenValue);


    /**
     * 修改密码并踢下线用户
     * @param id 用户Id
     * @param password 新密码
     * @return 是否修改成功
     */
    Boolean modifyPassword(Long id,String password);
}
