/*
 * Plain stand-in for the AMap search SDK's PoiItem, written from this app's calls: a found place
 * with its point, title and province, city and district names ("" when unknown).
 */
package com.amap.api.services.core;

public class PoiItem {

    private final LatLonPoint mLatLonPoint;
    private final String mTitle;
    private final String mProvinceName;
    private final String mCityName;
    private final String mAdName;

    public PoiItem(LatLonPoint latLonPoint, String title, String provinceName, String cityName, String adName) {
        mLatLonPoint = latLonPoint;
        mTitle = title;
        mProvinceName = provinceName;
        mCityName = cityName;
        mAdName = adName;
    }

    public LatLonPoint getLatLonPoint() {
        return mLatLonPoint;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getProvinceName() {
        return mProvinceName;
    }

    public String getCityName() {
        return mCityName;
    }

    public String getAdName() {
        return mAdName;
    }
}
