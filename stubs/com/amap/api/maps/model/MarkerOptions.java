/*
 * Plain stand-in for the AMap 3D map SDK's MarkerOptions, written from this app's calls: the
 * position, icon and anchor (fractions of the icon, bottom centre by default) of a new marker.
 */
package com.amap.api.maps.model;

public class MarkerOptions {

    LatLng mPosition;
    BitmapDescriptor mIcon;
    float mAnchorU = 0.5f;
    float mAnchorV = 1f;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        mAnchorU = u;
        mAnchorV = v;
        return this;
    }
}
