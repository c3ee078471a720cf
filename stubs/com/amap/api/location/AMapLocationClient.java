/*
 * Plain stand-in for the AMap location SDK's AMapLocationClient, written from this app's calls
 * (AMap's location service cannot run here). startLocation reports on the main thread the
 * position in the system properties amap.lat and amap.lng, with amap.address, amap.province and
 * amap.city; without them, the newest last known position of the Android LocationManager (with
 * no address); without that, error 12. Unless set to a single fix, it reports again every
 * interval until stopLocation.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mReport = this::report;
    private AMapLocationListener mListener;
    private AMapLocationClientOption mOption = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (mListener == listener) {
            mListener = null;
        }
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void startLocation() {
        mHandler.removeCallbacks(mReport);
        mHandler.post(mReport);
    }

    public void stopLocation() {
        mHandler.removeCallbacks(mReport);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    private void report() {
        if (!mOption.isOnceLocation()) {
            mHandler.postDelayed(mReport, mOption.getInterval());
        }
        if (mListener != null) {
            mListener.onLocationChanged(locate());
        }
    }

    private AMapLocation locate() {
        String lat = System.getProperty("amap.lat");
        String lng = System.getProperty("amap.lng");
        if (lat != null && lng != null) {
            return new AMapLocation(Double.parseDouble(lat), Double.parseDouble(lng),
                    System.getProperty("amap.address", ""), System.getProperty("amap.province", ""),
                    System.getProperty("amap.city", ""));
        }
        Location last = lastKnownLocation();
        if (last != null) {
            return new AMapLocation(last.getLatitude(), last.getLongitude(), "", "", "");
        }
        return new AMapLocation(12, "no position available");
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager == null) {
            return null;
        }
        for (String provider : manager.getProviders(true)) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException e) {
                // no location permission: this provider gives nothing
            }
        }
        return best;
    }
}
