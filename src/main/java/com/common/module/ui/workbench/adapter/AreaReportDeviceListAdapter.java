/*
 * Binds a list of Devices to rows that all use one layout and one holder type, and each holder
 * fills its own views. A tap on a row reports that row's item and position to the item click
 * listener inherited from BaseAdapter.
 */
package com.common.module.ui.workbench.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.common.module.R;
import com.common.module.bean.devices.Devices;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.workbench.holder.AreaReportDeviceListHolder;

public class AreaReportDeviceListAdapter extends BaseAdapter<Devices> {
    public AreaReportDeviceListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public WrapperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AreaReportDeviceListHolder(mInflater.inflate(R.layout.adapter_report_bind_devices_item, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(WrapperHolder holder, int position) {
        Devices item = getItem(position);
        // The listener is attached only to holders of this type. The item and position are
        // captured when the row is bound, and a tap with no listener set does nothing.
        if (holder instanceof AreaReportDeviceListHolder) {
            AreaReportDeviceListHolder areaReportDeviceListHolder = (AreaReportDeviceListHolder) holder;
            areaReportDeviceListHolder.bindData(item);
            areaReportDeviceListHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, item, position);
                    }
                }
            });
        }
    }
}
