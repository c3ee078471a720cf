/*
 * Shows FaultAlarmItem rows with DevicesDetailFaultAlarmListHolder and a single item layout. After
 * the holder fills a row, the adapter sets the row's type icon from FAULT_ALARM_TYPE. That value
 * is shared by all rows and set through setFAULT_ALARM_TYPE. A tap on the whole row goes to the
 * inherited item listener with the item and its bind-time position.
 */
package com.common.module.ui.devices.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.common.module.R;
import com.common.module.bean.faultalarm.FaultAlarmItem;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.devices.holder.DevicesDetailFaultAlarmListHolder;

public class DeviceDetailFaultAlarmListAdapter extends BaseAdapter<FaultAlarmItem> {

    /**
     * Shared by every row: 1, the default, selects the red icon and any other value the yellow
     * one. It is read during binding, so rows already bound keep their icon until they are bound
     * again.
     */
    private int FAULT_ALARM_TYPE=1;

    public void setFAULT_ALARM_TYPE(int FAULT_ALARM_TYPE) {
        this.FAULT_ALARM_TYPE = FAULT_ALARM_TYPE;
    }

    public DeviceDetailFaultAlarmListAdapter(Context context) {
        super(context);
    }

    @Override
    public WrapperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DevicesDetailFaultAlarmListHolder(mInflater.inflate(R.layout.adapter_devices_detail_fault_alarm_item, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(WrapperHolder holder, final int position) {
        final FaultAlarmItem item = getItem(position);
        if (holder instanceof DevicesDetailFaultAlarmListHolder) {
            DevicesDetailFaultAlarmListHolder devicesDetailFaultAlarmListHolder = (DevicesDetailFaultAlarmListHolder) holder;
            devicesDetailFaultAlarmListHolder.bindData(item);

            // The icon is set after bindData, so it replaces any icon the holder may have set on
            // iv_falut_alarm_type.
            if (FAULT_ALARM_TYPE==1){
                devicesDetailFaultAlarmListHolder.iv_falut_alarm_type.setImageResource(R.mipmap.fault_alarm_red);
            }else{
                devicesDetailFaultAlarmListHolder.iv_falut_alarm_type.setImageResource(R.mipmap.fault_alarm_yellow);
            }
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
}
