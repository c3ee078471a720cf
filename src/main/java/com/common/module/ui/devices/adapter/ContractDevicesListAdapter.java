/*
 * Shows ContractDevices items using ContractDevicesListHolder and the contract detail devices item
 * layout, with a single view type for all rows. Binding hands each item to the holder, then sends
 * a tap on the whole row to the inherited item listener with the item and the position it was
 * bound at.
 */
package com.common.module.ui.devices.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.common.module.R;
import com.common.module.bean.devices.ContractDevices;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.devices.holder.ContractDevicesListHolder;

public class ContractDevicesListAdapter extends BaseAdapter<ContractDevices> {

    public ContractDevicesListAdapter(Context context) {
        super(context);
    }

    @Override
    public WrapperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContractDevicesListHolder(mInflater.inflate(R.layout.adapter_contract_detail_devices_list_item, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(WrapperHolder holder, final int position) {
        final ContractDevices item = getItem(position);
        // The instanceof check skips filling content for any other holder type, while the row
        // click below is still attached.
        if (holder instanceof ContractDevicesListHolder) {
            ContractDevicesListHolder contractDevicesListHolder = (ContractDevicesListHolder) holder;
            contractDevicesListHolder.bindData(item);
        }

        // The listener is checked at click time, so rows bound before it was set still report taps
        // once it is set.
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
