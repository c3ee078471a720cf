/*
 * Fills one card of a horizontal device list tied to a map with the company name, address, factory
 * number and a combined status line. The close icon field is public, so code outside the holder
 * can reach it; no listener is attached to it here.
 */
package com.common.module.ui.devices.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.devices.MapDeviceItem;
import com.common.module.ui.base.BaseAdapter;

public class DeviceMapHorListHolder extends BaseAdapter.WrapperHolder<MapDeviceItem> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public ImageView iv_close;
    private TextView tv_company_name;
    private TextView tv_company_address;
    private TextView tv_factory_number;
    private TextView tv_device_status;

    public DeviceMapHorListHolder(View itemView, Context cxt) {
        super(itemView);
        this.mContext = cxt;
        this.mLayoutInflater = LayoutInflater.from(cxt);
        initView(itemView);
    }

    private void initView(View itemView) {
        iv_close = itemView.findViewById(R.id.iv_close);
        tv_company_name = itemView.findViewById(R.id.tv_company_name);
        tv_company_address = itemView.findViewById(R.id.tv_company_address);
        tv_factory_number = itemView.findViewById(R.id.tv_factory_number);
        tv_device_status = itemView.findViewById(R.id.tv_device_status);
    }

    @Override
    public void bindData(MapDeviceItem mapDeviceItem) {
        super.bindData(mapDeviceItem);
        tv_company_name.setText(mapDeviceItem.getCompanyName());
        tv_company_address.setText(mapDeviceItem.getAddress());
        tv_factory_number.setText(mapDeviceItem.getFactoryNumber());
        // The three status names are joined in a fixed order, online, then run, then fault,
        // separated by " / ". A null name appears as the text "null" through string concatenation.
        tv_device_status.setText(mapDeviceItem.getOnlineStatusName()+ " / " + mapDeviceItem.getRunStatusName()+" / "+mapDeviceItem.getFaultStatusName());

    }
}
