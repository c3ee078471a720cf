/*
 * Lists the lifetime records of one device in a vertical list. initView builds the adapter, turns
 * off load-more and, if the bundle carried a device id, shows the loading view and queries the
 * presenter once. Results are appended to mList and handed to the adapter. An empty result, or a
 * failure from the lifetime URL, switches to the empty view. Pull-to-refresh only ends the refresh
 * indicator and sends no new query.
 */
package com.common.module.ui.devices.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.module.R;
import com.common.module.bean.devices.DevicesLife;
import com.common.module.ui.base.activity.LoadingActivity;
import com.common.module.ui.devices.adapter.DeviceLifeAdapter;
import com.common.module.ui.devices.contact.DevicesLifeContact;
import com.common.module.ui.devices.presenter.DevicesLifePresenter;
import com.common.module.utils.ListUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.widget.refresh.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备寿命页面
 */
public class DevicesLifeActivity extends LoadingActivity implements XRecyclerView.LoadingListener, DevicesLifeContact.View {

    private XRecyclerView recyclerView;//recyclerView
    private DeviceLifeAdapter deviceLifeAdapter;

    private DevicesLifePresenter devicesLifePresenter;
    private String deviceId;//设备id

    /**
     * Holds every record received. Appends are safe only because the screen queries just once.
     */
    private List<DevicesLife> mList;

    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        if (null != bundle) {
            deviceId = bundle.getString("DATA");
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_common_recycleview;
    }

    @Override
    protected boolean isShowCommonErrorView() {
        return true;
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCenterTitle(R.string.devices_life_title);
        setBackArrowVisable(View.VISIBLE);

        devicesLifePresenter = new DevicesLifePresenter(this);

        recyclerView = (XRecyclerView) getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        deviceLifeAdapter = new DeviceLifeAdapter(this);
        recyclerView.setAdapter(deviceLifeAdapter);
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(false);


        mList = new ArrayList<>();
        // With no device id, no query is sent and the loading view is never shown.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        showLoadingView();
        devicesLifePresenter.queryDevicesLife(deviceId);
    }


    @Override
    public void onRefresh() {
        // Refreshing sends no new query, so the list keeps the records it already shows.
        recyclerView.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        recyclerView.loadMoreComplete();
    }

    @Override
    public void queryDevicesLifeView(List<DevicesLife> list) {
        showContentView();
        // Records are appended to mList rather than replacing it; an empty or null list shows the
        // empty view instead.
        if (!ListUtils.isEmpty(list)) {
            mList.addAll(list);
            deviceLifeAdapter.setDataList(mList);
        } else {
            showNoContentView();
        }
    }

    @Override
    public void errorView(String code, int msg, String url) {
        if (!TextUtils.isEmpty(code)) {
            ToastUtils.show(mContext, code);
        }

        // Only a failure from this URL path switches to the empty view; failures from other paths
        // just show the toast.
        if ("device/v1/deviceLife/getLastDeviceLife".equals(url)) {
            showNoContentView();
        }
    }
}
