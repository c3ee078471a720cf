/*
 * Shows MapDeviceItem entries in a single-layout list where each row has a close button as well as
 * a body. A tap on the body goes to the base adapter's item click listener with the view, item and
 * position. A tap on the close button goes to the separate onItemCloseClickListener with the
 * position and item. Removing the item after a close tap is left to that listener.
 */
package com.common.module.ui.devices.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.common.module.R;
import com.common.module.bean.devices.MapDeviceItem;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.devices.holder.DeviceMapHorListHolder;

public class DeviceMapHorListAdapter extends BaseAdapter<MapDeviceItem> {

    public DeviceMapHorListAdapter(Context context) {
        super(context);
    }

    @Override
    public WrapperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeviceMapHorListHolder(mInflater.inflate(R.layout.adapter_device_map_hor_list_item, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(WrapperHolder holder, int position) {

        final MapDeviceItem item = getItem(position);

        if (holder instanceof DeviceMapHorListHolder) {
            final DeviceMapHorListHolder viewHolder = (DeviceMapHorListHolder) holder;
            viewHolder.bindData(item);
            // Rebound on every bind so the close handler captures this row's current position and
            // item.
            viewHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemCloseClickListener != null) {
                        onItemCloseClickListener.onItemCloseClick(position, item);
                    }
                }
            });
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, item, position);
                }
            }
        });
    }

    /**
     * Optional. While it is null, close taps do nothing.
     */
    private onItemCloseClickListener onItemCloseClickListener;
    public interface onItemCloseClickListener{
        void onItemCloseClick(int position, MapDeviceItem mapDeviceItem);
    }

    public void setOnItemCloseClickListener(DeviceMapHorListAdapter.onItemCloseClickListener onItemCloseClickListener) {
        this.onItemCloseClickListener = onItemCloseClickListener;
    }
}
