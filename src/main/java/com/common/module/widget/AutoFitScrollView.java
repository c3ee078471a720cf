/*
 * Scroll view sized from its first child, with its height capped at a fixed pixel limit.
 */
package com.common.module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class AutoFitScrollView extends ScrollView {

    private static final int MAX_HEIGHT = 800;

    public AutoFitScrollView(Context context) {
        super(context);
    }

    public AutoFitScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFitScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View view = getChildAt(0);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        // Uses the child's width and the smaller of its height and 800 px: a 1200 px child gives
        // 800, and a 500 px child gives 500. Requires a child at index 0.
        setMeasuredDimension(view.getMeasuredWidth(), Math.min(view.getMeasuredHeight(), MAX_HEIGHT));
    }
}
