package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng's UMConfigure, which cannot run here (native library, remote service): logs
 * the calls when logging is enabled.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean sLogEnabled;

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }

    public static void preInit(Context context, String appKey, String channel) {
        log("preInit appKey=" + appKey + " channel=" + channel);
    }

    public static void init(Context context, String appKey, String channel, int deviceType,
                            String pushSecret) {
        log("init appKey=" + appKey + " channel=" + channel + " deviceType=" + deviceType);
    }

    private static void log(String msg) {
        if (sLogEnabled) {
            Log.i("UMConfigure", msg);
        }
    }
}
