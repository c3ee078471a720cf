/*
 * Working replacement of MPAndroidChart 3.1's ILineDataSet, written for this app from its calls:
 * what the chart and its renderer read from a line data set. Entries are kept sorted by x.
 */
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;

public interface ILineDataSet {

    String getLabel();

    int getEntryCount();

    Entry getEntryForIndex(int index);

    /**
     * Index of the entry whose x is closest to x, or -1 when the set is empty.
     */
    int getEntryIndex(float x);

    LineDataSet.Mode getMode();

    float getCubicIntensity();

    int getColor();

    /**
     * In pixels.
     */
    float getLineWidth();

    boolean isDrawCirclesEnabled();

    int getCircleColor();

    /**
     * In pixels.
     */
    float getCircleRadius();

    boolean isDrawCircleHoleEnabled();

    boolean isDrawFilledEnabled();

    IFillFormatter getFillFormatter();

    Drawable getFillDrawable();

    int getFillColor();

    DashPathEffect getDashPathEffectHighlight();
}
