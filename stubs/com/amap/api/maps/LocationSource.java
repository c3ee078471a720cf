/*
 * Plain stand-in for the AMap 3D map SDK's LocationSource, written from this app's calls: the
 * app's position provider for the map's own-location dot.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
