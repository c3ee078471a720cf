package com.common.module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Toolbar container for the page head. Its back and right icon clicks are reported through
 * OnViewClickListener, which BaseActivity implements.
 */
public class CommonToolBar extends RelativeLayout {

    public CommonToolBar(Context context) {
        super(context);
    }

    public CommonToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnViewClickListener {
        /**
         * 返回事件
         */
        void onNavigationClick();

        /**
         * 右边按钮点击事件
         */
        void noRightIconClick();
    }
}
