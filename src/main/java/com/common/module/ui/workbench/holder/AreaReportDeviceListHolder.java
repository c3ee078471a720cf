/*
 * Binds one Devices entry to a list row by writing its model and factory number into two
 * TextViews. The constructor looks both views up once, so each later bindData call only sets text.
 */
package com.common.module.ui.workbench.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.devices.Devices;
import com.common.module.ui.base.BaseAdapter;

/**
 * 销区报备设备列表的适配器布局
 */

public class AreaReportDeviceListHolder extends BaseAdapter.WrapperHolder<Devices> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private TextView tv_devices_model;
    private TextView tv_factory_number;
    public AreaReportDeviceListHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initView(itemView);
    }

    /**
     * The item layout must contain both IDs; findViewById returns null for a missing one, and
     * bindData would then fail on it.
     */
    private void initView(View itemView) {
        tv_devices_model = itemView.findViewById(R.id.tv_devices_model);
        tv_factory_number = itemView.findViewById(R.id.tv_factory_number);
    }

    @Override
    public void bindData(Devices result) {
        tv_devices_model.setText(result.getDeviceModel());
        tv_factory_number.setText(result.getFactoryNumber());
    }

}
