/*
 * Shows the base information of one device on the fault-alarm screen, using two chained requests.
 * The device id comes from the "DATA2" argument. Once the views are bound, initView asks
 * DevicesInfoPresenter for the device. getDevicesInfoView then draws the names and status icons,
 * keeps the result in info, and, if the result carries a true contract id, asks
 * ContractDetailPresenter for the contract, whose callback fills the customer and area-manager
 * rows. Two clickable rows open the contract detail page and the device detail page.
 */
package com.common.module.ui.devices;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.devices.Contract;
import com.common.module.bean.devices.ContractDevices;
import com.common.module.bean.devices.DevicesBaseInfoBean;
import com.common.module.bean.devices.DevicesInfo;
import com.common.module.ui.base.BaseFragment;
import com.common.module.ui.devices.contact.ContractDetailContact;
import com.common.module.ui.devices.contact.DevicesInfoContact;
import com.common.module.ui.devices.presenter.ContractDetailPresenter;
import com.common.module.ui.devices.presenter.DevicesInfoPresenter;
import com.common.module.utils.ToastUtils;
import com.common.module.utils.UiSkipUtil;

import java.util.List;

/**
 * 故障报警基础信息
 */
public class FaultAlarmDevicesBaseInfoFragment extends BaseFragment implements View.OnClickListener, DevicesInfoContact.View, ContractDetailContact.View {

    private RelativeLayout rl_contract;
    private RelativeLayout rl_factory_number;
    private TextView tv_devices_name;
    private TextView tv_device_model;
    private TextView tv_contract_no;
    private TextView tv_factory_number;
    private ImageView iv_run_status;
    private ImageView iv_health_status;
    private ImageView iv_online_status;
    private TextView tv_run_status;
    private TextView tv_health_status;
    private TextView tv_online_status;
    private TextView tv_customer_name;
    private TextView tv_customer_address;
    private TextView tv_customer_contact;
    private TextView tv_customer_contact_phone;
    private TextView tv_area_manager;
    private TextView tv_area_manager_phone;

    /**
     * Both presenters are built with this fragment as their view, so their results come back
     * through the callback methods below.
     */
    private DevicesInfoPresenter devicesInfoPresenter; //设备基类信息
    private ContractDetailPresenter contractDetailPresenter; //合同详情

    private String deviceId;
    private String contractId;

    /**
     * Null until the first device result arrives; the contract row's click handler relies on it.
     */
    private DevicesInfo info; //设备信息实体类

    /**
     * param1 is stored under "DATA" and param2 under "DATA2"; initBundleData here reads "DATA2" as
     * the device id.
     */
    public static FaultAlarmDevicesBaseInfoFragment newInstance(String param1, String param2) {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", param1);
        bundle.putString("DATA2", param2);
        FaultAlarmDevicesBaseInfoFragment fragment = new FaultAlarmDevicesBaseInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        if (null != bundle) {
            deviceId = bundle.getString("DATA2");
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Presenters must exist before the request at the end of this method, and views must be
        // bound before any callback writes to them.
        devicesInfoPresenter = new DevicesInfoPresenter(this);
        contractDetailPresenter = new ContractDetailPresenter(this);

        rl_contract = getView(R.id.rl_contract);
        rl_contract.setOnClickListener(this);
        rl_factory_number = getView(R.id.rl_factory_number);
        rl_factory_number.setOnClickListener(this);

        tv_devices_name = getView(R.id.tv_devices_name);
        tv_device_model = getView(R.id.tv_device_model);
        tv_contract_no = getView(R.id.tv_contract_no);
        tv_factory_number = getView(R.id.tv_factory_number);
        iv_run_status = getView(R.id.iv_run_status);
        iv_health_status = getView(R.id.iv_health_status);
        iv_online_status = getView(R.id.iv_online_status);
        tv_run_status = getView(R.id.tv_run_status);
        tv_health_status = getView(R.id.tv_health_status);
        tv_online_status = getView(R.id.tv_online_status);
        tv_customer_name = getView(R.id.tv_customer_name);
        tv_customer_address = getView(R.id.tv_customer_address);
        tv_customer_contact = getView(R.id.tv_customer_contact);
        tv_customer_contact_phone = getView(R.id.tv_customer_contact_phone);
        tv_area_manager = getView(R.id.tv_area_manager);
        tv_area_manager_phone = getView(R.id.tv_area_manager_phone);

        // Starts the chain: the device result triggers the contract request inside
        // getDevicesInfoView.
        devicesInfoPresenter.getDevicesInfo(deviceId);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_fault_alarm_base_info;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.rl_contract:
                // Before the device result arrives the contract row does nothing; the contract
                // page receives the true contract id, not the displayed contract number.
                if (null != info){
                    bundle.putString("DATA", info.getTrueContractId());
                    UiSkipUtil.gotoContractDetailPage(mContext, bundle);
                }
                break;
            case R.id.rl_factory_number:
                // Device detail only needs the id from the arguments, so this row works before any
                // data has loaded.
                bundle.putString("DATA", deviceId);
                UiSkipUtil.gotoDevicesDetail(mContext, bundle);
                break;
        }
    }

