/*
 * Binds the heading row of a remote-communication group, showing the group's title next to either
 * a count of abnormal entries or a normal marker.
 */
package com.common.module.ui.devices.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.devices.DeviceRemoteBean;
import com.common.module.ui.base.BaseAdapter;

public class DevicesRemoteCommunicationTitleHolder extends BaseAdapter.WrapperHolder<DeviceRemoteBean.FaultListBean> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private TextView tv_title;
    private TextView tv_error_num;

    public DevicesRemoteCommunicationTitleHolder(View view, Context context) {
        super(view);
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        initView(view);
    }

    private void initView(View view) {
        tv_title = view.findViewById(R.id.tv_title);
        tv_error_num = view.findViewById(R.id.tv_error_num);
    }

    @Override
    public void bindData(DeviceRemoteBean.FaultListBean data) {
        super.bindData(data);
        // Nothing is set when the title is empty or null, so both views keep whatever text they
        // last showed.
        if (!TextUtils.isEmpty(data.getTitle())) {
            tv_title.setText(data.getTitle());
            // A count of 3 shows "(3个异常)", while zero or a negative count shows "(正常)".
            if (data.getErrorNum() > 0) {
                tv_error_num.setText("(" + data.getErrorNum() + "个异常)");
            } else {
                tv_error_num.setText("(正常)");
            }
        }
    }
}
