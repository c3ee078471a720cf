/*
 * Shows Order rows that carry two action views besides the row itself. The complete and operate
 * views pass the order, its position and its work status to an OnOperationListener set by the
 * screen. A tap anywhere else on the row goes to the inherited item click listener. Both listeners
 * are checked at click time, so taps made before either one is set are ignored.
 */
package com.common.module.ui.workbench.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.common.module.R;
import com.common.module.bean.order.Order;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.workbench.holder.WorkListHolder;

public class WorkListAdapter extends BaseAdapter<Order> {

    OnOperationListener onOperationListener;

    public WorkListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public WrapperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WorkListHolder(mInflater.inflate(R.layout.adapter_order_list_item, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(WrapperHolder holder, int position) {
        Order item = getItem(position);
        if (holder instanceof WorkListHolder) {
            WorkListHolder workListHolder = (WorkListHolder) holder;
            workListHolder.bindData(item);
            workListHolder.tv_order_complete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOperationListener != null) {
                        // The work status is read from the item when the view is tapped, not when
                        // the row is bound. If the same Order object has changed since binding,
                        // the listener sees the new status.
                        onOperationListener.onBtnWorkCompleteClick(item, position, item.getWorkStatus());
                    }
                }
            });
            workListHolder.tv_operate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOperationListener != null) {
                        onOperationListener.onBtnOperateClick(item, position, item.getWorkStatus());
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

    /**
     * Implemented by the host screen. Each callback receives the order's work status as a separate
     * argument alongside the order itself.
     */
    public interface OnOperationListener {
        void onBtnWorkCompleteClick(Order order, int position, int workStatus);
        void onBtnOperateClick(Order order, int position, int workStatus);

    }

    public void setOnOperationListener(OnOperationListener onOperationListener) {
        this.onOperationListener = onOperationListener;
    }
}
