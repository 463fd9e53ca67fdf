/*
 * One login record: who logged in, from which IP and browser, when, in which tenant, and with what
 * message and status.
 */
package com.cyvidex.lamp.rbac.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.cyvidex.lamp.rbac.common.annotation.SearchField;
import com.cyvidex.lamp.rbac.common.domain.BaseSearch;

import java.time.LocalDateTime;

import lombok.Data;

/**
 * 登录日志
 */
@Data
@TableName("sys_login_log")
public class SysLoginLog implements BaseSearch {

    @TableId(type = IdType.AUTO)
    private Long id;

    private Long loginId;

    private String loginName;

    private String ipAddr;

    private String browser;

    private LocalDateTime loginTime;

    private Long tenantId;

    private String msg;

    /**
     * A plain string, unlike the enum status used in operation logs.
     */
    private String status;

    /**
     * Not a column; the tests find the record by searching for the client IP 127.0.0.1.
     */
    @TableField(exist = false)
    @SearchField(field = {"login_name", "ip_addr", "browser"})
    private String searchKey;
}
