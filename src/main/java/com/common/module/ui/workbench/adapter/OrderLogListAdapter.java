/*
 * Shows the operation log entries of an order. OrderLogListHolder fills each row and builds a
 * strip of thumbnails, and this adapter makes a tap on that strip open a full photo viewer. A tap
 * elsewhere on the row goes to the BaseAdapter item click listener with the log entry and its
 * position.
 */
package com.common.module.ui.workbench.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.common.module.R;
import com.common.module.bean.order.OrderLog;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.workbench.holder.OrderLogListHolder;
import com.common.module.utils.ListUtils;
import com.common.module.utils.UiSkipUtil;

import java.util.ArrayList;

public class OrderLogListAdapter extends BaseAdapter<OrderLog> {
    public OrderLogListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public WrapperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderLogListHolder(mInflater.inflate(R.layout.adapter_order_log_list_item, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(final WrapperHolder holder, final int position) {
        final OrderLog item = getItem(position);
        if (holder instanceof OrderLogListHolder) {
            ((OrderLogListHolder) holder).bindData(item,position);
            ((OrderLogListHolder) holder).ll_images.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Image URLs arrive as one comma-separated string; if there is no attrs map or
                    // the string is empty, the tap does nothing.
                    if(item.getAttrsMap()!=null&&!TextUtils.isEmpty(item.getAttrsMap().getImgs())){
                        // For example "a.jpg,b.jpg" splits into two entries, so the viewer opens
                        // with both and starts on "a.jpg".
                        String[] orders = item.getAttrsMap().getImgs().split(",");
                        ArrayList<String> images = new ArrayList<String>();
                        images.addAll(ListUtils.stringAttrToList(orders));
                        // The viewer is opened only when the converted list has at least one
                        // entry, because its first element is passed as the starting image.
                        if(!ListUtils.isEmpty(images))
                        UiSkipUtil.gotoPhotoViewActivity(mContext,images,images.get(0));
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
