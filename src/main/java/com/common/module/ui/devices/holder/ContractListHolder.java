/*
 * Binds one contract row in a list, showing its name, contract id, device count with a unit
 * suffix, and service status name.
 */
package com.common.module.ui.devices.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.devices.Contract;
import com.common.module.ui.base.BaseAdapter;

public class ContractListHolder extends BaseAdapter.WrapperHolder<Contract> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private TextView tv_contract_name;
    private TextView tv_contact_no;
    private TextView tv_contract_devices_num;
    private TextView tv_contact_service_status;

    public ContractListHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);

        initView(itemView);
    }

    /**
     * Resolves the four text views once at construction, so bindData only has to set text.
     */
    private void initView(View itemView) {
        tv_contract_name = (TextView) itemView.findViewById(R.id.tv_contract_name);
        tv_contact_no = (TextView) itemView.findViewById(R.id.tv_contact_no);
        tv_contract_devices_num = (TextView) itemView.findViewById(R.id.tv_contract_devices_num);
        tv_contact_service_status = (TextView) itemView.findViewById(R.id.tv_contact_service_status);
    }



    @Override
    public void bindData(Contract data) {
        super.bindData(data);
        tv_contract_name.setText(data.getContractName());
        // The contract id is written into the view named for the contract number.
        tv_contact_no.setText(data.getContractId());
        // The count is joined to a space and a unit character, so 3 becomes "3 台". None of these
        // values gets the "--" placeholder that other holders here use.
        tv_contract_devices_num.setText(data.getDeviceNum() + " 台");
        tv_contact_service_status.setText(data.getServiceStatusName());
    }
}
