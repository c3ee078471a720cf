package cn.jhworks.rxnet.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

/**
 * Working replacement of RxNet's NetWorkUtils, written for this app: reads the active network
 * from ConnectivityManager.
 */
public final class NetWorkUtils {

    private NetWorkUtils() {
    }

    /**
     * Returns "wifi", the mobile subtype name (for example "LTE"), the type name when there is no
     * subtype, or "none" when no network is connected.
     */
    public static String getNetworkTypeName(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        return TextUtils.isEmpty(info.getSubtypeName()) ? info.getTypeName() : info.getSubtypeName();
    }
}
