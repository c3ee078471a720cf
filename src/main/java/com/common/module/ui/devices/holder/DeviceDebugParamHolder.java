/*
 * Binds one debug parameter row, showing a channel description and its value in two text views.
 */
package com.common.module.ui.devices.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.devices.DeviceDebugParamItem;
import com.common.module.ui.base.BaseAdapter;

public class DeviceDebugParamHolder extends BaseAdapter.WrapperHolder<DeviceDebugParamItem> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private TextView tv_unit_no;
    private TextView tv_a_value;
    private TextView tv_b_value;
    public TextView tv_more;


    public DeviceDebugParamHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);

        initView(itemView);
    }

    private void initView(View view) {
        tv_unit_no = (TextView) view.findViewById(R.id.tv_unit_no);
        tv_a_value = (TextView) view.findViewById(R.id.tv_a_value);
    }

    /**
     * Called with the item and its list position, it writes only the two text views looked up in
     * initView.
     */
    public void bindData(DeviceDebugParamItem deviceDebugParamItem, int position) {

        // The description goes through string concatenation before setText, while the channel
        // value is passed as getChannelVal returns it.
        tv_unit_no.setText(deviceDebugParamItem.getChannelDesc() + "");
        tv_a_value.setText(deviceDebugParamItem.getChannelVal());
    }
}
