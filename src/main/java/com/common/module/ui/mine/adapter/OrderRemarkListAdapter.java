/*
 * Lists order log entries in rows from the remark item layout: each OrderLog is bound into an
 * OrderRemarkListHolder, and a tap on the row hands the view, log and position to the inherited
 * click listener.
 */
package com.common.module.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.common.module.R;
import com.common.module.bean.order.OrderLog;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.mine.holder.OrderRemarkListHolder;

public class OrderRemarkListAdapter extends BaseAdapter<OrderLog> {

    public OrderRemarkListAdapter(Context context) {
        super(context);
    }

    @Override
    public WrapperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderRemarkListHolder(mInflater.inflate(R.layout.adapter_order_remark_list_item, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(WrapperHolder holder, final int position) {
        final OrderLog item = getItem(position);
        if (holder instanceof OrderRemarkListHolder) {
            ((OrderRemarkListHolder) holder).bindData(item);
        }
        // The listener field is read at tap time, so a listener set after binding still receives
        // taps; the log and position are the ones captured at bind.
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
