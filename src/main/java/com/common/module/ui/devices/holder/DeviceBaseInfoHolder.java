/*
 * Binds one name/value row of device base information, showing the value and the name, with the
 * unit after the name when there is one.
 */
package com.common.module.ui.devices.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.devices.DeviceBaseInfoVo;
import com.common.module.ui.base.BaseAdapter;

public class DeviceBaseInfoHolder extends BaseAdapter.WrapperHolder<DeviceBaseInfoVo> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public DeviceBaseInfoHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);

        initView(itemView);
    }

    private void initView(View view) {
        tv_vlaue = (TextView) view.findViewById(R.id.tv_vlaue);
        tv_name_unit = (TextView) view.findViewById(R.id.tv_name_unit);
    }

    private TextView tv_vlaue;
    private TextView tv_name_unit;


    @Override
    public void bindData(DeviceBaseInfoVo data) {
        super.bindData(data);
        // A null or empty value is shown as "--".
        tv_vlaue.setText(TextUtils.isEmpty(data.getVal()) ? "--" : data.getVal());
        // With a unit, the text is the name, then " / ", then the unit, so name Voltage and unit V
        // give "Voltage / V". Without a unit, the bare name is shown, or "--" if the name is empty
        // too.
        if(!TextUtils.isEmpty(data.getUnit())){
            tv_name_unit.setText(data.getName() + " / " + data.getUnit());
        }else{
            tv_name_unit.setText(TextUtils.isEmpty(data.getName()) ? "--" : data.getName() );
        }
    }
}
