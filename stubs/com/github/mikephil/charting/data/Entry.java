/*
 * Working replacement of MPAndroidChart 3.1's Entry, written for this app from its calls: one
 * point (x, y) with an optional object attached.
 */
package com.github.mikephil.charting.data;

public class Entry {

    private float mX;
    private final float mY;
    private final Object mData;

    public Entry(float x, float y) {
        this(x, y, null);
    }

    public Entry(float x, float y, Object data) {
        mX = x;
        mY = y;
        mData = data;
    }

    public float getX() {
        return mX;
    }

    public void setX(float x) {
        mX = x;
    }

    public float getY() {
        return mY;
    }

    public Object getData() {
        return mData;
    }
}
