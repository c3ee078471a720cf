/*
 * Binds a section title row in the device base information list. It uses the same DeviceBaseInfoVo
 * type as the value rows but reads only the item's icon resource id and title.
 */
package com.common.module.ui.devices.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.devices.DeviceBaseInfoVo;
import com.common.module.ui.base.BaseAdapter;

public class DeviceBaseInfoTitleHolder extends BaseAdapter.WrapperHolder<DeviceBaseInfoVo> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public DeviceBaseInfoTitleHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        initView(itemView);
    }

    private void initView(View view) {
        iv_title_icon = (ImageView) view.findViewById(R.id.iv_title_icon);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
    }

    private ImageView iv_title_icon;
    private TextView tv_title;


    @Override
    public void bindData(DeviceBaseInfoVo data) {
        super.bindData(data);
        // The title row takes its icon from the item's resource id and its text from getTitle, not
        // from the name, value and unit fields that DeviceBaseInfoHolder reads.
        iv_title_icon.setImageResource(data.getResId());
        tv_title.setText(data.getTitle());
    }
}
