/*
 * Shows a device's base information as one sectioned grid, for the device id in DATA and an
 * optional model name in DATA2 that replaces the default title. The presenter's single base-info
 * reply is flattened into mList as six sections in a fixed order, each a header item followed by
 * that section's items. A two-column GridLayoutManager gives item types 0 and 1 the whole row and
 * every other type half a row. Two buttons open the device's lifecycle and parameter screens with
 * the same device id.
 */
package com.common.module.ui.devices.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.module.R;
import com.common.module.bean.devices.DeviceBaseInfoVo;
import com.common.module.bean.devices.DevicesBaseInfoBean;
import com.common.module.bean.devices.DevicesInfo;
import com.common.module.ui.base.activity.LoadingActivity;
import com.common.module.ui.devices.adapter.DeviceBaseInfoAdapter;
import com.common.module.ui.devices.contact.DevicesInfoContact;
import com.common.module.ui.devices.presenter.DevicesInfoPresenter;
import com.common.module.utils.ToastUtils;
import com.common.module.utils.UiSkipUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类概要描述：基础信息列表
 */
public class DeviceBaseInfoActivity extends LoadingActivity implements View.OnClickListener, DevicesInfoContact.View {

    private TextView tv_right_option;
    private TextView tv_device_life_cycle_operate;
    private TextView tv_device_params_operate;
    private DeviceBaseInfoAdapter deviceBaseInfoAdapter;
    private RecyclerView recyclerView;
    private String deviceId;
    private String deviceModel;
    /**
     * Flattened section headers and items in display order, built from the base-info reply.
     */
    private List<DeviceBaseInfoVo> mList;
    private DevicesInfoPresenter devicesInfoPresenter;

    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        if (bundle != null) {
            deviceId = bundle.getString("DATA");
            deviceModel = bundle.getString("DATA2");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCenterTitle(R.string.devices_base_info_title);
        // The default title is set first and overwritten only when a model name was passed.
        if (!TextUtils.isEmpty(deviceModel)) {
            setCenterTitle(deviceModel);
        }
        setBackArrowVisable(0);
        devicesInfoPresenter = new DevicesInfoPresenter(this);
        recyclerView = (RecyclerView) getView(R.id.recyclerView);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The lookup reads the adapter field, which is assigned a few lines below; this
                // works because spans are only asked for at layout time, after setAdapter.
                int itemType = deviceBaseInfoAdapter.getItemViewType(position);
                // item types 0 and 1 span the full row
                if (itemType == 0 || itemType == 1) {
                    return 2;
                } else
                    return 1;
            }
        });
        deviceBaseInfoAdapter = new DeviceBaseInfoAdapter(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(deviceBaseInfoAdapter);


        tv_device_life_cycle_operate = (TextView) getView(R.id.tv_device_life_cycle_operate);
        tv_device_life_cycle_operate.setOnClickListener(this);
        tv_device_params_operate = (TextView) getView(R.id.tv_device_params_operate);
        tv_device_params_operate.setOnClickListener(this);
        mList = new ArrayList<>();
        // Without a device id, no request is sent and the screen keeps its initial state.
        if(TextUtils.isEmpty(deviceId)){
            return;
        }
        showLoadingView();
        devicesInfoPresenter.getDevicesBaseInfo(deviceId);
    }


    @Override
    public void onClick(View v) {
        // The bundle is built for both buttons; taps on any other view are ignored.
        Bundle bundle = new Bundle();
        bundle.putString("DATA", deviceId);
        int id = v.getId();
        if (id == R.id.tv_device_life_cycle_operate) {//设备动态
            UiSkipUtil.gotoDevicesLifeActivity(mContext, bundle);
        } else if (id == R.id.tv_device_params_operate) {
            UiSkipUtil.gotoDeviceDetailParamInfoActivity(mContext, bundle);
        }
    }

    @Override
    public void getDevicesBaseInfoView(DevicesBaseInfoBean devicesBaseInfoBean) {
        showContentView();
        // A null reply only ends the loading view, and nothing is added.
        if(devicesBaseInfoBean!=null){
            // Each header carries the same name marker, a section title and an icon; the order of
            // the blocks here is the order on screen.
            DeviceBaseInfoVo deviceBaseInfoVo0 = new DeviceBaseInfoVo();
            deviceBaseInfoVo0.setName("特定标题");
            deviceBaseInfoVo0.setTitle("基础信息");
            deviceBaseInfoVo0.setResId(R.mipmap.fault_alarm_green);
            mList.add(deviceBaseInfoVo0);
            // Each section's items follow directly after its header; ArrayList.addAll throws
            // NullPointerException if a getter returns null.
            mList.addAll(devicesBaseInfoBean.getBasicInfo());

            DeviceBaseInfoVo deviceBaseInfoVo1 = new DeviceBaseInfoVo();
            deviceBaseInfoVo1.setName("特定标题");
            deviceBaseInfoVo1.setTitle("合同信息");
            deviceBaseInfoVo1.setResId(R.mipmap.fault_alarm_yellow);
            mList.add(deviceBaseInfoVo1);
            mList.addAll(devicesBaseInfoBean.getContractInfo());

            DeviceBaseInfoVo deviceBaseInfoVo2 = new DeviceBaseInfoVo();
            deviceBaseInfoVo2.setName("特定标题");
            deviceBaseInfoVo2.setTitle("客户信息");
            deviceBaseInfoVo2.setResId(R.mipmap.fault_alarm_red);
            mList.add(deviceBaseInfoVo2);
            mList.addAll(devicesBaseInfoBean.getCustomerInfo());

            DeviceBaseInfoVo deviceBaseInfoVo3 = new DeviceBaseInfoVo();
            deviceBaseInfoVo3.setName("特定标题");
            deviceBaseInfoVo3.setTitle("出厂信息");
            deviceBaseInfoVo3.setResId(R.mipmap.fault_alarm_blue);
            mList.add(deviceBaseInfoVo3);
            mList.addAll(devicesBaseInfoBean.getFactoryInfo());

            DeviceBaseInfoVo deviceBaseInfoVo4 = new DeviceBaseInfoVo();
            deviceBaseInfoVo4.setName("特定标题");
            deviceBaseInfoVo4.setTitle("网关信息");
            deviceBaseInfoVo4.setResId(R.mipmap.fault_alarm_green);
            mList.add(deviceBaseInfoVo4);
            mList.addAll(devicesBaseInfoBean.getGatewayInfo());

            DeviceBaseInfoVo deviceBaseInfoVo5 = new DeviceBaseInfoVo();
            deviceBaseInfoVo5.setName("特定标题");
            deviceBaseInfoVo5.setTitle("安装信息");
            deviceBaseInfoVo5.setResId(R.mipmap.fault_alarm_yellow);
            mList.add(deviceBaseInfoVo5);
            mList.addAll(devicesBaseInfoBean.getInstallInfo());

            // The adapter gets the whole list once, after all six sections are in place.
            deviceBaseInfoAdapter.setDataList(mList);
        }
    }

    @Override
    public void getDevicesInfoView(DevicesInfo devicesInfo) {

    }

    @Override
    public void errorView(String msg, int code, String info) {
        // Unlike the other screens' error handlers, a failure here switches to the network error
        // view instead of the content view.
        showNetErrorView();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(mContext, msg);
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_devices_base_info_list;
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    @Override
    protected boolean isShowCommonErrorView() {
        return true;
    }
}
