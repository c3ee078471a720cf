/*
 * Plain stand-in for the AMap search SDK's RegeocodeAddress, written from this app's calls: the
 * province and full address of a point.
 */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    private final String mProvince;
    private final String mFormatAddress;

    public RegeocodeAddress(String province, String formatAddress) {
        mProvince = province;
        mFormatAddress = formatAddress;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getFormatAddress() {
        return mFormatAddress;
    }
}
