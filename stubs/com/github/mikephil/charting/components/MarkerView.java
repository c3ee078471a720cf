/*
 * Working replacement of MPAndroidChart 3.1's MarkerView, written for this app from its calls: a
 * view inflated from a layout that the chart draws at the highlighted point, centred above it and
 * kept inside the chart.
 */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public class MarkerView extends RelativeLayout {

    private LineChart mChart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
        measureAndLayout();
    }

    public void setChartView(LineChart chart) {
        mChart = chart;
    }

    /**
     * Called before each draw with the highlighted entry; subclasses fill their views, then call
     * this to size the marker to its new content.
     */
    public void refreshContent(Entry e, Highlight highlight) {
        measureAndLayout();
    }

    /**
     * Draws the marker centred above (posX, posY), or below it when there is no room above.
     */
    public void draw(Canvas canvas, float posX, float posY) {
        float x = posX - getWidth() / 2f;
        float y = posY - getHeight();
        if (mChart != null) {
            x = Math.max(0f, Math.min(x, mChart.getWidth() - getWidth()));
        }
        if (y < 0f) {
            y = posY;
        }
        int saveId = canvas.save();
        canvas.translate(x, y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }

    private void measureAndLayout() {
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(spec, spec);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
