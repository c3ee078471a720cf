/*
 * Plain stand-in for the AMap 3D map SDK's TranslateAnimation, written from this app's calls: moves
 * a marker toward a target point by the interpolated fraction.
 */
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;

public class TranslateAnimation extends Animation {

    private final LatLng mTarget;

    public TranslateAnimation(LatLng target) {
        mTarget = target;
    }

    public LatLng getTarget() {
        return mTarget;
    }
}
