/*
 * Fills a fault or alarm list row from a FaultAlarmItem: a logo chosen by the caller's type
 * argument, then the alarm type, ID, device factory number, client name, alarm time and a status
 * image. It defines no single-argument bindData of its own, so the type must be passed through
 * this two-argument form. Views are looked up once in the constructor and only their values change
 * per bind.
 */
package com.common.module.ui.workbench.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.faultalarm.FaultAlarmItem;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.utils.DateUtils;

/**
 * 故障报警列表的适配器布局
 */

public class FaultAlarmListHolder extends BaseAdapter.WrapperHolder<FaultAlarmItem> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ImageView iv_order_status_logo;
    private ImageView iv_order_status_text;
    private TextView tv_faultalarm_desc;
    private TextView tv_faultalarm_number;
    private TextView tv_factory_number;
    private TextView tv_client_name;
    private TextView tv_faultalarm_time;

    public FaultAlarmListHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initView(itemView);
    }

    /**
     * All seven views are found once here, so a rebind only sets values.
     */
    private void initView(View itemView) {
        iv_order_status_logo = itemView.findViewById(R.id.iv_order_status_logo);
        iv_order_status_text = itemView.findViewById(R.id.iv_order_status_text);
        tv_faultalarm_desc = itemView.findViewById(R.id.tv_faultalarm_desc);
        tv_faultalarm_number = itemView.findViewById(R.id.tv_faultalarm_number);
        tv_factory_number = itemView.findViewById(R.id.tv_factory_number);
        tv_client_name = itemView.findViewById(R.id.tv_client_name);
        tv_faultalarm_time = itemView.findViewById(R.id.tv_faultalarm_time);
    }

    /**
     * type affects only the logo: 1 gives the fault logo, and any other value, such as 0 or 2,
     * gives the alarm logo.
     */
    public void bindData(FaultAlarmItem item,int type) {
        if(1 == type){
            iv_order_status_logo.setImageResource(R.mipmap.workbench_adapter_fault_type);
        }else{
            iv_order_status_logo.setImageResource(R.mipmap.workbench_adapter_alarm_type);
        }
        // The description field shows getFaultAlarmType, while WorkBindFaultAlarmListHolder shows
        // getFaultAlarmDesc in its description field.
        tv_faultalarm_desc.setText(item.getFaultAlarmType());
        tv_faultalarm_number.setText(item.getFaultAlarmId());
        tv_factory_number.setText(item.getDeviceFactoryNumber());
        tv_client_name.setText(item.getClientName());
        // Uses the formatDateByYYMMDDHHmm variant, whereas WorkBindFaultAlarmListHolder uses
        // formatDateByYYMMDDHHmmss for the same time.
        tv_faultalarm_time.setText(DateUtils.formatDateByYYMMDDHHmm(item.getFaultAlarmTime()));
        int status = item.getFaultAlarmStatus();
        // Statuses 0 and 2 to 6 have images. Status 1 and any other value clear the image.
        switch (status){
            case 0:
                iv_order_status_text.setImageResource(R.mipmap.order_expire_icon);
                break;
            case 2:
                iv_order_status_text.setImageResource(R.mipmap.order_wait_for_deal);
                break;
            case 3:
                iv_order_status_text.setImageResource(R.mipmap.order_is_dispatched);
                break;
            case 4:
                iv_order_status_text.setImageResource(R.mipmap.order_in_deal);
                break;
            case 5:
                iv_order_status_text.setImageResource(R.mipmap.order_completed);
                break;
            case 6:
                iv_order_status_text.setImageResource(R.mipmap.order_not_deal_with);
                break;
            default:
                // Setting null removes any image an earlier bind left on this view, so a status of
                // 1 or 7 shows nothing instead of the previous item's image.
                iv_order_status_text.setImageDrawable(null);
                break;
        }
    }

}
