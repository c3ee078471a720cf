/*
 * Binds one fault or alarm record to a row on a device detail list: its type description, its id
 * and its time, formatted through DateUtils. The icon field is public and is not set by this
 * holder.
 */
package com.common.module.ui.devices.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.faultalarm.FaultAlarmItem;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.utils.DateUtils;

public class DevicesDetailFaultAlarmListHolder extends BaseAdapter.WrapperHolder<FaultAlarmItem> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public ImageView iv_falut_alarm_type;
    private TextView tv_fault_alarm_type_des,tv_fault_alarm_number,tv_fault_alarm_time;

    public DevicesDetailFaultAlarmListHolder(View itemView, Context cxt) {
        super(itemView);
        this.mContext = cxt;
        this.mLayoutInflater = LayoutInflater.from(cxt);
        initView(itemView);
    }

    private void initView(View itemView) {
        iv_falut_alarm_type = itemView.findViewById(R.id.iv_falut_alarm_type);
        tv_fault_alarm_type_des = itemView.findViewById(R.id.tv_fault_alarm_type_des);
        tv_fault_alarm_number = itemView.findViewById(R.id.tv_fault_alarm_number);
        tv_fault_alarm_time = itemView.findViewById(R.id.tv_fault_alarm_time);
    }

    @Override
    public void bindData(FaultAlarmItem faultAlarmItem) {
        super.bindData(faultAlarmItem);
        tv_fault_alarm_type_des.setText(faultAlarmItem.getFaultAlarmType());
        tv_fault_alarm_number.setText(faultAlarmItem.getFaultAlarmId());
        // Unlike the life timeline holder, a time of 0 is not replaced by "--"; it goes to the
        // formatter as it is.
        tv_fault_alarm_time.setText(DateUtils.formatDateByYYMMDDHHmmss(faultAlarmItem.getFaultAlarmTime()));
    }
}
