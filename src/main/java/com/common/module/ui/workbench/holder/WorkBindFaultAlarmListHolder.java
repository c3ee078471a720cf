/*
 * Shows one FaultAlarmItem bound to an order as its alarm ID, description and alarm time. The more
 * button is found along with the other views but is exposed as a public field and gets no text or
 * listener here.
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

/**
 * 工单绑定的故障报警列表的适配器布局
 */

public class WorkBindFaultAlarmListHolder extends BaseAdapter.WrapperHolder<FaultAlarmItem> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private TextView tv_fault_no;
    private TextView tv_fault_alarm_des;
    private TextView tv_fault_alarm_create_time;
    /**
     * Public so code outside the holder can reach the button; bindData never touches it.
     */
    public TextView tv_fault_alarm_more_btn;

    public WorkBindFaultAlarmListHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initView(itemView);
    }

    private void initView(View itemView) {
        tv_fault_no = itemView.findViewById(R.id.tv_fault_no);
        tv_fault_alarm_more_btn = itemView.findViewById(R.id.tv_fault_alarm_more_btn);
        tv_fault_alarm_des = itemView.findViewById(R.id.tv_fault_alarm_des);
        tv_fault_alarm_create_time = itemView.findViewById(R.id.tv_fault_alarm_create_time);
    }

    @Override
    public void bindData(FaultAlarmItem item) {
        super.bindData(item);
        tv_fault_no.setText(item.getFaultAlarmId());
        tv_fault_alarm_des.setText(item.getFaultAlarmDesc());
        // Unlike FaultAlarmListHolder, the time goes through the formatDateByYYMMDDHHmmss variant
        // of DateUtils.
        tv_fault_alarm_create_time.setText(DateUtils.formatDateByYYMMDDHHmmss(item.getFaultAlarmTime()));
    }

}
