/*
 * Binds one row of a fault alarm history list, showing the alarm type text and the time of the
 * alarm.
 */
package com.common.module.ui.devices.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.faultalarm.FaultAlarmItem;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.utils.DateUtils;

public class FaultAlarmHistoryListHolder extends BaseAdapter.WrapperHolder<FaultAlarmItem> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private TextView tv_fault_alarm_type_des;
    private TextView tv_fault_alarm_time;

    public FaultAlarmHistoryListHolder(View view, Context context) {
        super(view);
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        initView(view);
    }

    private void initView(View view) {
        tv_fault_alarm_type_des = view.findViewById(R.id.tv_fault_alarm_type_des);
        tv_fault_alarm_time = view.findViewById(R.id.tv_fault_alarm_time);
    }

    @Override
    public void bindData(FaultAlarmItem data) {
        super.bindData(data);
        tv_fault_alarm_type_des.setText(data.getFaultAlarmType());
        // The raw alarm time goes through DateUtils before display. The type text is shown as
        // returned, with no placeholder when it is empty.
        tv_fault_alarm_time.setText(DateUtils.formatDateByYYMMDDHHmmss(data.getFaultAlarmTime()));
    }
}
