/*
 * Working replacement of MPAndroidChart 3.1's ViewPortHandler, written for this app from its
 * calls: the content area of a chart and its touch zoom and pan (scale and translation, in
 * pixels, relative to the content's top-left corner).
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF mContentRect = new RectF();
    private float mChartWidth;
    private float mChartHeight;
    private float mScaleX = 1f;
    private float mScaleY = 1f;
    private float mTransX;
    private float mTransY;
    private float mMinScaleX = 1f;

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, Math.max(offsetLeft, mChartWidth - offsetRight),
                Math.max(offsetTop, mChartHeight - offsetBottom));
        limit();
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }

    public float getScaleX() {
        return mScaleX;
    }

    public float getScaleY() {
        return mScaleY;
    }

    public float getTransX() {
        return mTransX;
    }

    public float getTransY() {
        return mTransY;
    }

    /**
     * The x scale never goes below this, so at most 1 / scale of the x range is visible.
     */
    public void setMinimumScaleX(float minScaleX) {
        mMinScaleX = Math.max(1f, minScaleX);
        limit();
    }

    public void translate(float dX, float dY) {
        mTransX += dX;
        mTransY += dY;
        limit();
    }

    /**
     * Sets the horizontal pan in pixels: 0 shows the start, more negative values show later parts.
     */
    public void setTransX(float transX) {
        mTransX = transX;
        limit();
    }

    /**
     * Multiplies the scales by the factors, keeping the chart point under (x, y) in place.
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        float px = x - mContentRect.left;
        float py = y - mContentRect.top;
        float oldX = mScaleX;
        float oldY = mScaleY;
        mScaleX = Math.max(mMinScaleX, mScaleX * scaleX);
        mScaleY = Math.max(1f, mScaleY * scaleY);
        mTransX = px - (px - mTransX) * (mScaleX / oldX);
        mTransY = py - (py - mTransY) * (mScaleY / oldY);
        limit();
    }

    private void limit() {
        mScaleX = Math.max(mMinScaleX, mScaleX);
        float maxTransX = contentWidth() * (mScaleX - 1f);
        float maxTransY = contentHeight() * (mScaleY - 1f);
        mTransX = Math.min(0f, Math.max(-maxTransX, mTransX));
        mTransY = Math.min(0f, Math.max(-maxTransY, mTransY));
    }
}
