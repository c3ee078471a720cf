/*
 * Working replacement of MPAndroidChart 3.1's Transformer, written for this app from its calls:
 * maps chart values (x, y pairs) to pixels and back, through the axis ranges, the content area
 * and the touch zoom and pan of the ViewPortHandler.
 */
package com.github.mikephil.charting.utils;

public class Transformer {

    private final ViewPortHandler mViewPortHandler;
    private float mXMin;
    private float mXRange = 1f;
    private float mYMin;
    private float mYRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xMin, float xRange, float yMin, float yRange) {
        mXMin = xMin;
        mXRange = xRange == 0f ? 1f : xRange;
        mYMin = yMin;
        mYRange = yRange == 0f ? 1f : yRange;
    }

    /**
     * Turns value pairs (x0, y0, x1, y1, ...) into pixel pairs in place.
     */
    public void pointValuesToPixel(float[] pts) {
        ViewPortHandler vp = mViewPortHandler;
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = vp.contentLeft() + (pts[i] - mXMin) / mXRange * vp.contentWidth() * vp.getScaleX() + vp.getTransX();
            pts[i + 1] = vp.contentTop() + (1f - (pts[i + 1] - mYMin) / mYRange) * vp.contentHeight() * vp.getScaleY()
                    + vp.getTransY();
        }
    }

    /**
     * Turns pixel pairs into value pairs in place.
     */
    public void pixelsToValue(float[] pixels) {
        ViewPortHandler vp = mViewPortHandler;
        float w = Math.max(1f, vp.contentWidth() * vp.getScaleX());
        float h = Math.max(1f, vp.contentHeight() * vp.getScaleY());
        for (int i = 0; i + 1 < pixels.length; i += 2) {
            pixels[i] = mXMin + (pixels[i] - vp.contentLeft() - vp.getTransX()) / w * mXRange;
            pixels[i + 1] = mYMin + (1f - (pixels[i + 1] - vp.contentTop() - vp.getTransY()) / h) * mYRange;
        }
    }
}
