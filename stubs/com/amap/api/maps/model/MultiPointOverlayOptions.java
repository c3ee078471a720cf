/*
 * Plain stand-in for the AMap 3D map SDK's MultiPointOverlayOptions, written from this app's
 * calls: the icon shared by the points of an overlay and its anchor (centre by default).
 */
package com.amap.api.maps.model;

public class MultiPointOverlayOptions {

    BitmapDescriptor mIcon;
    float mAnchorU = 0.5f;
    float mAnchorV = 0.5f;

    public MultiPointOverlayOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public MultiPointOverlayOptions anchor(float u, float v) {
        mAnchorU = u;
        mAnchorV = v;
        return this;
    }
}
