/*
 * Reads screen pixel sizes and converts dp to px from the Context's display metrics.
 */
package com.common.module.utils;

import android.content.Context;

/**
 * 屏幕尺寸与 dp 换算
 */
public class ScreenUtils {

    private ScreenUtils() {
        throw new AssertionError();
    }

    public static int dpToPxInt(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 is 27.5, plus
        // 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
