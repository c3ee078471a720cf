/*
 * Shows device warning items in a list: each row is inflated from the warning item layout into a
 * DevicesWarningListHolder, filled from the item at its position, and wired so that a tap passes
 * the view, item and position to the click listener held by the base adapter.
 */
package com.common.module.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.common.module.R;
import com.common.module.bean.devices.DevicesWarnItem;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.mine.holder.DevicesWarningListHolder;

public class DevicesWarningListAdapter extends BaseAdapter<DevicesWarnItem> {

    public DevicesWarningListAdapter(Context context) {
        super(context);
    }

    @Override
    public WrapperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DevicesWarningListHolder(mInflater.inflate(R.layout.adapter_devices_warn_list_item, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(WrapperHolder holder, final int position) {
        final DevicesWarnItem item = getItem(position);
        if (holder instanceof DevicesWarningListHolder) {
            ((DevicesWarningListHolder) holder).bindData(item);
        }
        // The item and position are captured at bind time, so a tap reports the row's last bound
        // values; with no listener set, a tap does nothing.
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
