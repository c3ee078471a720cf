/*
 * Shows order status entries as rows from the order button layout, binding each OrderStatus into a
 * MineMyOrderBtnHolder and passing taps, with the view, status and position, to the inherited
 * click listener.
 */
package com.common.module.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.common.module.R;
import com.common.module.bean.order.OrderStatus;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.mine.holder.MineMyOrderBtnHolder;

public class MineMyOrderBtnAdapter extends BaseAdapter<OrderStatus> {

    public MineMyOrderBtnAdapter(Context context) {
        super(context);
    }

    @Override
    public WrapperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MineMyOrderBtnHolder(mInflater.inflate(R.layout.adapter_mine_my_order_btn_item, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(WrapperHolder holder, final int position) {
        final OrderStatus item = getItem(position);
        if (holder instanceof MineMyOrderBtnHolder) {
            ((MineMyOrderBtnHolder) holder).bindData(item);
        }
        // A new listener replaces the old one on every bind, so a recycled row reports its current
        // item; with no listener set, taps do nothing.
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
