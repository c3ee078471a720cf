/*
 * Draws a circular progress indicator with three parts: a thin full ring, a thicker arc, and the
 * whole-number percentage centered inside. The arc starts at the top and sweeps progress over
 * maxProgress times 360 degrees. Ring and text colors come from the CircleProgressBar styleable,
 * with fallbacks when absent. The progress setters add to the current value and trigger redraws
 * either directly or through postInvalidate.
 */
package com.common.module.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.common.module.R;

/**
 * desc: 圆形进度条
 */
public class CircleProgressBar extends View {
    private int maxProgress = 100;// 最大进度
    private int progress = 0;// 当前进度

    /**
     * Stroke width in pixels of the progress arc; it also sets the ring insets.
     */
    private int progressStrokeWidth = 7;

    private ColorStateList textColor;// 提示文字颜色
    private ColorStateList passColor;// 中间弧形颜色
    private ColorStateList noPassColor;// 中间背景颜色
    /**
     * Redraw step in percent, used by setProgress.
     */
    private int plan = 10;// 每10%更新

    private int bgColor = Color.WHITE;

    /**
     * Reused for both rings on every draw; getRectf mutates it in place.
     */
    RectF oval = new RectF();
    Paint paint = new Paint();

    public CircleProgressBar(Context context) {
        super(context);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributes(attrs);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getProgressStrokeWidth() {
        return progressStrokeWidth;
    }

    public void setProgressStrokeWidth(int progressStrokeWidth) {
        this.progressStrokeWidth = progressStrokeWidth;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    private void setAttributes(AttributeSet attr) {
        TypedArray a = getContext().obtainStyledAttributes(attr, R.styleable.CircleProgressBar);
        try {
            textColor = a.getColorStateList(2);
            passColor = a.getColorStateList(1);
            noPassColor = a.getColorStateList(0);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = this.getWidth();
        int height = this.getHeight();

        // Draws in a square of the smaller side, anchored at the top-left.
        if (width != height) {
            int min = Math.min(width, height);
            width = min;
            height = min;
        }

        paint.setAntiAlias(true);
        paint.setColor(noPassColor != null ? noPassColor.getDefaultColor() : Color.parseColor("#ffffff"));// 背景圆圈颜色
        canvas.drawColor(0);
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);
        // Inset by half the stroke so the ring stays inside the square; with 7 px this is 3 px
        // through integer division.
        oval.left = progressStrokeWidth / 2;
        oval.top = progressStrokeWidth / 2;
        oval.right = width - progressStrokeWidth / 2;
        oval.bottom = height - progressStrokeWidth / 2;
        canvas.drawArc(oval, -90, 360, false, paint);

        paint.setColor(passColor != null ? passColor.getDefaultColor() : Color.parseColor("#d7d7d7"));// 圆环颜色
        // The progress arc is inset 5 px further than the background ring.
        oval = getRectf(oval, width, height);
        paint.setStrokeWidth(progressStrokeWidth);
        // With progress 35 of 100, the sweep is 0.35 * 360 = 126 degrees clockwise from -90, the
        // top.
        canvas.drawArc(oval, -90, ((float) progress / maxProgress) * 360, false, paint);

        paint.setStrokeWidth(1);
        // Integer division truncates: 2 of 3 shows 66%.
        String progressStr = progress * 100 / maxProgress + "%";// 百分比进度
        int percentW = width / 4;// 一个四分之一的宽
        // 进度值以指定宽度整除，取得字体大概字数
        paint.setTextSize(percentW);
        // 能够显示的文字占的宽度数
        int bounds = (int) paint.measureText(progressStr, 0, progressStr.length());

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor != null ? textColor.getDefaultColor() : Color.parseColor("#d7d7d7"));
        // 当前进度值进行居中处理
        // 在矩阵中的左右位置
        // 字体距离底部的距离
        canvas.drawText(progressStr, width / 2 - bounds / 2, height / 2 + percentW / 2, paint);
    }

    private RectF getRectf(RectF oval, int width, int height) {
        oval.left = progressStrokeWidth / 2 + 5;
        oval.top = progressStrokeWidth / 2 + 5;
        oval.right = width - progressStrokeWidth / 2 - 5;
        oval.bottom = height - progressStrokeWidth / 2 - 5;
        return oval;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    /**
     * Adds the argument to the stored progress, then redraws only when the resulting percent is a
     * multiple of plan. Reaching 30 of 100 gives 30% and redraws; 35 gives 35% and does not.
     */
    public void setProgress(int progress) {
        this.progress += progress;
        int plan = this.progress * 100 / maxProgress;
        if (plan % this.plan == 0)
            invalidate();
    }

    /**
     * Adds the argument and requests a redraw that can be issued from any thread; the redraw is
     * skipped while the total is zero.
     */
    public void setProgressNotInUiThread(int progress) {
        this.progress += progress;
        if (this.progress != 0) {
            this.postInvalidate();
        }
    }

    /**
     * 进度完成之后在前端界面显示的结果
     */
    public void setProgressDone(int progress) {
        // Replaces the progress rather than adding to it.
        this.progress = progress;
        this.postInvalidate();
    }

}
