/*
 * Working replacement of MPAndroidChart 3.1's LineChart, written for this app from its calls: a
 * View that draws its LineData as lines within its axes (ranges, label counts and formatters as
 * set), the legend, and the marker at the highlighted entry. Touch pans, zooms and highlights
 * through BarLineChartTouchListener.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class LineChart extends View implements LineDataProvider, ValueAnimator.AnimatorUpdateListener {

    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    private final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    private final ChartAnimator mAnimator = new ChartAnimator(this);
    private LineChartRenderer mRenderer = new LineChartRenderer(this, mAnimator, mViewPortHandler);
    private XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    private BarLineChartTouchListener mChartTouchListener;
    private OnChartGestureListener mGestureListener;
    private MarkerView mMarker;
    private Highlight mHighlight;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoomEnabled;
    private boolean mDrawGridBackground;
    private boolean mAutoScaleMinMaxEnabled;
    private float mExtraBottomOffset;
    private float mExtraRightOffset;
    private float mVisibleXRangeMaximum;
    /**
     * Empty by default, so onDraw shows nothing without data; MPAndroidChart's default no-data
     * text is "No chart data available."
     */
    private String mNoDataText = "";
    private final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mChartTouchListener = new BarLineChartTouchListener(this);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
        mAxisPaint.setStyle(Paint.Style.STROKE);
        mAxisPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    public LineData getData() {
        return mData;
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    public MarkerView getMarker() {
        return mMarker;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setRenderer(LineChartRenderer renderer) {
        mRenderer = renderer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return mScaleEnabled;
    }

    /**
     * true zooms both axes together; false zooms each axis by the finger spread along it.
     */
    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return mPinchZoomEnabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /**
     * true fits the y axes to the entries in the visible x range on every draw.
     */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMaxEnabled = enabled;
    }

    public void setExtraBottomOffset(float offsetDp) {
        mExtraBottomOffset = offsetDp;
    }

    public void setExtraRightOffset(float offsetDp) {
        mExtraRightOffset = offsetDp;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mInfoPaint.setColor(color);
    }

    /**
     * Limits zooming out so that at most this much of the x range is visible at once.
     */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        prepare();
        invalidate();
    }

    public void animateX(int durationMillis) {
        mAnimator.animateX(durationMillis);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        postInvalidate();
    }

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        notifyDataSetChanged();
    }

    /**
     * Removes the data; the no-data text is shown until new data is set.
     */
    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    /**
     * Recomputes axes and offsets from the data's bounds; call LineData.notifyDataChanged first
     * when entries were changed.
     */
    public void notifyDataSetChanged() {
        prepare();
        invalidate();
    }

    /**
     * Pans so that the x value is at the left edge of the content.
     */
    public void moveViewToX(float xValue) {
        prepare();
        float[] pt = {xValue, 0f};
        mLeftAxisTransformer.pointValuesToPixel(pt);
        mViewPortHandler.setTransX(mViewPortHandler.getTransX() - (pt[0] - mViewPortHandler.contentLeft()));
        invalidate();
    }

    /**
     * Pans by the given pixels and tells the gesture listener.
     */
    public void translate(MotionEvent me, float dX, float dY) {
        mViewPortHandler.translate(dX, dY);
        if (mGestureListener != null) {
            mGestureListener.onChartTranslate(me, dX, dY);
        }
        invalidate();
    }

    public void zoom(float scaleX, float scaleY, float x, float y) {
        mViewPortHandler.zoom(scaleX, scaleY, x, y);
        invalidate();
    }

    /**
     * null clears the highlight.
     */
    public void highlightValue(Highlight highlight) {
        mHighlight = highlight;
        invalidate();
    }

    public Highlight getHighlighted() {
        return mHighlight;
    }

    /**
     * The entry nearest to the touch point (over all data sets), or null without entries.
     */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        float[] value = {x, y};
        mLeftAxisTransformer.pixelsToValue(value);
        // Any distance is accepted here, while MPAndroidChart skips entries beyond its maximum
        // highlight distance; every set is mapped with the left-axis transformer, right-axis sets
        // too.
        Highlight best = null;
        double bestDist = Double.MAX_VALUE;
        List<ILineDataSet> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            int index = sets.get(i).getEntryIndex(value[0]);
            if (index < 0) {
                continue;
            }
            Entry e = sets.get(i).getEntryForIndex(index);
            float[] pt = {e.getX(), e.getY()};
            mLeftAxisTransformer.pointValuesToPixel(pt);
            double dist = Math.hypot(pt[0] - x, pt[1] - y);
            if (dist < bestDist) {
                bestDist = dist;
                best = new Highlight(e.getX(), e.getY(), i);
            }
        }
        return best;
    }

    @Override
    public float getLowestVisibleX() {
        float[] pt = {mViewPortHandler.contentLeft(), 0f};
        mLeftAxisTransformer.pixelsToValue(pt);
        return Math.max(mXAxis.getAxisMinimum(), pt[0]);
    }

    @Override
    public float getHighestVisibleX() {
        float[] pt = {mViewPortHandler.contentRight(), 0f};
        mLeftAxisTransformer.pixelsToValue(pt);
        return Math.min(mXAxis.getAxisMaximum(), pt[0]);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
        prepare();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        return mChartTouchListener.onTouch(this, event);
    }

    @Override
    public void computeScroll() {
        mChartTouchListener.computeScroll();
    }

    /**
     * Axis ranges from the data, the content area from the offsets, then the value to pixel
     * mapping. With auto scaling the y axes are then fitted to the visible entries.
     */
    private void prepare() {
        if (mData == null) {
            return;
        }
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        if (mVisibleXRangeMaximum > 0f) {
            mViewPortHandler.setMinimumScaleX(mXAxis.getAxisRange() / mVisibleXRangeMaximum);
        }
        float[] yBounds = {mData.getYMin(), mData.getYMax()};
        calculateYAxes(yBounds);
        if (mAutoScaleMinMaxEnabled) {
            visibleYBounds(yBounds);
            calculateYAxes(yBounds);
        }
    }

    private void calculateYAxes(float[] yBounds) {
        mAxisLeft.calculate(yBounds[0], yBounds[1]);
        mAxisRight.calculate(yBounds[0], yBounds[1]);
        // A 10 dp minimum margin on each side, where MPAndroidChart's BarLineChartBase uses 15 dp
        // by default.
        float minOffset = Utils.convertDpToPixel(10f);
        float left = minOffset + yAxisWidth(mAxisLeft);
        float right = minOffset + yAxisWidth(mAxisRight) + Utils.convertDpToPixel(mExtraRightOffset);
        float top = minOffset;
        float bottom = minOffset + Utils.convertDpToPixel(mExtraBottomOffset);
        if (mXAxis.isEnabled()) {
            float labels = mXAxisRenderer.getLabelHeight() + mXAxis.getYOffset();
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom += labels;
            } else {
                top += labels;
            }
        }
        if (mLegend.isEnabled()) {
            bottom += mLegend.getTextSize() * 2f;
        }
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.getAxisMinimum(), mXAxis.getAxisRange(),
                mAxisLeft.getAxisMinimum(), mAxisLeft.getAxisRange());
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.getAxisMinimum(), mXAxis.getAxisRange(),
                mAxisRight.getAxisMinimum(), mAxisRight.getAxisRange());
    }

    /**
     * Narrows bounds to the y range of the entries in the visible x range, if there are any.
     */
    private void visibleYBounds(float[] bounds) {
        float low = getLowestVisibleX();
        float high = getHighestVisibleX();
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            int from = set.getEntryIndex(low);
            int to = set.getEntryIndex(high);
            for (int i = Math.max(0, from); i <= to; i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getX() >= low && e.getX() <= high) {
                    min = Math.min(min, e.getY());
                    max = Math.max(max, e.getY());
                }
            }
        }
        if (min <= max) {
            bounds[0] = min;
            bounds[1] = max;
        }
    }

    private float yAxisWidth(YAxis axis) {
        if (!axis.isEnabled()) {
            return 0f;
        }
        axis.computeEntries(axis.getAxisMinimum(), axis.getAxisMaximum());
        mLabelPaint.setTextSize(axis.getTextSize());
        float width = 0f;
        for (float value : axis.getEntries()) {
            width = Math.max(width, mLabelPaint.measureText(axis.getValueFormatter().getAxisLabel(value, axis)));
        }
        return width + axis.getXOffset();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            if (!TextUtils.isEmpty(mNoDataText)) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
            return;
        }
        prepare();
        RectF content = mViewPortHandler.getContentRect();
        if (mDrawGridBackground) {
            mLabelPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, mLabelPaint);
        }
        mXAxis.computeEntries(getLowestVisibleX(), getHighestVisibleX());
        mXAxisRenderer.renderGridLines(canvas);
        mXAxisRenderer.renderAxisLine(canvas);
        drawYAxis(canvas, mAxisLeft, mLeftAxisTransformer, true);
        drawYAxis(canvas, mAxisRight, mRightAxisTransformer, false);

        int saveId = canvas.save();
        canvas.clipRect(content);
        mRenderer.drawData(canvas);
        if (mHighlight != null) {
            mRenderer.drawHighlighted(canvas, mHighlight);
        }
        mRenderer.drawExtras(canvas);
        canvas.restoreToCount(saveId);

        mXAxisRenderer.renderAxisLabels(canvas);
        if (mLegend.isEnabled()) {
            drawLegend(canvas);
        }
        // No Description text is drawn here, whereas MPAndroidChart draws an enabled Description's
        // text at the bottom right of the chart.
        drawMarker(canvas);
    }

    /**
     * Grid lines, axis line and labels of one y axis, for its visible value range.
     */
    private void drawYAxis(Canvas c, YAxis axis, Transformer trans, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        float[] range = {0f, content.bottom, 0f, content.top};
        trans.pixelsToValue(range);
        axis.computeEntries(range[1], range[3]);
        float[] entries = axis.getEntries();
        float[] pts = new float[entries.length * 2];
        for (int i = 0; i < entries.length; i++) {
            pts[i * 2 + 1] = entries[i];
        }
        trans.pointValuesToPixel(pts);

        // Grid and axis lines are always gray here, whatever the axis settings; MPAndroidChart
        // uses each axis's own grid and line colours, gray only by default.
        mAxisPaint.setColor(Color.GRAY);
        mAxisPaint.setPathEffect(axis.getGridDashPathEffect());
        mLabelPaint.setTextSize(axis.getTextSize());
        mLabelPaint.setColor(axis.getTextColor());
        mLabelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float labelX = left ? content.left - axis.getXOffset() : content.right + axis.getXOffset();
        Paint.FontMetrics fm = mLabelPaint.getFontMetrics();
        for (int i = 0; i < entries.length; i++) {
            float y = pts[i * 2 + 1];
            if (y < content.top - 1f || y > content.bottom + 1f) {
                continue;
            }
            if (axis.isDrawGridLinesEnabled()) {
                c.drawLine(content.left, y, content.right, y, mAxisPaint);
            }
            c.drawText(axis.getValueFormatter().getAxisLabel(entries[i], axis), labelX,
                    y - (fm.ascent + fm.descent) / 2f, mLabelPaint);
        }
        mAxisPaint.setPathEffect(null);
        float x = left ? content.left : content.right;
        c.drawLine(x, content.top, x, content.bottom, mAxisPaint);
    }

    /**
     * One colour square and label per labelled data set, in a row along the bottom.
     */
    private void drawLegend(Canvas c) {
        float size = mLegend.getTextSize();
        mLabelPaint.setTextSize(size);
        mLabelPaint.setTextAlign(Paint.Align.LEFT);
        float x = mViewPortHandler.contentLeft();
        float y = getHeight() - size * 0.5f;
        for (ILineDataSet set : mData.getDataSets()) {
            if (TextUtils.isEmpty(set.getLabel())) {
                continue;
            }
            mLabelPaint.setColor(set.getColor());
            c.drawRect(x, y - size, x + size, y, mLabelPaint);
            x += size * 1.5f;
            mLabelPaint.setColor(mLegend.getTextColor());
            c.drawText(set.getLabel(), x, y, mLabelPaint);
            x += mLabelPaint.measureText(set.getLabel()) + size;
        }
    }

    private void drawMarker(Canvas c) {
        if (mMarker == null || mHighlight == null) {
            return;
        }
        ILineDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        if (set == null || set.getEntryCount() == 0) {
            return;
        }
        Entry e = set.getEntryForIndex(set.getEntryIndex(mHighlight.getX()));
        float[] pt = {e.getX(), e.getY()};
        mLeftAxisTransformer.pointValuesToPixel(pt);
        // Only x is checked against the content area here; MPAndroidChart skips the marker when
        // either x or y is out of bounds.
        if (pt[0] < mViewPortHandler.contentLeft() - 1f || pt[0] > mViewPortHandler.contentRight() + 1f) {
            return;
        }
        mMarker.refreshContent(e, mHighlight);
        mMarker.draw(c, pt[0], pt[1]);
    }
}
