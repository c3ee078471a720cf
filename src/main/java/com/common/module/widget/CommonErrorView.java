/*
 * Placeholder that switches between two states. The error state shows a description and an icon;
 * the loading state shows only a progress bar. Taps on the description or the icon call the reload
 * listener if one is set.
 */
package com.common.module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.utils.ScreenUtils;

/**
 * 通用加载错误页
 *
 */
public class CommonErrorView extends LinearLayout implements View.OnClickListener {

    private TextView mDescTv;
    private ImageView mErrorIconIv;
    private ProgressBar mLoadingView;

    private OnReloadClickListener mOnReloadClickListener;

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.common_base_view_layout, this);
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);

        // 75 dp of horizontal padding, converted to whole pixels.
        int padding = ScreenUtils.dpToPxInt(context, 75.0F);
        setPadding(padding, 0, padding, 0);

        mDescTv = findViewById(R.id.desc_tv);
        mErrorIconIv = findViewById(R.id.error_icon_iv);
        mLoadingView = findViewById(R.id.loading_view);

        // The loading view gets no listener, so taps reach the reload callback only in the error
        // state.
        mDescTv.setOnClickListener(this);
        mErrorIconIv.setOnClickListener(this);
    }

    /**
     * Takes string and drawable resource ids and hides the loading view.
     */
    public void setData(int descId, int iconId) {
        mDescTv.setVisibility(VISIBLE);
        mErrorIconIv.setVisibility(VISIBLE);
        mLoadingView.setVisibility(GONE);
        mDescTv.setText(descId);
        mErrorIconIv.setImageResource(iconId);
    }

    /**
     * Hides both error views, so no reload tap is possible until setData is called.
     */
    public void showLoadingView(){
        mDescTv.setVisibility(GONE);
        mErrorIconIv.setVisibility(GONE);
        mLoadingView.setVisibility(VISIBLE);
    }

    public void setOnReloadClickListener(OnReloadClickListener listener){
        mOnReloadClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, a tap does nothing.
        if(mOnReloadClickListener!=null){
            mOnReloadClickListener.onReload();
        }
    }

    public interface OnReloadClickListener{
        void onReload();
    }
}
