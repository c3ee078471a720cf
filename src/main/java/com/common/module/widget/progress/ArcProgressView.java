/*
 * Draws a grey 270 degree track and a blue arc over it whose sweep is the clamped
 * currentNum/maxNum ratio; setters store the value and call invalidate to redraw.
 */
package com.common.module.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A 270 degree arc, open at the bottom, filled clockwise to currentNum/maxNum.
 */
public class ArcProgressView extends View {

    /**
     * 135 degrees, measured clockwise from three o'clock, is the lower left, so the 270 degree
     * sweep ends at the lower right (405, that is 45 degrees), leaving the bottom quarter open.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private double mMaxNum = 100;
    private double mCurrentNum;

    public ArcProgressView(Context context) {
        super(context);
    }

    public ArcProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxNum(double maxNum) {
        mMaxNum = maxNum;
        invalidate();
    }

    public void setCurrentNum(double currentNum) {
        mCurrentNum = currentNum;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The arc sits in the largest centred square, inset by half the stroke so it is not cut.
        float size = Math.min(getWidth(), getHeight());
        // The stroke is a twelfth of the side: a 240 px square gives a 20 px stroke and a 220 px
        // arc rectangle inset by 10 px.
        float stroke = size / 12f;
        float left = (getWidth() - size + stroke) / 2f;
        float top = (getHeight() - size + stroke) / 2f;
        mRect.set(left, top, left + size - stroke, top + size - stroke);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(0xFFE8EBF2);
        canvas.drawArc(mRect, START_ANGLE, SWEEP_ANGLE, false, mPaint);
        // Clamped to 0..1, and a max of 0 or less gives 0; 30 of 120 is 0.25, a 67.5 degree sweep.
        double ratio = mMaxNum > 0 ? Math.max(0, Math.min(1, mCurrentNum / mMaxNum)) : 0;
        if (ratio > 0) {
            mPaint.setColor(0xFF5B9BFF);
            canvas.drawArc(mRect, START_ANGLE, (float) (SWEEP_ANGLE * ratio), false, mPaint);
        }
    }
}
