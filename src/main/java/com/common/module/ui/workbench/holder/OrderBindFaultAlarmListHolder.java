/*
 * Fills one row of the fault alarms bound to an order with the alarm id, its description and its
 * time, which DateUtils formats as a date and time with seconds. The more button is public and
 * gets no listener here, so the owning adapter can attach its own click handling.
 */
package com.common.module.ui.workbench.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.faultalarm.FaultAlarmItem;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.utils.DateUtils;

public class OrderBindFaultAlarmListHolder extends BaseAdapter.WrapperHolder<FaultAlarmItem> {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private TextView tv_fault_no;
    /**
     * Public so an adapter can set its click listener; the other views stay private.
     */
    public TextView tv_fault_alarm_more_btn;
    private TextView tv_fault_alarm_des;
    private TextView tv_fault_alarm_create_time;

    public OrderBindFaultAlarmListHolder(View itemView, Context mContext) {
        super(itemView);
        this.mContext = mContext;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        initView(itemView);
    }

    private void initView(View view) {
        tv_fault_no = (TextView) view.findViewById(R.id.tv_fault_no);
        tv_fault_alarm_more_btn = (TextView) view.findViewById(R.id.tv_fault_alarm_more_btn);
        tv_fault_alarm_des = (TextView) view.findViewById(R.id.tv_fault_alarm_des);
        tv_fault_alarm_create_time = (TextView) view.findViewById(R.id.tv_fault_alarm_create_time);
    }

    @Override
    public void bindData(FaultAlarmItem itemData) {
        super.bindData(itemData);
        tv_fault_no.setText(itemData.getFaultAlarmId());
        tv_fault_alarm_des.setText(itemData.getFaultAlarmDesc());
        // Only the time goes through a formatter; the id and description are set as the item
        // returns them.
        tv_fault_alarm_create_time.setText(DateUtils.formatDateByYYMMDDHHmmss(itemData.getFaultAlarmTime()));
    }
}
