package cn.jhworks.rxnet.utils;

import android.util.Log;

/**
 * Working replacement of RxNet's LogUtils, written for this app: logcat output under the tag
 * "RxNet".
 */
public final class LogUtils {
    private static final String TAG = "RxNet";

    private LogUtils() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * Logs format filled with args as by String.format.
     */
    public static void i(String format, Object... args) {
        Log.i(TAG, args.length == 0 ? String.valueOf(format) : String.format(format, args));
    }
}
