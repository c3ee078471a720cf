/*
 * Plain stand-in for the AMap search SDK's RegeocodeQuery, written from this app's calls: the
 * point to name. The search radius and coordinate type do not change the stand-in's answer.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    private final LatLonPoint mPoint;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        mPoint = point;
    }

    public LatLonPoint getPoint() {
        return mPoint;
    }
}
