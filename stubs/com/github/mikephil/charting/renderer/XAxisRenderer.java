/*
 * Working replacement of MPAndroidChart 3.1's XAxisRenderer, written for this app from its calls:
 * draws the x axis line, its grid lines and its labels (through drawLabel, which subclasses
 * override).
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer {

    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
        // Grid and axis lines always use gray at 1dp here; the library takes the axis's grid and
        // axis-line colours and widths.
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setColor(Color.GRAY);
        mGridPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
    }

    /**
     * Height in pixels of one line of label text.
     */
    public float getLabelHeight() {
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        mGridPaint.setPathEffect(null);
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                ? mViewPortHandler.contentBottom() : mViewPortHandler.contentTop();
        c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mGridPaint);
    }

    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) {
            return;
        }
        mGridPaint.setPathEffect(mXAxis.getGridDashPathEffect());
        for (float px : positions()) {
            if (px >= mViewPortHandler.contentLeft() - 1f && px <= mViewPortHandler.contentRight() + 1f) {
                c.drawLine(px, mViewPortHandler.contentTop(), px, mViewPortHandler.contentBottom(), mGridPaint);
            }
        }
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        float y;
        MPPointF anchor;
        // Any position but BOTTOM is drawn as TOP here, so the library's inside and both-sided
        // positions are not honoured.
        if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            y = mViewPortHandler.contentBottom() + mXAxis.getYOffset();
            anchor = new MPPointF(0.5f, 0f);
        } else {
            y = mViewPortHandler.contentTop() - mXAxis.getYOffset();
            anchor = new MPPointF(0.5f, 1f);
        }
        float[] entries = mXAxis.getEntries();
        float[] px = positions();
        for (int i = 0; i < entries.length; i++) {
            if (px[i] >= mViewPortHandler.contentLeft() - 1f && px[i] <= mViewPortHandler.contentRight() + 1f) {
                String label = mXAxis.getValueFormatter().getAxisLabel(entries[i], mXAxis);
                // The angle is 0 here, ignoring the axis's label rotation angle that the library
                // applies.
                drawLabel(c, label, px[i], y, anchor, 0f);
            }
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }

    private float[] positions() {
        float[] entries = mXAxis.getEntries();
        float[] pts = new float[entries.length * 2];
        for (int i = 0; i < entries.length; i++) {
            pts[i * 2] = entries[i];
        }
        mTrans.pointValuesToPixel(pts);
        float[] px = new float[entries.length];
        for (int i = 0; i < entries.length; i++) {
            px[i] = pts[i * 2];
        }
        return px;
    }
}
