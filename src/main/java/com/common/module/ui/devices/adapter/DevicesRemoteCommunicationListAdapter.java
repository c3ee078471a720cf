/*
 * Shows a device's remote-communication fault list, where each FaultListBean picks its own row
 * kind. getItemViewType maps titleType 1 and 2 to view types 1 and 2, and every other value to 0.
 * onCreateViewHolder turns those into a title layout, an empty-title layout or an item layout.
 * onBindViewHolder binds by holder class, and only item rows report taps to the shared item-click
 * listener.
 */
package com.common.module.ui.devices.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.common.module.R;
import com.common.module.bean.devices.DeviceRemoteBean;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.devices.holder.DevicesRealTimeRemoteCommunicationListHolder;
import com.common.module.ui.devices.holder.DevicesRemoteCommunicationTitleHolder;

public class DevicesRemoteCommunicationListAdapter extends BaseAdapter<DeviceRemoteBean.FaultListBean> {

    public DevicesRemoteCommunicationListAdapter(Context context) {
        super(context);
    }

    @Override
    public WrapperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1 and 2 both build DevicesRemoteCommunicationTitleHolder and differ only in
        // layout, so the bind step handles them the same way.
        if (1 == viewType) {
            return new DevicesRemoteCommunicationTitleHolder(mInflater.inflate(R.layout.adapter_devices_detail_remote_communication_title, parent, false), mContext);
        } else if (2 == viewType) {
            return new DevicesRemoteCommunicationTitleHolder(mInflater.inflate(R.layout.adapter_devices_detail_remote_communication_title_empty, parent, false), mContext);
        } else {
            return new DevicesRealTimeRemoteCommunicationListHolder(mInflater.inflate(R.layout.adapter_remote_communication_item, parent, false), mContext);
        }
    }

    @Override
    public void onBindViewHolder(WrapperHolder holder, final int position) {
        final DeviceRemoteBean.FaultListBean item = getItem(position);
        if (holder instanceof DevicesRealTimeRemoteCommunicationListHolder) {
            ((DevicesRealTimeRemoteCommunicationListHolder) holder).bindData(item);
            // The listener is set again on each bind, so a recycled row reports the item and
            // position it was bound with last.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are dropped while no item-click listener is set.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, item, position);
                    }
                }
            });
        } else if (holder instanceof DevicesRemoteCommunicationTitleHolder) {
            ((DevicesRemoteCommunicationTitleHolder) holder).bindData(item);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any titleType other than 1 or 2 gives type 0, an item row. For example, titleType 3
        // gives 0.
        if (1 == getItem(position).getTitleType()) {
            return 1;
        } else if (2 == getItem(position).getTitleType()) {
            return 2;
        } else {
            return 0;
        }
    }
}
