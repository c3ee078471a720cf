package com.common.module.utils;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;

/**
 * 安装应用
 */
public class PackageUtils {

    private PackageUtils() {
        throw new AssertionError();
    }

    /**
     * Opens the system installer for the APK at apkPath.
     */
    public static void installNormal(Context context, String apkPath) {
        AppUtils.installApp(apkPath);
    }
}
