/*
 * Shows a device's unit data as one of three switchable lists (voltage, status, real), all taken
 * from a single real-time monitor response. initView wires the three tabs and a list with
 * pull-refresh and load-more turned off, then sends the one request through
 * DevicesDetailPresenter. getRealTimeMonitorView stores the response only when all three lists are
 * non-empty. resetListData rebuilds the adapter data from the list that TYPE selects. Tab taps
 * change TYPE and rebuild from the stored response without a new request.
 */
package com.common.module.ui.devices.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.module.R;
import com.common.module.bean.devices.DevicePowerItem;
import com.common.module.bean.devices.DeviceRealTimeBean;
import com.common.module.bean.devices.DeviceRemoteBean;
import com.common.module.bean.devices.DeviceUnitItem;
import com.common.module.ui.base.activity.LoadingActivity;
import com.common.module.ui.devices.adapter.DeviceUnitDataAdapter;
import com.common.module.ui.devices.contact.DevicesDetailContact;
import com.common.module.ui.devices.presenter.DevicesDetailPresenter;
import com.common.module.utils.ListUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.widget.refresh.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备详情-机组数据
 *
 */

public class DeviceDetailUnitDataActivity extends LoadingActivity implements View.OnClickListener, DevicesDetailContact.View {
    /**
     * Read from the "DATA" key in initBundleData; it is passed to the request even if null.
     */
    private String deviceId;
    private TextView tv_unitVoltage, tv_unitStatus, tv_unitReal;
    private XRecyclerView recyclerView;
    /**
     * Each entry is one row of items; entry 0 is always an empty row added by resetListData.
     */
    private List<List<DeviceUnitItem>> mList;

    /**
     * Selects the list shown: 1 voltage, 2 status, 3 real. It starts at 1, so the first render
     * shows the voltage list.
     */
    private int TYPE = 1;

    private DevicesDetailPresenter devicesDetailPresenter;
    /**
     * Null until a response with all three lists non-empty arrives; tab switches reuse it.
     */
    private DeviceRemoteBean deviceRemoteBean;
    private DeviceUnitDataAdapter adapter;

    @Override
    protected void initBundleData(Bundle savedInstanceState) {
        super.initBundleData(savedInstanceState);
        if (null != savedInstanceState) {
            deviceId = savedInstanceState.getString("DATA");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        devicesDetailPresenter = new DevicesDetailPresenter(this);
        setCenterTitle(R.string.device_unit_data_title);
        setBackArrowVisable(View.VISIBLE);
        tv_unitVoltage = (TextView) getView(R.id.tv_unitVoltage);
        tv_unitVoltage.setOnClickListener(this);
        tv_unitStatus = (TextView) getView(R.id.tv_unitStatus);
        tv_unitStatus.setOnClickListener(this);
        tv_unitReal = (TextView) getView(R.id.tv_unitReal);
        tv_unitReal.setOnClickListener(this);

        recyclerView = (XRecyclerView) getView(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new DeviceUnitDataAdapter(this);

        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        mList = new ArrayList<>();
        requestData();
    }

    private void requestData() {
        devicesDetailPresenter.getRealTimeMonitor(deviceId);
    }

    @Override
    public void onClick(View v) {
        // Resets all three tabs so only the tapped one is highlighted afterwards.
        clearBtnbg();
        switch (v.getId()) {
            case R.id.tv_unitVoltage:
                TYPE = 1;
                tv_unitVoltage.setTextColor(getResources().getColor(R.color.color_ffffff));
                tv_unitVoltage.setBackgroundResource(R.drawable.search_result_tab_select_bg);
                resetListData();
                break;
            case R.id.tv_unitStatus:
                TYPE = 2;
                tv_unitStatus.setTextColor(getResources().getColor(R.color.color_ffffff));
                tv_unitStatus.setBackgroundResource(R.drawable.search_result_tab_select_bg);
                resetListData();
                break;
            case R.id.tv_unitReal:
                TYPE = 3;
                tv_unitReal.setTextColor(getResources().getColor(R.color.color_ffffff));
                tv_unitReal.setBackgroundResource(R.drawable.search_result_tab_select_bg);
                resetListData();
                break;
        }
    }

    private void clearBtnbg() {
        tv_unitVoltage.setTextColor(getResources().getColor(R.color.color_9BA1B5));
        tv_unitVoltage.setBackgroundColor(getResources().getColor(R.color.color_00000000));
        tv_unitStatus.setTextColor(getResources().getColor(R.color.color_9BA1B5));
        tv_unitStatus.setBackgroundColor(getResources().getColor(R.color.color_00000000));
        tv_unitReal.setTextColor(getResources().getColor(R.color.color_9BA1B5));
        tv_unitReal.setBackgroundColor(getResources().getColor(R.color.color_00000000));
    }

    private void resetListData() {
        // Before a usable response arrives, tab taps only restyle the buttons.
        if(null == deviceRemoteBean){
            return;
        }
        mList.clear();
        // An empty row always goes first, so the adapter gets one entry more than the selected
        // list holds; e.g. 4 voltage rows become 5 entries. A TYPE outside 1 to 3 would leave only
        // this empty row.
        List<DeviceUnitItem> item = new ArrayList<>();
        mList.add(item);
        switch (TYPE) {
            case 1:
                mList.addAll(deviceRemoteBean.getUnitVoltageList());
                break;
            case 2:
                mList.addAll(deviceRemoteBean.getUnitStatusList());
                break;
            case 3:
                mList.addAll(deviceRemoteBean.getUnitRealList());
                break;
        }
        // The same list object is cleared and refilled, then passed to the adapter again on each
        // switch.
        adapter.setDataList(mList);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_device_unit_data;
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    @Override
    protected boolean isShowCommonErrorView() {
        return true;
    }

    @Override
    public void getDailyPowerByDeviceIdView(List<DevicePowerItem> list) {

    }

    @Override
    public void getRealTimeMonitorView(DeviceRemoteBean bean) {
        // If any of the three lists is empty per ListUtils.isEmpty, the whole response is ignored:
        // earlier data stays and no message is shown.
        if(null != bean && !ListUtils.isEmpty(bean.getUnitVoltageList()) &&
                !ListUtils.isEmpty(bean.getUnitStatusList()) &&
                !ListUtils.isEmpty(bean.getUnitRealList())){
            deviceRemoteBean = bean;
            resetListData();
        }
    }

    @Override
    public void getDetailRealTimeMonitorView(DeviceRealTimeBean bean) {

    }

    @Override
    public void errorView(String message, int status, String error) {
        // Restores the content view and shows the message, if there is one, without retrying the
        // request.
        showContentView();
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(mContext, message);
        }
    }
}
