/*
 * Shared flag pairs: integer 1 and 0, and string "1" and "0".
 */
package com.cyvidex.lamp.rbac.common.constant;

public interface CommonConstants {

    Integer TRUE = 1;
    String SUCCESS = "1";
    Integer FALSE = 0;
    String FAIL = "0";

}
