/*
 * Bootstraps the process: onCreate sets default TLS, publishes the instance through a static
 * field, then starts crash reporting, the shared network client, utilities, push and key-value
 * storage. A linked list tracks live activities so screens can register, unregister, or all be
 * finished together.
 */
package com.common.module;

import androidx.appcompat.app.AppCompatActivity;
import androidx.multidex.MultiDexApplication;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.model.HttpParams;
import cn.jhworks.rxnet.utils.NetWorkUtils;

import com.blankj.utilcode.util.Utils;
import com.common.module.ui.base.push.PushHelper;
import com.common.module.utils.AppUtils;
import com.common.module.utils.ScreenUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.LinkedList;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import okhttp3.Cache;

import retrofit2.converter.gson.GsonConverterFactory;

public class App extends MultiDexApplication {
    private static App sApp;
    private LinkedList<AppCompatActivity> mActivityList = new LinkedList<>();

    public static App getApp() {
        return sApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first so the default HTTPS socket factory is replaced before the libraries below
        // start.
        handleSSLHandshake();
        // Must stay ahead of initNet, which reads the instance through App.getApp(); assigned
        // later, those calls would get null.
        sApp = this;
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        initNet();
        Utils.init(sApp);
        initUmeng();
        MMKV.initialize(this);
    }

    private void initNet() {
        // 10 * 1024 * 1024 = 10,485,760 bytes, shared by the Cache and setCacheMaxSize below.
        long cacheMaxSize = 10 * 1024 * 1024;
        File directory = new File(getCacheDir(), "http-client");
        new Cache(directory, cacheMaxSize);
        HttpParams params = new HttpParams();
        // Build and device details are gathered once and attached as common parameters, so
        // network_type reflects the connection at startup only.
        params.put("versionName", AppUtils.getVersionName(App.getApp()));
        params.put("versionCode", AppUtils.getVersionCode(App.getApp()) + "");
        params.put("channel", AppUtils.getChannel(App.getApp()));
        params.put("language", "Chinese");
        params.put("brand", AppUtils.getBrand());
        params.put("model", AppUtils.getModel());
        params.put("screenSize",
                ScreenUtils.getScreenWidth(App.getApp()) + "*" + ScreenUtils.getScreenHeight(App.getApp()));

        params.put("device_os", AppUtils.getOsVersion() + "");
        params.put("network_type", NetWorkUtils.getNetworkTypeName(App.getApp()));
        // Timeouts are 15 * 1000 = 15000 each, one retry, and cache time 24 * 60 * 60 = 86400, one
        // day in seconds.
        RxNet.init(this)
                // The system property "host" points the app at another server (the stand-in in stubs/server).
                .baseUrl(System.getProperty("host", BuildConfig.HOST))
                .addConverterFactory(GsonConverterFactory.create())
                .setConnectTimeout(15 * 1000)
                .setReadTimeOut(15 * 1000)
                .setWriteTimeOut(15 * 1000)
                .setRetryCount(1)
                .setCacheMaxSize(cacheMaxSize)
                .setCacheTime(24 * 60 * 60)
                .setCacheDirectory(directory)
                .addCommonParams(params);
    }

    private void initUmeng() {
        UMConfigure.setLogEnabled(BuildConfig.DEBUG);
        // preInit runs on this thread before initPushSDK moves full init to a background thread.
        PushHelper.preInit(this);
        initPushSDK();
    }

    /**
     * 初始化push相关SDK
     */
    public void initPushSDK() {
        // Push setup happens only in the main process; other processes return here.
        if (!PushHelper.isMainProcess(this)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                PushHelper.init(getApplicationContext());
            }
        }).start();
    }



    /**
     * Process-wide: sets the default socket factory for every HttpsURLConnection; any failure is
     * swallowed and the previous factory stays.
     */
    public static void handleSSLHandshake() {
        try {
            // null trust managers make the context use the platform's default certificate checks
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc
                    .getSocketFactory());
        } catch (Exception ignored) {
        }

    }

    public void addActivity(AppCompatActivity activity) {
        // The contains check keeps duplicates out, so adding twice is a no-op.
        if (!mActivityList.contains(activity)) {
            mActivityList.add(activity);
        }
    }

    public void removeActivity(AppCompatActivity activity) {
        if (mActivityList.contains(activity)) {
            mActivityList.remove(activity);
        }
    }

    public void removeAll() {
        Iterator<AppCompatActivity> iterator = mActivityList.iterator();
        while (iterator.hasNext()) {
            // Each activity is finished and removed through the iterator, which avoids a
            // ConcurrentModificationException while iterating.
            iterator.next().finish();
            iterator.remove();
        }
        if (mActivityList.size() > 0) {
            mActivityList.clear();
        }

    }

    /**
     * Returns the live list itself, so caller changes alter the tracked set.
     */
    public LinkedList<AppCompatActivity> getActivityList() {
        return mActivityList;
    }
}
