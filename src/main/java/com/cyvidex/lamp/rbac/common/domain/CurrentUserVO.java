/*
 * Holds the logged-in user's identity, token, display fields, permission patterns and role ids,
 * with Lombok accessors and a builder; LogAspect reads userId and tenantId from it.
 */
package com.cyvidex.lamp.rbac.common.domain;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 当前登录用户信息
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CurrentUserVO {

    private Long userId;

    private Long tenantId;

    private String accessToken;

    private String avatar;

    private String deptCode;

    private String name;

    private List<String> permissions;

    private List<String> roleIds;
}
