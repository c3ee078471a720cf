/*
 * Shows the log entries of one work order in a vertical list. initBundleData reads a work id, and
 * initView shows the loading view and asks OrderLogPresenter for that id's logs. The presenter
 * answers through queryOrderLogView, which fills the adapter or shows the empty view, or through
 * errorView, which shows the network-error view. Paging and pull-to-refresh are off, so the list
 * is fetched once each time initView runs.
 */
package com.common.module.ui.workbench.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.module.R;
import com.common.module.bean.order.OrderLog;
import com.common.module.ui.base.BaseActivity;
import com.common.module.ui.workbench.adapter.OrderLogListAdapter;
import com.common.module.ui.workbench.contact.OrderLogContact;
import com.common.module.ui.workbench.presenter.OrderLogPresenter;
import com.common.module.utils.ListUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.widget.refresh.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class OrderLogActivity extends BaseActivity implements OrderLogContact.View {
    private XRecyclerView recyclerView;
    /**
     * Backing list owned by the activity; it is cleared and refilled on each non-empty result,
     * then handed to the adapter.
     */
    private List<OrderLog> mList;
    /**
     * Must be set by initBundleData before initView sends the query; it stays null when no bundle
     * is given.
     */
    private String workId;
    private OrderLogListAdapter orderLogListAdapter;
    private OrderLogPresenter orderLogPresenter;

    @Override
    protected void initBundleData(Bundle savedInstanceState) {
        super.initBundleData(savedInstanceState);
        if (savedInstanceState != null) {
            workId = savedInstanceState.getString("DATA");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        orderLogPresenter = new OrderLogPresenter(this);
        setCenterTitle(getString(R.string.order_log_title));
        setBackArrowVisable(View.VISIBLE);
        recyclerView = (XRecyclerView) getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        orderLogListAdapter = new OrderLogListAdapter(mContext);
        recyclerView.setAdapter(orderLogListAdapter);
        // Both gestures are disabled because there is no paging or reload path; the single query
        // in initView is the only fetch.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        mList = new ArrayList<>();
        // The loading view stays until one of the presenter callbacks replaces it.
        showLoadingView();
        orderLogPresenter.queryOrderLog(workId);

    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_common_recycleview;
    }

    @Override
    public void queryOrderLogView(List<OrderLog> res) {
        // The content view is shown first, so the empty branch below can still swap it for the
        // no-content view.
        showContentView();
        // On an empty result, the old rows in mList and the adapter are left untouched and only
        // the empty view is shown.
        if (!ListUtils.isEmpty(res)) {
            mList.clear();
            mList.addAll(res);
            orderLogListAdapter.setDataList(mList);
        } else {
            showNoContentView();
        }
    }

    @Override
    public void errorView(String msg, int code, String method) {
        // The error view is shown on every failure; the toast is added only when the message is
        // non-empty.
        showNetErrorView();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(mContext, msg);
        }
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
