/*
 * Contract for search criteria that expose a single search key string.
 */
package com.cyvidex.lamp.rbac.common.domain;

public interface BaseSearch {

    String getSearchKey();
}
