/*
 * Shows order log entries, binding each one with its position, and makes a row's image area open a
 * photo viewer. A tap on the image area turns the entry's comma-separated image string into a list
 * and opens the viewer at the first image. A tap on the rest of the row goes to the inherited item
 * click listener.
 */
package com.common.module.ui.workbench.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.common.module.R;
import com.common.module.bean.order.OrderLog;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.workbench.holder.WorkLogListHolder;
import com.common.module.utils.ListUtils;
import com.common.module.utils.UiSkipUtil;

import java.util.ArrayList;

public class WorkLogListAdapter extends BaseAdapter<OrderLog> {

    public WorkLogListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public WrapperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WorkLogListHolder(mInflater.inflate(R.layout.adapter_order_log_list_item, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(WrapperHolder holder, int position) {
        OrderLog item = getItem(position);
        if (holder instanceof WorkLogListHolder) {
            WorkLogListHolder workLogListHolder = (WorkLogListHolder) holder;
            workLogListHolder.bindData(item, position);
            workLogListHolder.ll_images.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing happens when the entry has no attribute map or its image string is
                    // empty. For "a.jpg,b.jpg" the split gives two entries and the viewer opens on
                    // "a.jpg".
                    if (item.getAttrsMap() != null && !TextUtils.isEmpty(item.getAttrsMap().getImgs())) {
                        String[] imgs = item.getAttrsMap().getImgs().split(",");
                        ArrayList<String> list = new ArrayList<>();
                        list.addAll(ListUtils.stringAttrToList(imgs));
                        // The list is checked again after conversion, so list.get(0) runs only
                        // when there is at least one entry.
                        if (!ListUtils.isEmpty(list)) {
                            UiSkipUtil.gotoPhotoViewActivity(mContext, list, list.get(0));
                        }
                    }
                }
            });
        }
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
