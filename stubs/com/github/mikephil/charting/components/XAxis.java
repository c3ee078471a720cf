/*
 * Working replacement of MPAndroidChart 3.1's XAxis, written for this app from its calls: the
 * horizontal axis and the side its labels are drawn on.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    @Override
    protected float getSpacePercent() {
        return 0f;
    }
}
