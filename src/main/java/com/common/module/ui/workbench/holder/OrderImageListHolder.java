/*
 * Shows one image of an order in a list row by passing its URL to GlideUtils.loadWithCorners with
 * a corner value of 8, which gives the rows rounded corners.
 */
package com.common.module.ui.workbench.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.common.module.R;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.utils.GlideUtils;

public class OrderImageListHolder extends BaseAdapter.WrapperHolder<String> {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private ImageView iv_order_image;

    public OrderImageListHolder(View itemView, Context mContext) {
        super(itemView);
        this.mContext = mContext;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        initView(itemView);
    }

    private void initView(View view) {
        iv_order_image = (ImageView) view.findViewById(R.id.iv_order_image);

    }

    @Override
    public void bindData(String itemData) {
        super.bindData(itemData);
        // The item string itself is the image source and is passed straight through.
        GlideUtils.loadWithCorners(iv_order_image,itemData, 8);
    }
}
