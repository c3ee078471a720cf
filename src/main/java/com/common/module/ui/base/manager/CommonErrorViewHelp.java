/*
 * Wraps a single CommonErrorView created at construction and switches it between hidden, loading
 * and error states. The view is built here but never attached to a layout, so the host must fetch
 * it through getCommonErrorView and place it itself.
 */
package com.common.module.ui.base.manager;

import android.content.Context;
import android.view.View;

import com.common.module.widget.CommonErrorView;

public class CommonErrorViewHelp {
    private Context mContext;
    private CommonErrorView mCommonErrorView;

    public CommonErrorViewHelp(Context context) {
        if (context == null) {
            // Fails fast on a null context, since the error view cannot be built without one.
            throw new RuntimeException("context can not null in " + this.getClass().getName());
        }
        this.mContext = context;
        this.mCommonErrorView = new CommonErrorView(context);
    }

    public void setVisible(boolean visible) {
        mCommonErrorView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public CommonErrorView getCommonErrorView() {
        return mCommonErrorView;
    }

    /**
     * 显示内容视图
     */
    public void showContentView() {
        // GONE rather than INVISIBLE, so the hidden view takes no layout space.
        mCommonErrorView.setVisibility(View.GONE);
    }

    /**
     * 显示错误页面
     *
     * @param imageResId   错误图片
     * @param messageResId 错误信息
     */
    public void showErrorView(int imageResId, int messageResId) {
        mCommonErrorView.setVisibility(View.VISIBLE);
        mCommonErrorView.setData(imageResId, messageResId);
    }

    /**
     * 显示Loading页面
     */
    public void showLoadingView() {
        mCommonErrorView.setVisibility(View.VISIBLE);
        mCommonErrorView.showLoadingView();
    }

}
