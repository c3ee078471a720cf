/*
 * Binds one remote-communication fault entry, showing an icon chosen from the entry's value
 * together with its description text.
 */
package com.common.module.ui.devices.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.devices.DeviceRemoteBean;
import com.common.module.ui.base.BaseAdapter;

public class DevicesRealTimeRemoteCommunicationListHolder extends BaseAdapter.WrapperHolder<DeviceRemoteBean.FaultListBean> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private ImageView iv_error_icon;
    private TextView tv_fault_alarm_type_des;

    public DevicesRealTimeRemoteCommunicationListHolder(View view, Context context) {
        super(view);
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        initView(view);
    }

    private void initView(View view) {
        iv_error_icon = view.findViewById(R.id.iv_error_icon);
        tv_fault_alarm_type_des = view.findViewById(R.id.tv_fault_alarm_type_des);
    }

    @Override
    public void bindData(DeviceRemoteBean.FaultListBean data) {
        super.bindData(data);
        // Only a value of exactly 1 selects the red icon; every other value, 0 or 2 alike, gets
        // the green one. Each bind therefore sets an icon, and a reused row never keeps the
        // previous row's image.
        if (data.getValue() == 1) {
            iv_error_icon.setImageResource(R.mipmap.fault_alarm_red);
        } else {
            iv_error_icon.setImageResource(R.mipmap.fault_alarm_green);
        }
        // The description is shown as returned by getfDesc, with no placeholder for empty text.
        tv_fault_alarm_type_des.setText(data.getfDesc());
    }
}
