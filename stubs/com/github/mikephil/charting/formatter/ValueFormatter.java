/*
 * Working replacement of MPAndroidChart 3.1's ValueFormatter, written for this app from its
 * calls: turns an axis value into its label. Subclasses override either getFormattedValue.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

public class ValueFormatter {

    /**
     * Called by the axis renderers for each label.
     */
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value, axis);
    }

    public String getFormattedValue(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    /**
     * Up to two decimals, e.g. 12.5 gives "12.5" and 3 gives "3".
     */
    public String getFormattedValue(float value) {
        return new DecimalFormat("0.##").format(value);
    }
}
