/*
 * Vertical tab item that inflates an icon and a label and reads its text, two icon resources and
 * two colors from the bottom_tab styleable. setSelect swaps between the normal and selected icon
 * and color.
 */
package com.common.module.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.common.module.R;

/**
 * 底部标签布局
 */
public class BottomTabItemView extends LinearLayout {

    private TextView mTabText;
    private ImageView mTabIcon;
    private int mSelectIcon;
    private int mNormalIcon;

    private int mTextColor;
    private int mSelectTextColor;

    public BottomTabItemView(Context context) {
        this(context, null);
    }

    public BottomTabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public BottomTabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.bottom_tab_item_layout, this);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        mTabIcon = findViewById(R.id.bottom_tab_icon);
        mTabText = findViewById(R.id.bottom_tab_text);

        // Attributes are read by index within bottom_tab: 0 normal icon, 1 selected icon, 2
        // selected color, 3 text, 4 normal color.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.bottom_tab);
        String text = ta.getString(3);

        // When an icon attribute is absent, the mipmap defaults are used.
        mNormalIcon = ta.getResourceId(0, R.mipmap.ic_main_1_icon_normal);
        mSelectIcon = ta.getResourceId(1, R.mipmap.ic_main_1_icon_pressed);

        mTextColor = ta.getColor(4, ContextCompat.getColor(context,R.color.color_b2b2b2));
        mSelectTextColor = ta.getColor(2, ContextCompat.getColor(context,R.color.color_ff3f31));
        ta.recycle();

        // The item always starts with the unselected icon and color.
        mTabIcon.setImageResource(mNormalIcon);
        mTabText.setTextColor(mTextColor);
        mTabText.setText(text);

    }

    /**
     * Only the color and the icon change; the text stays as set.
     */
    public void setSelect(boolean selected){
        mTabText.setTextColor(selected ? mSelectTextColor : mTextColor);
        mTabIcon.setImageResource(selected ? mSelectIcon : mNormalIcon);
    }

    public void setText(String text){
        mTabText.setText(text);
    }
}
