/*
 * Feeds Order rows to a list. OrderListHolder fills each row and decides which action buttons
 * show, while this adapter wires those two buttons to an OnOperationListener and the whole row to
 * the BaseAdapter item click listener. Each button callback receives the bound order, its position
 * and the order's work status, so the receiver can pick an action by status.
 */
package com.common.module.ui.workbench.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.common.module.R;
import com.common.module.bean.order.Order;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.workbench.holder.OrderListHolder;

public class OrderListAdapter extends BaseAdapter<Order> {
    public OrderListAdapter(Context mContext) {
        super(mContext);
    }
    /**
     * Optional receiver of button clicks; it stays null until setOnOperationListener is called,
     * and button clicks are dropped while it is null.
     */
    OnOperationListener onOperationListener;
    @Override
    public WrapperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderListHolder(mInflater.inflate(R.layout.adapter_order_list_item, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(final WrapperHolder holder, final int position) {
        final Order item = getItem(position);
        if (holder instanceof OrderListHolder) {
            ((OrderListHolder) holder).bindData(item);
            ((OrderListHolder) holder).tv_order_complete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onOperationListener!=null){
                        // The work status is read from the captured item when the click happens,
                        // not when the row is bound.
                        onOperationListener.onBtnWorkCompleteClick(item,position,item.getWorkStatus());
                    }
                }
            });
            ((OrderListHolder) holder).tv_operate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onOperationListener!=null){
                        onOperationListener.onBtnOperateClick(item,position,item.getWorkStatus());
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
    public void setOnOperationListener(OnOperationListener l){
        this.onOperationListener = l;
    }
    /**
     * Callbacks for the two row buttons: the first fires from tv_order_complete and the second
     * from tv_operate, each with the same three arguments.
     */
    public interface OnOperationListener {
        void onBtnWorkCompleteClick(Order order,int pos,int workStatus);
        void onBtnOperateClick(Order order,int pos,int workStatus);
    }

}