    @Override
    public void getDevicesInfoView(DevicesInfo bean) {
        if (null != bean) {
            info = bean;
            tv_devices_name.setText(bean.getCorrespondingLoad());
            tv_device_model.setText(bean.getDeviceModel());
            // The visible contract number comes from getContractId, while navigation and the
            // contract request use getTrueContractId.
            tv_contract_no.setText(bean.getContractId());
            tv_factory_number.setText(bean.getFactoryNumber());
            // Each icon is green only for one exact code (run 2, fault 1, online 2) and red for
            // every other value, so runStatus 0 or 3 shows red; the label text comes from the
            // matching Name getter.
            if (bean.getRunStatus() == 2) {
                iv_run_status.setImageResource(R.mipmap.fault_alarm_status_green);
            } else {
                iv_run_status.setImageResource(R.mipmap.fault_alarm_status_red);
            }
            if (bean.getFaultStatus() == 1) {
                iv_health_status.setImageResource(R.mipmap.fault_alarm_status_green);
            } else {
                iv_health_status.setImageResource(R.mipmap.fault_alarm_status_red);
            }
            if (bean.getOnlineStatus() == 2) {
                iv_online_status.setImageResource(R.mipmap.fault_alarm_status_green);
            } else {
                iv_online_status.setImageResource(R.mipmap.fault_alarm_status_red);
            }
            tv_run_status.setText(bean.getRunStatusName());
            tv_health_status.setText(bean.getFaultStatusName());
            tv_online_status.setText(bean.getOnlineStatusName());
            // With an empty true contract id no contract request is made, and the customer rows
            // keep whatever the layout shows.
            if (!TextUtils.isEmpty(bean.getTrueContractId())) {
                contractDetailPresenter.getContractDetail(bean.getTrueContractId());
            }
        }
    }

    /**
     * No-op: nothing on this screen is drawn from this callback.
     */
    @Override
    public void getDevicesBaseInfoView(DevicesBaseInfoBean bean) {

    }

    @Override
    public void getContractDetailView(Contract bean) {
        if (null != bean) {
            tv_customer_name.setText(bean.getApplicationCompanyName());
            tv_customer_address.setText(bean.getFactoryAddress());
            // Only the contact and the phone fall back to "--" when empty; the other customer
            // fields are set exactly as received.
            tv_customer_contact.setText(TextUtils.isEmpty(bean.getCustomerContact()) ? "--" : bean.getCustomerContact());
            tv_customer_contact_phone.setText(!TextUtils.isEmpty(bean.getFactoryPhone()) ? bean.getFactoryPhone() : "--");
            tv_area_manager.setText(bean.getAreaPic());
            tv_area_manager_phone.setText(bean.getPicPhone());
        }
    }

    /**
     * No-op: this screen shows no contract device list.
     */
    @Override
    public void getContractDevicesListView(List<ContractDevices> list) {

    }

    @Override
    public void errorView(String msg, int code, String errorsCode) {
        // One handler for errors reported through either contact interface; an empty message is
        // dropped without a toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(mContext, msg);
        }
    }
}
