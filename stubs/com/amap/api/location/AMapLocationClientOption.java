/*
 * Plain stand-in for the AMap location SDK's AMapLocationClientOption, written from this app's
 * calls. Only the single-fix switch and the interval change what the stand-in client does.
 */
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Battery_Saving, Hight_Accuracy
    }

    private boolean mOnceLocation;
    private long mInterval = 2000L;

    public void setOnceLocation(boolean onceLocation) {
        mOnceLocation = onceLocation;
    }

    public boolean isOnceLocation() {
        return mOnceLocation;
    }

    public void setInterval(long intervalMillis) {
        mInterval = intervalMillis;
    }

    public long getInterval() {
        return mInterval;
    }

    /**
     * The stand-in has one source of positions, so mode, address, mock and cache settings are
     * accepted without effect.
     */
    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setNeedAddress(boolean needAddress) {
    }

    public void setMockEnable(boolean mockEnable) {
    }

    public void setLocationCacheEnable(boolean cacheEnable) {
    }
}
