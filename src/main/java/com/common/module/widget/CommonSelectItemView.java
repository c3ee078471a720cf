/*
 * Frame layout row configured from the common_select_item styleable. It has a text label, a
 * selection icon toggled by setSelectIconVisibility, and a line view.
 */
package com.common.module.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.module.R;

/**
 * 通用选择条目
 *
 */
public class CommonSelectItemView extends FrameLayout {

    private TextView mItemTextTv;
    private ImageView mItemSelectIv;
    private View mViewLine;

    public CommonSelectItemView(Context context) {
        this(context, null);
    }

    public CommonSelectItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSelectItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.common_select_item_layout, this);

        mItemTextTv = findViewById(R.id.item_text_tv);
        mItemSelectIv = findViewById(R.id.item_select_iv);
        mViewLine = findViewById(R.id.view_line);

        // Index 1 is the label text, and index 0 is an optional background resource.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.common_select_item);
        String text = typedArray.getString(1);
        // -1 marks the attribute as absent, so the default background is kept.
        int iconId = typedArray.getResourceId(0, -1);
        typedArray.recycle();

        if(iconId != -1){
            setBackgroundResource(iconId);
        }
        mItemTextTv.setText(text);
    }

    /**
     * Hidden with GONE rather than INVISIBLE, so the icon gives up its layout space.
     */
    public void setSelectIconVisibility(boolean isShow){
        mItemSelectIv.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setItemText(String text){
        mItemTextTv.setText(text);
    }



}
