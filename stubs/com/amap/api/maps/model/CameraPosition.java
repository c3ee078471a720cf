/*
 * Plain stand-in for the AMap 3D map SDK's CameraPosition, written from this app's calls: the
 * map point at the view's centre and the zoom level.
 */
package com.amap.api.maps.model;

public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
