/*
 * Binds one row of a device list, showing two product texts and a factory number.
 */
package com.common.module.ui.devices.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.devices.Devices;
import com.common.module.ui.base.BaseAdapter;

public class OtherDevicesListHolder extends BaseAdapter.WrapperHolder<Devices> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;


    private TextView tv_produceSchedulingProducts;
    private TextView tv_factory_number;
    private TextView tv_contractId;

    public OtherDevicesListHolder(View view, Context context) {
        super(view);
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        initView(view);
    }

    private void initView(View view) {
        tv_produceSchedulingProducts = view.findViewById(R.id.tv_produceSchedulingProducts);
        tv_contractId = view.findViewById(R.id.tv_contractId);
        tv_factory_number = view.findViewById(R.id.tv_factory_number);
    }

    public void bindData(Devices data, int position) {
        // This view and the next show "--" when their text is empty or null, so neither field is
        // ever left blank.
        tv_produceSchedulingProducts.setText(TextUtils.isEmpty(data.getProduceSchedulingProducts()) ? "--" : data.getProduceSchedulingProducts());
        // The view named for the contract id is filled from getContractualProduct.
        tv_contractId.setText(TextUtils.isEmpty(data.getContractualProduct()) ? "--" : data.getContractualProduct());
        // The factory number has no placeholder, so an empty or null value leaves this view blank.
        tv_factory_number.setText(data.getFactoryNumber());
    }
}
