/*
 * Lists work plan entries: each OrderPlanItem is bound into an OrderPlanListHolder inflated from
 * the plan item layout, and taps pass the view, item and position to the base adapter's item click
 * listener.
 */
package com.common.module.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.common.module.R;
import com.common.module.bean.order.OrderPlanItem;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.mine.holder.OrderPlanListHolder;

public class OrderPlanListAdapter extends BaseAdapter<OrderPlanItem> {

    public OrderPlanListAdapter(Context context) {
        super(context);
    }

    @Override
    public WrapperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderPlanListHolder(mInflater.inflate(R.layout.adapter_order_plan_list_item, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(WrapperHolder holder, final int position) {
        final OrderPlanItem item = getItem(position);
        // Only an OrderPlanListHolder gets bound, while the click wiring below runs for any
        // holder; onCreateViewHolder always returns this type.
        if (holder instanceof OrderPlanListHolder) {
            ((OrderPlanListHolder) holder).bindData(item);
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
