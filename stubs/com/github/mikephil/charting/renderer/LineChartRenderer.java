/*
 * Working replacement of MPAndroidChart 3.1's LineChartRenderer, written for this app from its
 * calls: draws each data set's visible part as a line (linear or bezier), its filled area, its
 * circles and the highlight lines. All data sets are drawn against the left axis.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer {

    protected final LineDataProvider mChart;
    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
    }

    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        for (ILineDataSet set : data.getDataSets()) {
            if (set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
    }

    /**
     * Draws the circles of every data set that has them switched on.
     */
    public void drawExtras(Canvas c) {
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            if (set.isDrawCirclesEnabled() && set.getEntryCount() > 0) {
                drawCircles(c, set);
            }
        }
    }

    /**
     * Draws one circle per visible entry.
     */
    protected void drawCircles(Canvas c, ILineDataSet set) {
        int[] range = visibleRange(set);
        float[] pts = pixels(set, range[0], range[1]);
        for (int i = 0; i < pts.length; i += 2) {
            drawCircle(c, set, pts[i], pts[i + 1]);
        }
    }

    /**
     * Draws one circle in the set's circle colour, with a white hole if the set has holes.
     */
    protected void drawCircle(Canvas c, ILineDataSet set, float x, float y) {
        mRenderPaint.setStyle(Paint.Style.FILL);
        mRenderPaint.setPathEffect(null);
        mRenderPaint.setColor(set.getCircleColor());
        c.drawCircle(x, y, set.getCircleRadius(), mRenderPaint);
        if (set.isDrawCircleHoleEnabled()) {
            // The hole is always white and half the radius here; the library takes the set's
            // circle hole colour and hole radius.
            mRenderPaint.setColor(Color.WHITE);
            c.drawCircle(x, y, set.getCircleRadius() / 2f, mRenderPaint);
        }
    }

    /**
     * Draws dashed (if the set asks for it) vertical and horizontal lines through the entry, if it
     * is in view.
     */
    public void drawHighlighted(Canvas c, Highlight h) {
        ILineDataSet set = mChart.getLineData().getDataSetByIndex(h.getDataSetIndex());
        if (set == null) {
            return;
        }
        float[] pt = {h.getX(), h.getY()};
        mChart.getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(pt);
        if (pt[0] < mViewPortHandler.contentLeft() || pt[0] > mViewPortHandler.contentRight()) {
            return;
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        // Colour and width come from the line colour and a fixed 1dp here, where the library uses
        // the set's highlight colour and highlight line width and honours its vertical and
        // horizontal indicator switches.
        mRenderPaint.setColor(set.getColor());
        mRenderPaint.setPathEffect(set.getDashPathEffectHighlight());
        c.drawLine(pt[0], mViewPortHandler.contentTop(), pt[0], mViewPortHandler.contentBottom(), mRenderPaint);
        c.drawLine(mViewPortHandler.contentLeft(), pt[1], mViewPortHandler.contentRight(), pt[1], mRenderPaint);
        mRenderPaint.setPathEffect(null);
    }

    protected void drawDataSet(Canvas c, ILineDataSet set) {
        int[] range = visibleRange(set);
        float[] pts = pixels(set, range[0], range[1]);
        Path line = new Path();
        line.moveTo(pts[0], pts[1]);
        int count = pts.length / 2;
        float intensity = set.getCubicIntensity();
        for (int k = 1; k < count; k++) {
            float prevX = pts[2 * k - 2];
            float prevY = pts[2 * k - 1];
            float curX = pts[2 * k];
            float curY = pts[2 * k + 1];
            switch (set.getMode()) {
                case CUBIC_BEZIER: {
                    int before = Math.max(0, k - 2);
                    int after = Math.min(count - 1, k + 1);
                    line.cubicTo(prevX + (curX - pts[2 * before]) * intensity,
                            prevY + (curY - pts[2 * before + 1]) * intensity,
                            curX - (pts[2 * after] - prevX) * intensity,
                            curY - (pts[2 * after + 1] - prevY) * intensity, curX, curY);
                    break;
                }
                case HORIZONTAL_BEZIER: {
                    float midX = (prevX + curX) / 2f;
                    line.cubicTo(midX, prevY, midX, curY, curX, curY);
                    break;
                }
                // STEPPED mode falls through to straight segments here, while the library draws
                // steps.
                default:
                    line.lineTo(curX, curY);
                    break;
            }
        }
        if (set.isDrawFilledEnabled() && count > 1) {
            drawFill(c, set, line, pts[0], pts[pts.length - 2]);
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setPathEffect(null);
        mRenderPaint.setStrokeWidth(set.getLineWidth());
        mRenderPaint.setColor(set.getColor());
        c.drawPath(line, mRenderPaint);
    }

    private void drawFill(Canvas c, ILineDataSet set, Path line, float firstX, float lastX) {
        float fillY = mViewPortHandler.contentBottom();
        if (set.getFillFormatter() != null) {
            float[] pt = {0f, set.getFillFormatter().getFillLinePosition(set, mChart)};
            mChart.getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(pt);
            fillY = pt[1];
        }
        Path fill = new Path(line);
        fill.lineTo(lastX, fillY);
        fill.lineTo(firstX, fillY);
        fill.close();
        Drawable drawable = set.getFillDrawable();
        if (drawable != null) {
            int saveId = c.save();
            c.clipPath(fill);
            drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                    (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
            drawable.draw(c);
            c.restoreToCount(saveId);
        } else {
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getFillColor());
            // Alpha is fixed at 85, the library's default, so the set's own fill alpha is ignored.
            mRenderPaint.setAlpha(85);
            c.drawPath(fill, mRenderPaint);
        }
    }

    /**
     * First and last entry index to draw: the visible ones plus one on each side, cut by the
     * animation phase.
     */
    protected int[] visibleRange(ILineDataSet set) {
        int from = Math.max(0, set.getEntryIndex(mChart.getLowestVisibleX()) - 1);
        int to = Math.min(set.getEntryCount() - 1, set.getEntryIndex(mChart.getHighestVisibleX()) + 1);
        to = from + (int) ((to - from) * mAnimator.getPhaseX());
        return new int[]{from, to};
    }

    /**
     * Pixel pairs of the entries from..to.
     */
    protected float[] pixels(ILineDataSet set, int from, int to) {
        float[] pts = new float[(to - from + 1) * 2];
        for (int i = from; i <= to; i++) {
            Entry e = set.getEntryForIndex(i);
            pts[(i - from) * 2] = e.getX();
            pts[(i - from) * 2 + 1] = e.getY();
        }
        Transformer trans = mChart.getTransformer(YAxis.AxisDependency.LEFT);
        trans.pointValuesToPixel(pts);
        return pts;
    }
}
