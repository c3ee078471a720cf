/*
 * Declares string constants in an interface, so every field is implicitly public static final and
 * inlined.
 */
package com.common.module.constants;

public interface LogConstanst {

    String CHAT_CLICK   = "chat_click";
    String CHAT_ID      = "chat_id";
    String CHAT_FROM    = "chat_from";
    String SHARE_CLICK  = "share_click";
    String SHARE_TYPE   = "share_type";
    String SHARE_FROM   = "share_from";
    String FIRST_OPEN   = "app_first_open";
}
