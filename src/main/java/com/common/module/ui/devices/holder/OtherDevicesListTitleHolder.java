/*
 * Binds the heading row of a device list group, showing the contract id of the given device.
 */
package com.common.module.ui.devices.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.devices.Devices;
import com.common.module.ui.base.BaseAdapter;

public class OtherDevicesListTitleHolder extends BaseAdapter.WrapperHolder<Devices> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private LinearLayout ll_contract;
    private TextView tv_contract_no;

    public OtherDevicesListTitleHolder(View view, Context context) {
        super(view);
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        initView(view);
    }

    private void initView(View view) {
        ll_contract = view.findViewById(R.id.ll_contract);
        tv_contract_no = view.findViewById(R.id.tv_contract_no);
    }

    /**
     * The contract id is shown whole, with no split at "-" and no placeholder. The position
     * argument plays no part in what is shown.
     */
    public void bindData(Devices data, int position) {
        tv_contract_no.setText(data.getContractId());
    }
}
