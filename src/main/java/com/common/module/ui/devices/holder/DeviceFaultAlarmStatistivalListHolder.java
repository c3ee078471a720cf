/*
 * Binds one fault or alarm statistics entry to a list row: its type, its count, its yearly
 * average, and its frequency. The frequency is shown twice, as a two-decimal percentage and as a
 * filled arc. The arc's maximum is set once when the views are looked up, so each bind only
 * supplies the current value on a 0–100 scale.
 */
package com.common.module.ui.devices.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.devices.DeviceFaultAlarmStatisticalItem;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.widget.progress.ArcProgressView;

import java.text.DecimalFormat;

public class DeviceFaultAlarmStatistivalListHolder extends BaseAdapter.WrapperHolder<DeviceFaultAlarmStatisticalItem> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private TextView tv_fault_alarm_type,tv_number,tv_year_number,tv_percent;
    private ArcProgressView arc_progress_view;

    public DeviceFaultAlarmStatistivalListHolder(View itemView, Context cxt) {
        super(itemView);
        this.mContext = cxt;
        this.mLayoutInflater = LayoutInflater.from(cxt);
        initView(itemView);
    }

    private void initView(View itemView) {
        tv_fault_alarm_type = itemView.findViewById(R.id.tv_fault_alarm_type);
        tv_number = itemView.findViewById(R.id.tv_number);
        tv_year_number = itemView.findViewById(R.id.tv_year_number);
        tv_percent = itemView.findViewById(R.id.tv_percent);
        arc_progress_view = itemView.findViewById(R.id.arc_progress_view);
        // bindData multiplies the frequency fraction by 100, so a fraction of 1.0 fills the whole
        // arc against this maximum.
        arc_progress_view.setMaxNum(100.0);
    }

    @Override
    public void bindData(DeviceFaultAlarmStatisticalItem deviceFaultAlarmStatisticalItem) {
        super.bindData(deviceFaultAlarmStatisticalItem);

        tv_fault_alarm_type.setText(deviceFaultAlarmStatisticalItem.getFaultAlarmType());
        // Prefixing an empty string hands setText text; a bare int would pick the overload that
        // reads it as a string resource id.
        tv_number.setText(""+deviceFaultAlarmStatisticalItem.getFaultAlarmNum());
        tv_year_number.setText(""+deviceFaultAlarmStatisticalItem.getAvgOneYearTimes());
        // The percent pattern multiplies by 100 itself, so 0.1234 formats as "12.34%".
        DecimalFormat df = new DecimalFormat("0.00%");
        String percent = df.format(deviceFaultAlarmStatisticalItem.getFrequencyOfOccurrence());
        tv_percent.setText(percent);
        // The same fraction is scaled by hand for the arc: 0.1234 becomes 12.34 out of the maximum
        // of 100.
        arc_progress_view.setCurrentNum(deviceFaultAlarmStatisticalItem.getFrequencyOfOccurrence()*100.0);
    }
}
