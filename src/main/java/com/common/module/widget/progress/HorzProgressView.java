/*
 * Draws a grey rounded track across the whole view, then a blue rounded fill from the left up to
 * the clamped currentNum/max ratio; setters call invalidate to redraw.
 */
package com.common.module.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal rounded bar filled from the left to currentNum/max.
 */
public class HorzProgressView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mMax = 100;
    private int mCurrentNum;

    public HorzProgressView(Context context) {
        super(context);
    }

    public HorzProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        mMax = max;
        invalidate();
    }

    public void setCurrentNum(int currentNum) {
        mCurrentNum = currentNum;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height makes both ends fully round.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(0xFFE8EBF2);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // Float division with a 0..1 clamp; 25 of 200 gives 0.125, and a max of 0 or less gives 0.
        float ratio = mMax > 0 ? Math.max(0f, Math.min(1f, (float) mCurrentNum / mMax)) : 0f;
        if (ratio > 0) {
            // The rect is reused from the track, so only its right edge moves: 0.125 of 400 px
            // ends the fill at 50.
            mRect.right = getWidth() * ratio;
            mPaint.setColor(0xFF5B9BFF);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
    }
}
