package com.common.module.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView drawn on a filled circle, used as the colour dot of a curve. The circle has the
 * colour given to setColor, or the text colour until then.
 */
public class MyCircleTextView extends TextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyCircleTextView(Context context) {
        this(context, null);
    }

    public MyCircleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCircleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(getCurrentTextColor());
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
        super.onDraw(canvas);
    }
}
