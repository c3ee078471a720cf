/*
 * Binds one fault or alarm record to a list row. The constructor finds the views once and hides
 * the status image. bindData then takes the item plus a separate collect type code, which picks
 * the fault icon or the alarm icon. The text fields come straight from the item. This bindData has
 * two parameters, so it does not override the base single-argument bindData, and the caller must
 * invoke this overload directly.
 */
package com.common.module.ui.mine.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.faultalarm.FaultCollectItem;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.utils.DateUtils;

/**
 * 文件描述：故障报警的列表
 */

public class FaultCollectListHolder extends BaseAdapter.WrapperHolder<FaultCollectItem> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private ImageView iv_order_status_logo;     //故障报警logo
    private ImageView iv_order_status_text;     //故障状态
    private TextView tv_faultalarm_desc;        //故障描述
    private TextView tv_faultalarm_number;      //故障编号
    private TextView tv_factory_number;         //出厂编号
    private TextView tv_client_name;            //客户名称
    private TextView tv_faultalarm_time;       //故障产生时间

    public FaultCollectListHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initView(itemView);
    }

    private void initView(View itemView) {
        iv_order_status_logo = (ImageView) itemView.findViewById(R.id.iv_order_status_logo);
        iv_order_status_text = (ImageView) itemView.findViewById(R.id.iv_order_status_text);
        // The status image is hidden once at construction and nothing in this class shows it
        // again, so rows bound here never display it.
        iv_order_status_text.setVisibility(View.GONE);
        tv_faultalarm_desc = (TextView) itemView.findViewById(R.id.tv_faultalarm_desc);
        tv_faultalarm_number = (TextView) itemView.findViewById(R.id.tv_faultalarm_number);
        tv_factory_number = (TextView) itemView.findViewById(R.id.tv_factory_number);
        tv_client_name = (TextView) itemView.findViewById(R.id.tv_client_name);
        tv_faultalarm_time = (TextView) itemView.findViewById(R.id.tv_faultalarm_time);
    }

    /**
     * The icon choice comes from the collectType argument, not from the item. The same item can
     * therefore show as a fault or an alarm depending on what the caller passes.
     */
    public void bindData(final FaultCollectItem faultCollectItem, int collectType) {
        //故障报警类型 1或101-故障，其他-报警
        if (1 == collectType || 101 == collectType) {
            // Only codes 1 and 101 count as faults. For example, collectType 101 gets the fault
            // icon.
            iv_order_status_logo.setImageResource(R.mipmap.workbench_adapter_fault_type);
        } else {
            // Every other code, such as 2, 0 or a negative number, falls through to the alarm
            // icon.
            iv_order_status_logo.setImageResource(R.mipmap.workbench_adapter_alarm_type);
        }
        tv_faultalarm_desc.setText(faultCollectItem.getFaultAlarmDesc());
        tv_faultalarm_number.setText(faultCollectItem.getFaultAlarmId());
        tv_factory_number.setText(faultCollectItem.getFactoryNumber());
        tv_client_name.setText(faultCollectItem.getCustomerName());
        // The fault/alarm time is shown to the minute, using the same formatter as the device
        // warning rows.
        tv_faultalarm_time.setText(DateUtils.formatDateByYYMMDDHHmm(faultCollectItem.getFaultAlarmTime()));
    }
}
