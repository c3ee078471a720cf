/*
 * Reads facts about this app and the device: version name and code, channel, brand, model, OS
 * release, whether a package is installed, and a per-install id kept through SPUtils. It also
 * opens the system details page for this app.
 */
package com.common.module.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.common.module.App;
import com.common.module.ui.base.push.PushConstants;

import java.util.UUID;

/**
 * 应用与设备信息
 */
public class AppUtils {
    /**
     * SPUtils key of the device id made by getDeviceUUid.
     */
    private static final String KEY_DEVICE_UUID = "device_uuid";

    /**
     * Throws so the class is never instantiated, even through reflection.
     */
    private AppUtils() {
        throw new AssertionError();
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Gives "" rather than null when this package's info cannot be found.
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Gives 0 rather than throwing when this package's info cannot be found.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 渠道：manifest meta-data UMENG_CHANNEL，没有时为 PushConstants.CHANNEL
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // A numeric meta-data value comes back as a number, not a String, so toString() is
                // used instead of a cast.
                Object channel = info.metaData.get("UMENG_CHANNEL");
                if (channel != null) {
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached when the meta-data bundle, the key or the package is missing.
        return PushConstants.CHANNEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 设备标识：首次调用时生成一个 UUID 存入 SPUtils，之后一直返回同一个值
     */
    public static synchronized String getDeviceUUid() {
        // Reads through App.getApp() instead of a passed Context, so it works wherever it is
        // called from.
        String uuid = (String) SPUtils.get(App.getApp(), KEY_DEVICE_UUID, "");
        // Synchronized, so two threads cannot both find no id and store two different UUIDs; if
        // the stored value is cleared, a new id is made.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SPUtils.put(App.getApp(), KEY_DEVICE_UUID, uuid);
        }
        return uuid;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Only the thrown NameNotFoundException marks a missing package; the returned info is
            // not used.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 打开本应用的系统设置页（权限设置）
     */
    public static void startAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        // Needed when context is not an Activity, since starting an activity from a non-Activity
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
