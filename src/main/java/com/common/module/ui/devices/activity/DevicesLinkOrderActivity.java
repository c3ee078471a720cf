/*
 * Shows a paged list of the orders linked to one device, whose id comes from the bundle key
 * "DATA". initView wires the list and presenter and asks for page 1 only when a device id is
 * present. Refresh and reload reset the page to 1. Load-more sends whatever page number
 * queryDevicesLinkOrderView left behind after the last response. That handler clears the list on
 * page 1, appends each page, then either moves to the next page or marks the list complete.
 * Tapping an order opens its detail screen.
 */
package com.common.module.ui.devices.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.module.R;
import com.common.module.bean.order.Order;
import com.common.module.bean.order.OrderBean;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.base.activity.LoadingActivity;
import com.common.module.ui.devices.adapter.DeviceLinkOrderAdapter;
import com.common.module.ui.devices.contact.DevicesLinkOrderContact;
import com.common.module.ui.devices.presenter.DevicesLinkOrderPresenter;
import com.common.module.utils.ListUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.utils.UiSkipUtil;
import com.common.module.widget.refresh.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DevicesLinkOrderActivity extends LoadingActivity implements XRecyclerView.LoadingListener, BaseAdapter.OnItemClickListener<Order>, DevicesLinkOrderContact.View {


    private DevicesLinkOrderPresenter devicesLinkOrderPresenter;
    private XRecyclerView recyclerView;
    private String deviceId;
    /**
     * Next page to request: overwritten by the server's page number in each response and then
     * advanced by one while pages remain.
     */
    private int mPage = 1;
    private int mPageSize = 20;
    private DeviceLinkOrderAdapter deviceLifeAdapter;
    /**
     * Holds every page received so far; the whole list is handed to the adapter after each
     * response.
     */
    private List<Order> mList;

    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        // A null bundle leaves deviceId null, which makes initView stop before any request.
        if (bundle != null) deviceId = bundle.getString("DATA");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCenterTitle(R.string.devices_link_order_title);
        setBackArrowVisable(View.VISIBLE);

        devicesLinkOrderPresenter = new DevicesLinkOrderPresenter(this);
        recyclerView = getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        deviceLifeAdapter = new DeviceLinkOrderAdapter(DevicesLinkOrderActivity.this);
        deviceLifeAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(deviceLifeAdapter);
        recyclerView.setLoadingListener(DevicesLinkOrderActivity.this);
        recyclerView.setLoadingMoreEnabled(true);
        mList = new ArrayList<>();

        // Without a device id no request is made and no loading view is shown.
        if (TextUtils.isEmpty(deviceId)) return;
        showLoadingView();
        requestData();
    }

    private void requestData() {
        devicesLinkOrderPresenter.queryDevicesLinkOrder(mPage, mPageSize, deviceId);
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // No increment here: mPage was already advanced by the previous response.
        requestData();
    }

    @Override
    public void onReload() {
        super.onReload();
        mPage = 1;
        requestData();
    }

    @Override
    public void onItemClick(View view, Order order, int position) {
        Bundle bundle = new Bundle();
        // Order detail gets the work id under "DATA" and a fixed 1 under "DATA2".
        bundle.putString("DATA", order.getWorkId());
        bundle.putInt("DATA2", 1);
        UiSkipUtil.gotoOrderDetail(mContext, bundle);
    }

    @Override
    public void queryDevicesLinkOrderView(OrderBean data) {
        if (data != null) {
            // The server's page number replaces the local one, so the checks below use the page
            // actually returned.
            mPage = data.getPageNo();
            int totalCount = data.getTotalCount();
            if (mPage == 1) {
                recyclerView.refreshComplete();
                mList.clear();
                // The list is cleared even when the first page is empty, so the adapter is emptied
                // below as well.
                if (ListUtils.isEmpty(data.getData())) {
                    showNoContentView();
                } else {
                    showContentView();
                }
            } else {
                recyclerView.loadMoreComplete();
            }
            mList.addAll(data.getData());
            deviceLifeAdapter.setDataList(mList);
            // total number of pages, counting a partly filled last page
            if (mPage < (totalCount + mPageSize - 1) / mPageSize) {
                // Example: totalCount 45, page size 20 gives (45+19)/20 = 3 pages; after page 2
                // mPage becomes 3, after page 3 the list is set to no more.
                mPage = mPage + 1;
            } else {
                recyclerView.setNoMore(true);
            }
        } else {
            showNoContentView();
        }
    }

    @Override
    public void errorView(String msg, int code, String errorCode) {
        // Any failure, first page or later, swaps in the network error view; retrying goes through
        // onReload from page 1.
        showNetErrorView();
        if (!TextUtils.isEmpty(msg)) ToastUtils.show(mContext, msg);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_common_recycleview;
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
