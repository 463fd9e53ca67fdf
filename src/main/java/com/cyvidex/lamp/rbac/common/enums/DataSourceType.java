/*
 * Two data source choices: the default one and a subordinate one.
 */
package com.cyvidex.lamp.rbac.common.enums;

public enum DataSourceType {
    /**
     * 默认
     */
    MASTER,
    /**
     * 从属
     */
    SLAVE
}
