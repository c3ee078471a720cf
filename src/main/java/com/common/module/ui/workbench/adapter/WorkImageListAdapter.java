/*
 * Displays a list of image strings, one per row, and hands each string to its holder to render. A
 * tap on a row reports the row's string and position to the inherited item click listener.
 */
package com.common.module.ui.workbench.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.common.module.R;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.workbench.holder.WorkImageListHolder;

public class WorkImageListAdapter extends BaseAdapter<String> {

    public WorkImageListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public WrapperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WorkImageListHolder(mInflater.inflate(R.layout.adapter_order_image_item, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(WrapperHolder holder, int position) {
        String item = getItem(position);
        if (holder instanceof WorkImageListHolder) {
            WorkImageListHolder workImageListHolder = (WorkImageListHolder) holder;
            workImageListHolder.bindData(item);
        }
        // Set outside the type check and replaced on every bind, so a recycled row reports the
        // string it now shows, not an earlier one.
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
