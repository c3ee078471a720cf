package com.common.module.utils;

import android.content.Context;

/**
 * SharedPreferences 写入，与 SPUtils 同一个文件
 */
public class PreferencesUtils {

    private PreferencesUtils() {
        throw new AssertionError();
    }

    /**
     * A null value removes the key.
     */
    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(SPUtils.FILE_NAME, Context.MODE_PRIVATE)
                .edit().putString(key, value).apply();
    }
}
