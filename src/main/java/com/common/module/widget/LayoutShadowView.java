package com.common.module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container for a card section of a page; the code only shows or hides it.
 */
public class LayoutShadowView extends FrameLayout {

    public LayoutShadowView(Context context) {
        super(context);
    }

    public LayoutShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
