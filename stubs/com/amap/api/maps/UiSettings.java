/*
 * Plain stand-in for the AMap 3D map SDK's UiSettings, written from this app's calls. The
 * stand-in map draws no logo, zoom controls or location button, so these settings have no effect.
 */
package com.amap.api.maps;

public class UiSettings {

    public void setLogoLeftMargin(int margin) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
