/*
 * Draws a grey rounded track, a blue fill up to the percent and the percent text in the middle;
 * setters store the value and call invalidate so onDraw repaints.
 */
package com.common.module.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Download progress: a rounded bar filled to progress/max, with the percent written in its middle.
 */
public class DownloadProgressView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mMax = 100;
    private int mProgress;

    public DownloadProgressView(Context context) {
        super(context);
    }

    public DownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        mMax = max;
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        // Multiplying as long keeps large progress values from overflowing int, and the result is
        // clamped to 0..100; 150 of 300 gives 50, and a max of 0 or less gives 0.
        int percent = mMax > 0 ? (int) Math.max(0, Math.min(100, mProgress * 100L / mMax)) : 0;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(0xFFE8EBF2);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // The rect is reused and only its right edge moves: 50 percent on a 200 px view ends the
        // fill at 100.
        mRect.right = getWidth() * percent / 100f;
        mPaint.setColor(0xFF5B9BFF);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mPaint.setColor(0xFF333333);
        mPaint.setTextSize(getHeight() * 0.6f);
        mPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // Subtracting half of ascent plus descent moves the baseline so the text is centred
        // vertically.
        canvas.drawText(percent + "%", getWidth() / 2f, getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f, mPaint);
    }
}
