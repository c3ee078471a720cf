package com.common.module.widget.chart;

import android.view.MotionEvent;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.listener.OnChartGestureListener;

/**
 * Watches the pans of a chart and tells the OnEdgeListener when the user drags against the start
 * or the end of the x axis, so more data can be loaded there. It reports once per arrival at an
 * edge; leaving that edge arms it again.
 */
public class CoupleChartGestureListener implements OnChartGestureListener {

    public interface OnEdgeListener {
        /**
         * @param x    the visible x value at that edge
         * @param left true for the start of the axis, false for its end
         */
        void edgeLoad(float x, boolean left);
    }

    private final OnEdgeListener edgeListener;
    private final LineChart chart;
    private boolean startReported;
    private boolean endReported;

    public CoupleChartGestureListener(OnEdgeListener edgeListener, LineChart chart) {
        this.edgeListener = edgeListener;
        this.chart = chart;
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        float low = chart.getLowestVisibleX();
        float high = chart.getHighestVisibleX();
        // Float rounding can leave the visible end a hair short of the axis maximum.
        float tolerance = (high - low) / 1000f;
        boolean atStart = low <= chart.getXAxis().getAxisMinimum() + tolerance;
        boolean atEnd = high >= chart.getXAxis().getAxisMaximum() - tolerance;
        startReported &= atStart;
        endReported &= atEnd;
        if (atStart && dX > 0 && !startReported) {
            startReported = true;
            edgeListener.edgeLoad(low, true);
        } else if (atEnd && dX < 0 && !endReported) {
            endReported = true;
            edgeListener.edgeLoad(high, false);
        }
    }
}
