package com.cyvidex.lamp.rbac.common.enums;

/**
 * 在线状态
 */
public enum OnlineStatus {
    /**
     * 在线
     */
    on_line,

    /**
     * 离线
     */
    off_line
}
