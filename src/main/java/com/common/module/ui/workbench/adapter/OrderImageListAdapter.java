/*
 * Supplies a list adapter over plain image URL strings. Each row is inflated from
 * adapter_order_image_item and bound by OrderImageListHolder, which loads the string into an image
 * view. Row clicks go to the shared item click listener from BaseAdapter, along with the URL and
 * its position.
 */
package com.common.module.ui.workbench.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.common.module.R;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.workbench.holder.OrderImageListHolder;

public class OrderImageListAdapter extends BaseAdapter<String> {
    public OrderImageListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public WrapperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderImageListHolder(mInflater.inflate(R.layout.adapter_order_image_item, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(final WrapperHolder holder, final int position) {
        final String item = getItem(position);
        if (holder instanceof OrderImageListHolder) {
            ((OrderImageListHolder) holder).bindData(item);
        }
        // The listener is rebuilt on every bind so it captures the item and position of this
        // binding, and a click does nothing while no item click listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, item, position);
                }
            }
        });
    }

}
