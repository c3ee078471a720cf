/*
 * Working replacement of MPAndroidChart 3.1's BarLineChartTouchListener, written for this app
 * from its calls: a tap highlights the nearest entry (or clears it), a drag pans with fling, two
 * fingers zoom, and a drag with dragging switched off moves the highlight along.
 */
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.highlight.Highlight;

public class BarLineChartTouchListener implements View.OnTouchListener {

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private static final int HIGHLIGHT_DRAG = 3;

    private final LineChart mChart;
    private final float mTouchSlop;
    private int mMode = NONE;
    private boolean mMoved;
    private float mStartX;
    private float mStartY;
    private float mLastX;
    private float mLastY;
    private float mSavedXDist;
    private float mSavedYDist;
    private VelocityTracker mVelocityTracker;
    private float mFlingVelocityX;
    private long mFlingLastTime;

    public BarLineChartTouchListener(LineChart chart) {
        mChart = chart;
        mTouchSlop = ViewConfiguration.get(chart.getContext()).getScaledTouchSlop();
    }

    /**
     * No GestureDetector is used here, so a double tap does not zoom and a long press does
     * nothing, unlike the library's listener, which zooms on a double tap when the chart allows
     * it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopDeceleration();
                mStartX = mLastX = x;
                mStartY = mLastY = y;
                mMode = NONE;
                mMoved = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (mChart.isScaleEnabled() && event.getPointerCount() >= 2) {
                    mMode = ZOOM;
                    mMoved = true;
                    mSavedXDist = Math.abs(event.getX(0) - event.getX(1));
                    mSavedYDist = Math.abs(event.getY(0) - event.getY(1));
                    disallowParentIntercept(v);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mMode == NONE && Math.hypot(x - mStartX, y - mStartY) > mTouchSlop) {
                    mMoved = true;
                    mMode = mChart.isDragEnabled() ? DRAG : HIGHLIGHT_DRAG;
                    // A mostly vertical move is left to a scrolling parent, such as a list.
                    if (Math.abs(x - mStartX) > Math.abs(y - mStartY)) {
                        disallowParentIntercept(v);
                    }
                }
                if (mMode == DRAG) {
                    mChart.translate(event, x - mLastX, y - mLastY);
                } else if (mMode == HIGHLIGHT_DRAG) {
                    mChart.highlightValue(mChart.getHighlightByTouchPoint(x, y));
                } else if (mMode == ZOOM && event.getPointerCount() >= 2) {
                    zoom(event);
                }
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mMode = NONE;
                break;
            case MotionEvent.ACTION_UP:
                if (mMode == DRAG) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    mFlingVelocityX = mVelocityTracker.getXVelocity();
                    mFlingLastTime = event.getEventTime();
                    if (Math.abs(mFlingVelocityX) > ViewConfiguration.get(v.getContext()).getScaledMinimumFlingVelocity()) {
                        mChart.postInvalidateOnAnimation();
                    } else {
                        mFlingVelocityX = 0f;
                    }
                } else if (!mMoved && event.getEventTime() - event.getDownTime() < ViewConfiguration.getLongPressTimeout()) {
                    tap(x, y);
                }
                mMode = NONE;
                releaseTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                mMode = NONE;
                releaseTracker();
                break;
            default:
                break;
        }
        return true;
    }

    private void tap(float x, float y) {
        Highlight h = mChart.getHighlightByTouchPoint(x, y);
        Highlight old = mChart.getHighlighted();
        boolean same = h != null && old != null && h.getDataSetIndex() == old.getDataSetIndex() && h.getX() == old.getX();
        mChart.highlightValue(same ? null : h);
    }

    private void zoom(MotionEvent event) {
        float xDist = Math.abs(event.getX(0) - event.getX(1));
        float yDist = Math.abs(event.getY(0) - event.getY(1));
        float midX = (event.getX(0) + event.getX(1)) / 2f;
        float midY = (event.getY(0) + event.getY(1)) / 2f;
        float scaleX;
        float scaleY;
        if (mChart.isPinchZoomEnabled()) {
            double saved = Math.hypot(mSavedXDist, mSavedYDist);
            scaleX = scaleY = saved > 10 ? (float) (Math.hypot(xDist, yDist) / saved) : 1f;
        } else {
            scaleX = mSavedXDist > 10 ? xDist / mSavedXDist : 1f;
            scaleY = mSavedYDist > 10 ? yDist / mSavedYDist : 1f;
        }
        mChart.zoom(scaleX, scaleY, midX, midY);
        mSavedXDist = xDist;
        mSavedYDist = yDist;
    }

    /**
     * Called from the chart's computeScroll: continues a fling, slowing it down each frame.
     */
    public void computeScroll() {
        if (mFlingVelocityX == 0f) {
            return;
        }
        long now = android.view.animation.AnimationUtils.currentAnimationTimeMillis();
        float dt = Math.max(0, now - mFlingLastTime) / 1000f;
        mFlingLastTime = now;
        // The fling decays by a fixed 0.9 per frame on x only and stops below 50 px/s, where the
        // library multiplies both axes by the chart's drag deceleration friction coefficient and
        // checks isDragDecelerationEnabled first.
        mFlingVelocityX *= 0.9f;
        mChart.translate(null, mFlingVelocityX * dt, 0f);
        if (Math.abs(mFlingVelocityX) < 50f) {
            stopDeceleration();
        } else {
            mChart.postInvalidateOnAnimation();
        }
    }

    /**
     * Ends a running fling.
     */
    public void stopDeceleration() {
        mFlingVelocityX = 0f;
    }

    private void releaseTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private static void disallowParentIntercept(View v) {
        if (v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
    }
}
