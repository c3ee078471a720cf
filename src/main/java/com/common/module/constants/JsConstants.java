/*
 * Holds platform tags; ua_platform repeats platform behind a semicolon-led prefix, so it can
 * follow other text.
 */
package com.common.module.constants;

public class JsConstants {
    public static final String ua_platform = ";android_zinvert";
    public static final String platform = "zinvert";
}
