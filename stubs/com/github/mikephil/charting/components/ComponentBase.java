/*
 * Working replacement of MPAndroidChart 3.1's ComponentBase, written for this app from its calls:
 * the on/off switch, offsets (dp), text size (dp) and text colour shared by axes and legend.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.utils.Utils;

public abstract class ComponentBase {

    private boolean mEnabled = true;
    private float mXOffset = 5f;
    private float mYOffset = 5f;
    private float mTextSize = 10f;
    private int mTextColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
    }

    /**
     * In pixels.
     */
    public float getXOffset() {
        return Utils.convertDpToPixel(mXOffset);
    }

    /**
     * In pixels.
     */
    public float getYOffset() {
        return Utils.convertDpToPixel(mYOffset);
    }

    public void setTextSize(float sizeDp) {
        mTextSize = sizeDp;
    }

    /**
     * In pixels.
     */
    public float getTextSize() {
        return Utils.convertDpToPixel(mTextSize);
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }
}
