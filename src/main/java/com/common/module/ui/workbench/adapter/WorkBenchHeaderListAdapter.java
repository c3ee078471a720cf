/*
 * Shows OrderStatus entries as header rows that share one layout, and each holder fills its own
 * views from its item. A tap on any row sends the row's item and bound position to the inherited
 * item click listener, if one is set.
 */
package com.common.module.ui.workbench.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.common.module.R;
import com.common.module.bean.order.OrderStatus;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.workbench.holder.WorkBenchHeaderListHolder;

public class WorkBenchHeaderListAdapter extends BaseAdapter<OrderStatus> {
    OnOperationListener onOperationListener;

    public WorkBenchHeaderListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public WrapperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WorkBenchHeaderListHolder(mInflater.inflate(R.layout.adapter_workbench_header_view_list_item, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(WrapperHolder holder, int position) {
        OrderStatus item = getItem(position);
        if (holder instanceof WorkBenchHeaderListHolder) {
            WorkBenchHeaderListHolder workBenchHeaderListHolder = (WorkBenchHeaderListHolder) holder;
            workBenchHeaderListHolder.bindData(item);
        }
        // This listener is attached outside the type check above, so a row is clickable even when
        // its holder is not a WorkBenchHeaderListHolder. It is replaced on every bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, item, position);
                }
            }
        });
    }

    public interface OnOperationListener {
        void onBtnExpandClick(OrderStatus orderStatus, int position);

    }

    public void setOnOperationListener(OnOperationListener onOperationListener) {
        this.onOperationListener = onOperationListener;
    }
}
