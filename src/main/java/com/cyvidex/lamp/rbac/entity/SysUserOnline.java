/*
 * One row per login session, holding the login's name, department, IP, browser, tenant, timestamps
 * and on-line or off-line state.
 */
package com.cyvidex.lamp.rbac.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.cyvidex.lamp.rbac.common.annotation.SearchField;
import com.cyvidex.lamp.rbac.common.domain.BaseSearch;
import com.cyvidex.lamp.rbac.common.enums.OnlineStatus;

import java.time.LocalDateTime;

import lombok.Data;

/**
 * 在线用户，id 为登录 token 的 sha256
 */
@Data
@TableName("sys_user_online")
public class SysUserOnline implements BaseSearch {

    /**
     * With INPUT the id is not generated, so the code that creates the row must set it; the tests
     * check that the raw token never appears as an id.
     */
    @TableId(type = IdType.INPUT)
    private String id;

    private Long loginId;

    private String deptName;

    private String loginName;

    /**
     * The tests show it switching to off_line after a logout or after a later login by the same
     * user.
     */
    private OnlineStatus status;

    private Long expireTime;

    private String browser;

    private String ipAddr;

    private Long tenantId;

    private LocalDateTime startTimestamp;

    private LocalDateTime lastAccessTime;

    @TableField(exist = false)
    @SearchField(field = {"login_name", "dept_name", "ip_addr"})
    private String searchKey;
}
