/*
 * Working replacement of MPAndroidChart 3.1's OnChartGestureListener, written for this app from
 * its calls: told of each pan of the chart, by a drag or a fling.
 */
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;

public interface OnChartGestureListener {

    /**
     * dX and dY are the requested pan in pixels (positive dX shows earlier x values), given even
     * when the chart is already at its edge and does not move. me is null during a fling.
     */
    void onChartTranslate(MotionEvent me, float dX, float dY);
}
