/*
 * On ACTION_DOWN a delayed longPress runnable is posted on the view. Moving beyond touch slop
 * before it runs cancels it. When it runs, it saves the chart's drag setting, disables dragging
 * and highlights the entry at the down point. On ACTION_UP or ACTION_CANCEL, that setting is
 * restored and the highlight is cleared. The highlighting flag is shared by both paths, and
 * listener is called without a null check, so it must not be null.
 */
package com.common.module.utils;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Touch listener for a draggable chart: a long press highlights the entry under the finger and
 * stops dragging, so moving the finger moves the highlight; lifting the finger clears the
 * highlight and allows dragging again. The chart's own touch handling still gets every event.
 */
public class ChartFingerTouchListener implements View.OnTouchListener {

    public interface HighlightListener {
        void enableHighlight();

        void disableHighlight();
    }

    private final LineChart chart;
    private final HighlightListener listener;
    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            highlighting = true;
            // Saves the drag setting so that release restores it instead of forcing dragging on.
            dragEnabled = chart.isDragEnabled();
            chart.setDragEnabled(false);
            chart.highlightValue(chart.getHighlightByTouchPoint(downX, downY));
            listener.enableHighlight();
        }
    };
    private boolean highlighting;
    private boolean dragEnabled;
    private float downX;
    private float downY;

    public ChartFingerTouchListener(LineChart chart, HighlightListener listener) {
        this.chart = chart;
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // The system long-press timeout makes the highlight start after the same delay as
                // a normal long click.
                v.postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                // Once highlighting, movement is ignored here, so the finger can travel freely
                // while the chart moves the highlight.
                if (!highlighting && Math.hypot(event.getX() - downX, event.getY() - downY)
                        > ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) {
                    v.removeCallbacks(longPress);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Removes the pending runnable, so a release before the timeout never highlights.
                v.removeCallbacks(longPress);
                if (highlighting) {
                    highlighting = false;
                    chart.setDragEnabled(dragEnabled);
                    chart.highlightValue(null);
                    listener.disableHighlight();
                }
                break;
            default:
                break;
        }
        // Returning false lets the view's own onTouchEvent handle every event.
        return false;
    }
}
