/*
 * Lists fault and alarm statistics in a table-like layout chosen by position. Row 0 uses a header
 * layout, the last row a footer layout, and all rows between them a middle layout, each wrapped in
 * the same holder type. The header row is never given data to bind, but every row, header
 * included, forwards taps with its item to the base adapter's click listener.
 */
package com.common.module.ui.devices.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.common.module.R;
import com.common.module.bean.devices.DeviceFaultAlarmStatisticalItem;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.devices.holder.DeviceFaultAlarmStatistivalListHolder;

public class DeviceFaultAlarmStatistivalListAdapter extends BaseAdapter<DeviceFaultAlarmStatisticalItem> {

    public DeviceFaultAlarmStatistivalListAdapter(Context context) {
        super(context);
    }

    @Override
    public WrapperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //如果是顶部标题
        if (viewType == 0) {
            return new DeviceFaultAlarmStatistivalListHolder(mInflater.inflate(R.layout.adapter_device_fault_alarm_statistival_item_top, parent, false), mContext);
        }
        //如果是中间
        else if (1 == viewType) {
            return new DeviceFaultAlarmStatistivalListHolder(mInflater.inflate(R.layout.adapter_device_fault_alarm_statistival_item_middle, parent, false), mContext);
        }
        //底部
        else {
            return new DeviceFaultAlarmStatistivalListHolder(mInflater.inflate(R.layout.adapter_device_fault_alarm_statistival_item_bottom, parent, false), mContext);
        }
    }

    @Override
    public void onBindViewHolder(WrapperHolder holder, int position) {

        final DeviceFaultAlarmStatisticalItem item = getItem(position);

        if (holder instanceof DeviceFaultAlarmStatistivalListHolder) {
            final DeviceFaultAlarmStatistivalListHolder viewHolder = (DeviceFaultAlarmStatistivalListHolder) holder;
            // Row 0 is the fixed header, so its item is not bound.
            if (position > 0){
                viewHolder.bindData(item);
            }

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

    @Override
    public int getItemViewType(int position) {
        // Position 0 is tested first, so with one row that row is the header. With four rows the
        // types run 0, 1, 1, 2, and with two rows 0, 2.
        if (position == 0){
            return 0;
        }else if (position == getItemCount() - 1){
            return 2;
        }else {
            return 1;
        }
    }
}
