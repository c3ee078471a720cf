/*
 * Plain stand-in for the AMap 3D map SDK's MultiPointItem, written from this app's calls: one
 * point of a multi-point overlay.
 */
package com.amap.api.maps.model;

public class MultiPointItem {

    private final LatLng mLatLng;

    public MultiPointItem(LatLng latLng) {
        mLatLng = latLng;
    }

    public LatLng getLatLng() {
        return mLatLng;
    }
}
