/*
 * Works out on each broadcast whether Wi-Fi, mobile data or no network is connected, and only
 * writes the result to the log. On API 21 and later it scans every network the ConnectivityManager
 * knows, keeping the state of the last Wi-Fi and the last mobile entry it sees; earlier versions
 * query the two types directly. The two states, either of which may stay null, then choose one of
 * three log messages or none.
 */
package com.common.module.ui.base.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import cn.jhworks.rxnet.utils.LogUtils;

public class NetChangeBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction());
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);

        NetworkInfo.State wifiState = null;
        NetworkInfo.State mobileState = null;
        if (Build.VERSION.SDK_INT >= 21) {
            Network[] networks = connectivityManager.getAllNetworks();
            NetworkInfo networkInfo;
            for (Network network : networks) {
                networkInfo = connectivityManager.getNetworkInfo(network);
                if (networkInfo != null) {
                    int networkType = networkInfo.getType();
                    // 1 and 0 are the values of ConnectivityManager.TYPE_WIFI and TYPE_MOBILE, the
                    // same types the older branch below looks up by name.
                    if (1 == networkType) {
                        wifiState = networkInfo.getState();
                    } else if (networkType == 0) {
                        mobileState = networkInfo.getState();
                    }
                }
            }
        } else {
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            wifiState = wifiInfo != null ? wifiInfo.getState() : null;
            mobileState = mobileInfo != null ? mobileInfo.getState() : null;
        }
        // With both states known, Wi-Fi wins: a CONNECTED Wi-Fi logs Wi-Fi whatever mobile is, and
        // mobile is logged only when it is CONNECTED and Wi-Fi is not. If both are DISCONNECTED,
        // the no-network message is logged.
        if ((wifiState != null && mobileState != null)) {
            if (NetworkInfo.State.CONNECTED != wifiState && NetworkInfo.State.CONNECTED
                    == mobileState) {
                //手机网络连接成功
                LogUtils.i("NetChangeBroadcastReceiver==============>%s", "手机网络连接成功");
            } else if ((NetworkInfo.State.CONNECTED == wifiState
                    && NetworkInfo.State.CONNECTED != mobileState)
                    || (NetworkInfo.State.CONNECTED == wifiState
                    && NetworkInfo.State.CONNECTED == mobileState)) {
                //无线网络连接成功
                LogUtils.i("NetChangeBroadcastReceiver==============>%s", "无线网络连接成功");
            } else {
                //没有任何网络
                LogUtils.i("NetChangeBroadcastReceiver==============>%s", "没有任何网络");
            }
        } else if ((wifiState == null && mobileState == null)) {
            //没有任何网络
            LogUtils.i("NetChangeBroadcastReceiver==============>%s", "没有任何网络");
        } else if (wifiState != null) {
            // When only Wi-Fi is known, it is logged only when CONNECTED. When only the mobile
            // state is known, no branch logs anything.
            if (NetworkInfo.State.CONNECTED == wifiState) {
                //无线网络连接成功
                LogUtils.i("NetChangeBroadcastReceiver==============>%s", "无线网络连接成功");
            }
        }
    }
}
