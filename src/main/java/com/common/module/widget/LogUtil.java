/*
 * Forwards error-level messages straight to android.util.Log.e with the given tag.
 */
package com.common.module.widget;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtil {

    private LogUtil() {
        throw new AssertionError();
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
