/*
 * Plain stand-in for the AMap 3D map SDK's CameraUpdate, written from this app's calls: the
 * camera position a move goes to.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {

    final CameraPosition mPosition;

    CameraUpdate(CameraPosition position) {
        mPosition = position;
    }
}
