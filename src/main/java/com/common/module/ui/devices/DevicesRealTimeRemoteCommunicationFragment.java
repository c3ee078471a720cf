/*
 * Shows a device's remote-signal states in a two-column grid. initView builds the presenter and
 * grid adapter, then asks the presenter for real-time monitor data for the device id taken from
 * the arguments. The presenter answers through getRealTimeMonitorView. That method flattens the
 * fault list and the alarm list into one list, giving each group a count header, a blank cell and
 * padding, and hands the list to the adapter. Errors arrive through errorView as a toast.
 */
package com.common.module.ui.devices;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.common.module.R;
import com.common.module.bean.devices.DevicePowerItem;
import com.common.module.bean.devices.DeviceRealTimeBean;
import com.common.module.bean.devices.DeviceRemoteBean;
import com.common.module.ui.base.BaseFragment;
import com.common.module.ui.devices.adapter.DevicesRemoteCommunicationListAdapter;
import com.common.module.ui.devices.contact.DevicesDetailContact;
import com.common.module.ui.devices.presenter.DevicesDetailPresenter;
import com.common.module.utils.ListUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.widget.refresh.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备详情远动信息
 */
public class DevicesRealTimeRemoteCommunicationFragment extends BaseFragment implements View.OnClickListener, DevicesDetailContact.View {


    private String deviceId;
    private DevicesDetailPresenter devicesDetailPresenter;
    private XRecyclerView recyclerView;
    private DevicesRemoteCommunicationListAdapter faultAdapter;
    private List<DeviceRemoteBean.FaultListBean> mList;

    /**
     * Only deviceId goes into the arguments, under the key "DATA" that initBundleData reads back;
     * the title parameter is not stored.
     */
    public static DevicesRealTimeRemoteCommunicationFragment newInstance(String title, String deviceId) {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", deviceId);

        DevicesRealTimeRemoteCommunicationFragment fragment = new DevicesRealTimeRemoteCommunicationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        // With no arguments deviceId stays null, and that null is what requestData passes to the
        // presenter.
        if (bundle != null) {
            deviceId = bundle.getString("DATA");
        }
    }


    @Override
    protected int getViewLayout() {
        return R.layout.fragment_devices_detail_remote_communication;
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        devicesDetailPresenter = new DevicesDetailPresenter(this);
        recyclerView = getView(R.id.recyclerView);
        // Two spans per row; getRealTimeMonitorView pads its groups with blank cells to fit this
        // width.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        faultAdapter = new DevicesRemoteCommunicationListAdapter(getContext());
        recyclerView.setAdapter(faultAdapter);


        // Pull-to-refresh and load-more are both off, so the only request is the one made at the
        // end of initView.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        // Created before requestData so that a callback arriving any time after it finds a list to
        // clear.
        mList = new ArrayList<>();

        requestData();
    }

    private void requestData() {
        devicesDetailPresenter.getRealTimeMonitor(deviceId);
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void getRealTimeMonitorView(DeviceRemoteBean bean) {
        // A null bean leaves the grid as it was.
        if (bean != null) {
            // The same list instance is filled on every call and handed to the adapter again, so
            // it is cleared first; otherwise old entries would pile up.
            mList.clear();
            int fault = 0;
            // Counts entries whose value is exactly 1; for values 1, 0, 1 fault ends at 2, and an
            // empty or null list gives 0.
            if (!ListUtils.isEmpty(bean.getFaultList())) {
                for (int i = 0; i < bean.getFaultList().size(); i++) {
                    if (1 == bean.getFaultList().get(i).getValue()) {
                        fault += 1;
                    }
                }
            }
            int alarm = 0;
            if (!ListUtils.isEmpty(bean.getAlarmList())) {
                for (int i = 0; i < bean.getAlarmList().size(); i++) {
                    if (1 == bean.getAlarmList().get(i).getValue()) {
                        alarm += 1;
                    }
                }
            }


            // Header cell of type 1 carries the group title and the active count; the blank type 2
            // cell after it fills the other half of that row.
            DeviceRemoteBean.FaultListBean remoteFaultNumBean = new DeviceRemoteBean.FaultListBean();
            remoteFaultNumBean.setTitleType(1);
            remoteFaultNumBean.setTitle("故障遥信");
            remoteFaultNumBean.setErrorNum(fault);

            DeviceRemoteBean.FaultListBean titleFaultBean = new DeviceRemoteBean.FaultListBean();
            titleFaultBean.setTitleType(2);
            titleFaultBean.setTitle("");


            mList.add(remoteFaultNumBean);
            mList.add(titleFaultBean);
            if (bean.getFaultList() != null) {
                mList.addAll(bean.getFaultList());
            }
            // An odd count leaves the last row half full, so one blank filler completes it.
            if (bean.getFaultList() != null && bean.getFaultList().size() % 2 != 0) {
                // The same blank instance is added again rather than a new one.
                mList.add(titleFaultBean);
            }

            // The alarm group repeats the fault group's layout: header, blank cell, then the alarm
            // entries.
            DeviceRemoteBean.FaultListBean remoteAlarmNumBean = new DeviceRemoteBean.FaultListBean();
            remoteAlarmNumBean.setTitleType(1);
            remoteAlarmNumBean.setTitle("报警遥信");
            remoteAlarmNumBean.setErrorNum(alarm);

            DeviceRemoteBean.FaultListBean titleAlarmBean = new DeviceRemoteBean.FaultListBean();
            titleAlarmBean.setTitleType(2);
            titleAlarmBean.setTitle("");


            mList.add(remoteAlarmNumBean);
            mList.add(titleAlarmBean);
            if (bean.getAlarmList() != null) {
                mList.addAll(bean.getAlarmList());
            }
            // Uses an integer-division test (4 / 2 = 2). It adds three
            // blank fillers after the alarm entries.
            if (bean.getAlarmList() != null && bean.getAlarmList().size() / 2 != 0) {
                mList.add(titleAlarmBean);
                mList.add(titleAlarmBean);
                mList.add(titleAlarmBean);
            }

            faultAdapter.setDataList(mList);

        }

    }

    /**
     * Only a non-empty message is shown; errorNo and code are ignored.
     */
    @Override
    public void errorView(String msg, int errorNo, String code) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(mContext, msg);
        }
    }


    @Override
    public void getDailyPowerByDeviceIdView(List<DevicePowerItem> list) {

    }

    @Override
    public void getDetailRealTimeMonitorView(DeviceRealTimeBean entity) {

    }
}
