package com.common.module.widget.chart;

import android.content.Context;
import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Line renderer that marks the fault or alarm moment: each data set with circles switched on gets
 * one circle, on the entry nearest to faultAlarmIndex seconds after the start of the x axis (x
 * values are millisecond offsets). An index of 0 or less marks nothing.
 */
public class BaseLineChartRenderer extends LineChartRenderer {

    private final int faultAlarmIndex;

    /**
     * The context is not needed for drawing; it is part of the callers' signature.
     */
    public BaseLineChartRenderer(Context context, int faultAlarmIndex, LineChart chart, ChartAnimator animator,
                                 ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        this.faultAlarmIndex = faultAlarmIndex;
    }

    @Override
    protected void drawCircles(Canvas c, ILineDataSet set) {
        if (faultAlarmIndex <= 0) {
            return;
        }
        int index = set.getEntryIndex(faultAlarmIndex * 1000f);
        float[] pt = pixels(set, index, index);
        drawCircle(c, set, pt[0], pt[1]);
    }
}
