/*
 * Lists Devices with one layout and one ZinvertDevicesListHolder for every row, and binding hands
 * each item to its holder. Tapping a row puts the device id into a Bundle under the key "DATA" and
 * opens the device detail screen through UiSkipUtil.gotoDevicesDetail. The shared item-click
 * listener is not used.
 */
package com.common.module.ui.devices.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.common.module.R;
import com.common.module.bean.devices.Devices;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.devices.holder.ZinvertDevicesListHolder;
import com.common.module.utils.UiSkipUtil;

public class ZinvertDevicesListAdapter extends BaseAdapter<Devices> {

    public ZinvertDevicesListAdapter(Context context) {
        super(context);
    }

    @Override
    public WrapperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ZinvertDevicesListHolder(mInflater.inflate(R.layout.adapter_company_devices_list_item, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(WrapperHolder holder, final int position) {
        final Devices item = getItem(position);
        if (holder instanceof ZinvertDevicesListHolder) {
            ((ZinvertDevicesListHolder) holder).bindData(item);
        }
        // The listener is replaced on each bind, so a recycled row opens the device it was bound
        // to last.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                data.putString("DATA", item.getDeviceId());
                UiSkipUtil.gotoDevicesDetail(mContext, data);
            }
        });
    }

}
