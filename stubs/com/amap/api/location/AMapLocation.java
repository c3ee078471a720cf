/*
 * Plain stand-in for the AMap location SDK's AMapLocation, written from this app's calls: a
 * position with its address parts, or an error code (0 means success) with its text.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private final int mErrorCode;
    private final String mErrorInfo;
    private final String mAddress;
    private final String mProvince;
    private final String mCity;

    public AMapLocation(double latitude, double longitude, String address, String province, String city) {
        super("amap");
        setLatitude(latitude);
        setLongitude(longitude);
        mErrorCode = 0;
        mErrorInfo = "";
        mAddress = address;
        mProvince = province;
        mCity = city;
    }

    public AMapLocation(int errorCode, String errorInfo) {
        super("amap");
        mErrorCode = errorCode;
        mErrorInfo = errorInfo;
        mAddress = "";
        mProvince = "";
        mCity = "";
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getCity() {
        return mCity;
    }
}
