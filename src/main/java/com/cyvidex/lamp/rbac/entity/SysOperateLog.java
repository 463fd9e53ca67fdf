/*
 * Operation record that LogAspect fills on every call of a Log-marked method and publishes as an
 * event. The enums hold the business type and the success or failure state, and the operator and
 * tenant come from the current user at call time.
 */
package com.cyvidex.lamp.rbac.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.cyvidex.lamp.rbac.common.annotation.SearchField;
import com.cyvidex.lamp.rbac.common.domain.BaseSearch;
import com.cyvidex.lamp.rbac.common.enums.BusinessStatus;
import com.cyvidex.lamp.rbac.common.enums.BusinessType;

import java.time.LocalDateTime;

import lombok.Data;

/**
 * 操作日志
 */
@Data
@TableName("sys_operate_log")
public class SysOperateLog implements BaseSearch {

    @TableId(type = IdType.AUTO)
    private Long id;

    private String moduleName;

    private String title;

    private BusinessType businessType;

    /**
     * Class name, a dot, the method name and "()", as LogAspect builds it.
     */
    private String method;

    private String requestMethod;

    private String operateUrl;

    private String operateIp;

    private Long operatorId;

    private BusinessStatus status;

    /**
     * Null on success; otherwise the message of the exception that escaped.
     */
    private String errorMsg;

    private LocalDateTime operateTime;

    private Long tenantId;

    @TableField(exist = false)
    @SearchField(field = {"module_name", "title", "operate_url"})
    private String searchKey;
}
