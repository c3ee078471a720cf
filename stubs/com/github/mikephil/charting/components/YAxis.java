/*
 * Working replacement of MPAndroidChart 3.1's YAxis, written for this app from its calls: a
 * vertical axis that adds 10% of the data range above and below unless a bound is fixed.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    /**
     * true fixes the minimum at 0; false lets the data set it again.
     */
    public void setStartAtZero(boolean startAtZero) {
        if (startAtZero) {
            setAxisMinimum(0f);
        } else {
            resetAxisMinimum();
        }
    }

    @Override
    protected float getSpacePercent() {
        return 0.1f;
    }
}
