/*
 * Shows one image path in the row's ImageView by passing it to GlideUtils.loadWithCorners with a
 * corner argument of 8.
 */
package com.common.module.ui.workbench.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.common.module.R;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.utils.GlideUtils;

/**
 * 工单图片列表的适配器布局
 */

public class WorkImageListHolder extends BaseAdapter.WrapperHolder<String> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ImageView iv_order_image;
    public WorkImageListHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initView(itemView);
    }

    private void initView(View itemView) {
        iv_order_image = itemView.findViewById(R.id.iv_order_image);
    }

    @Override
    public void bindData(String path) {
        super.bindData(path);
        // The 8 is passed straight through as the corner argument; each rebind calls
        // loadWithCorners again with the new path on the same ImageView.
        GlideUtils.loadWithCorners(iv_order_image,path,8);
    }

}
