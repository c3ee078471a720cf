/*
 * Runs a single vibration of the given length in milliseconds, taking the Vibrator system service
 * from the passed Activity.
 */
package com.common.module.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

/**
 * 震动（需要 VIBRATE 权限）
 */
public class VibratorUtil {

    private VibratorUtil() {
        throw new AssertionError();
    }

    public static void Vibrate(Activity activity, long milliseconds) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }
}
