/*
 * Renders Order items with one row layout, handing each item to DevicesLinkOrderHolder for
 * display. Taps are forwarded to the base adapter's click listener with the tapped view, item and
 * position. The handler is set again on each bind, so a recycled view reports the row it now
 * shows.
 */
package com.common.module.ui.devices.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.common.module.R;
import com.common.module.bean.order.Order;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.devices.holder.DevicesLinkOrderHolder;

public class DeviceLinkOrderAdapter extends BaseAdapter<Order> {

    public DeviceLinkOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public WrapperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DevicesLinkOrderHolder(mInflater.inflate(R.layout.adapter_devices_link_order_list_item, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(WrapperHolder holder, int position) {

        final Order item = getItem(position);

        if (holder instanceof DevicesLinkOrderHolder) {
            final DevicesLinkOrderHolder viewHolder = (DevicesLinkOrderHolder) holder;
            viewHolder.bindData(item);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is checked at tap time, so one registered after binding still
                // receives the tap.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, item, position);
                }
            }
        });
    }
}
