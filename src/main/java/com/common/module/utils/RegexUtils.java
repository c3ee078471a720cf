/*
 * Validates a mobile number by delegating to the exact-match check of utilcode's RegexUtils.
 */
package com.common.module.utils;

/**
 * 正则校验
 */
public class RegexUtils {

    private RegexUtils() {
        throw new AssertionError();
    }

    /**
     * 精确校验手机号
     */
    public static boolean isMobileExact(String mobile) {
        return com.blankj.utilcode.util.RegexUtils.isMobileExact(mobile);
    }
}
