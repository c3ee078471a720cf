/*
 * Binds one control parameter row, showing its function code, function name and value in three
 * columns.
 */
package com.common.module.ui.devices.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.devices.DeviceControlParamItem;
import com.common.module.ui.base.BaseAdapter;

public class DeviceControlParamHolder extends BaseAdapter.WrapperHolder<DeviceControlParamItem> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private TextView tv_unit_no;
    private TextView tv_a_value;
    private TextView tv_b_value;
    public TextView tv_more;


    public DeviceControlParamHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);

        initView(itemView);
    }

    private void initView(View view) {
        tv_unit_no = (TextView) view.findViewById(R.id.tv_unit_no);
        tv_a_value = (TextView) view.findViewById(R.id.tv_a_value);
        tv_b_value = (TextView) view.findViewById(R.id.tv_b_value);
        // The field tv_more is bound to the view with id tv_c_value and is public, so it can be
        // reached from outside the holder. bindData does not set it.
        tv_more = (TextView) view.findViewById(R.id.tv_c_value);
    }

    /**
     * Called with the item and its list position, it writes only the three text views below.
     */
    public void bindData(DeviceControlParamItem deviceControlParamItem, int position) {

        // The code and value become text through string concatenation, so a function code of 12 is
        // shown as "12".
        tv_unit_no.setText(deviceControlParamItem.getFunctionCode() + "");
        tv_a_value.setText(deviceControlParamItem.getFunctionName() );
        tv_b_value.setText(deviceControlParamItem.getValue() + "");
    }
}
