/*
 * Working replacement of MPAndroidChart 3.1's AxisBase, written for this app from its calls: the
 * range (fixed or from the data), the label positions (label count, forced or rounded, with
 * granularity), grid lines and the label formatter.
 */
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {

    private ValueFormatter mValueFormatter = new ValueFormatter();
    private boolean mDrawGridLines = true;
    private DashPathEffect mGridDashPathEffect;
    private int mLabelCount = 6;
    private boolean mForceLabels;
    private float mGranularity = 1f;
    private boolean mGranularityEnabled;
    private boolean mCustomAxisMin;
    private boolean mCustomAxisMax;
    private float mAxisMinimum;
    private float mAxisMaximum;
    private float[] mEntries = new float[0];

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter == null ? new ValueFormatter() : formatter;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return mGridDashPathEffect;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /**
     * With force, exactly count labels are spread evenly from the visible minimum to the maximum;
     * otherwise about count labels are placed on rounded values.
     */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = force;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public void resetAxisMinimum() {
        mCustomAxisMin = false;
    }

    public void resetAxisMaximum() {
        mCustomAxisMax = false;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public float getAxisRange() {
        return Math.abs(mAxisMaximum - mAxisMinimum);
    }

    /**
     * Share of the data range added below and above the data when the bound is not fixed.
     */
    protected abstract float getSpacePercent();

    /**
     * Sets the axis range from the data bounds, keeping fixed bounds.
     */
    public void calculate(float dataMin, float dataMax) {
        float space = Math.abs(dataMax - dataMin) * getSpacePercent();
        float min = mCustomAxisMin ? mAxisMinimum : dataMin - space;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax + space;
        if (min == max) {
            max += 1f;
            min -= 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
    }

    /**
     * Computes the label values for the shown range min to max.
     */
    public void computeEntries(float min, float max) {
        double range = Math.abs(max - min);
        if (range == 0 || Double.isInfinite(range) || Double.isNaN(range)) {
            mEntries = new float[0];
            return;
        }
        if (mForceLabels) {
            mEntries = new float[mLabelCount];
            double step = range / (mLabelCount - 1);
            for (int i = 0; i < mLabelCount; i++) {
                mEntries[i] = (float) (min + step * i);
            }
            return;
        }
        double interval = niceInterval(range / mLabelCount);
        if (mGranularityEnabled && interval < mGranularity) {
            interval = mGranularity;
        }
        double first = Math.ceil(min / interval) * interval;
        double last = Math.floor(max / interval) * interval;
        int n = last >= first ? (int) Math.round((last - first) / interval) + 1 : 0;
        mEntries = new float[Math.min(n, 100)];
        for (int i = 0; i < mEntries.length; i++) {
            mEntries[i] = (float) (first + interval * i);
        }
    }

    /**
     * Rounds a raw step up to 1, 2 or 5 times a power of ten.
     */
    private static double niceInterval(double raw) {
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double digit = raw / magnitude;
        double nice = digit <= 1 ? 1 : digit <= 2 ? 2 : digit <= 5 ? 5 : 10;
        return nice * magnitude;
    }

    public float[] getEntries() {
        return mEntries;
    }
}
