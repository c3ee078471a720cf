/*
 * A null-or-empty String check delegated to utilcode StringUtils; a whitespace-only string counts
 * as non-empty.
 */
package com.common.module.utils;

/**
 * 字符串判断
 */
public class StringUtils {

    private StringUtils() {
        throw new AssertionError();
    }

    /**
     * null or ""
     */
    public static boolean isEmpty(String str) {
        return com.blankj.utilcode.util.StringUtils.isEmpty(str);
    }
}
