/*
 * Working replacement of MPAndroidChart 3.1's MPPointF, written for this app from its calls:
 * a point (or anchor fraction) in floats.
 */
package com.github.mikephil.charting.utils;

public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
