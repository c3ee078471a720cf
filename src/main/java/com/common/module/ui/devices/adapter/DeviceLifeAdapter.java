/*
 * Renders DevicesLife items with one row layout, passing both the item and its position to
 * DevicesLifeHolder for display. A row tap forwards the view, item and position to the base
 * adapter's click listener. The listener is reattached on every bind, so it carries the row's
 * current item and position.
 */
package com.common.module.ui.devices.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.common.module.R;
import com.common.module.bean.devices.DevicesLife;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.devices.holder.DevicesLifeHolder;

public class DeviceLifeAdapter extends BaseAdapter<DevicesLife> {

    public DeviceLifeAdapter(Context context) {
        super(context);
    }

    @Override
    public WrapperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DevicesLifeHolder(mInflater.inflate(R.layout.adapter_devices_life_list_item, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(WrapperHolder holder, int position) {

        final DevicesLife item = getItem(position);

        if (holder instanceof DevicesLifeHolder) {
            final DevicesLifeHolder viewHolder = (DevicesLifeHolder) holder;
            viewHolder.bindData(item, position);
        }
        // Set on each bind rather than at creation, so a recycled view reports its new row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, item, position);
                }
            }
        });
    }
}
