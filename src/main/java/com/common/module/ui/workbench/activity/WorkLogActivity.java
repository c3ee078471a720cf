/*
 * Shows the log entries of one work order in a vertical list. The order id comes from the bundle
 * key "DATA". initView then sets up the presenter, list and adapter, shows a loading state and
 * queries the log once. The presenter replies through queryOrderLogView or errorView, which
 * replace the loading state with content, an empty state or a network error state.
 */
package com.common.module.ui.workbench.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.module.R;
import com.common.module.bean.order.OrderLog;
import com.common.module.ui.base.BaseActivity;
import com.common.module.ui.workbench.adapter.WorkLogListAdapter;
import com.common.module.ui.workbench.contact.WorkLogContact;
import com.common.module.ui.workbench.presenter.WorkLogPresenter;
import com.common.module.utils.ListUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.widget.refresh.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class WorkLogActivity extends BaseActivity implements WorkLogContact.View {
    private XRecyclerView recyclerView;
    private WorkLogListAdapter workLogListAdapter;
    private WorkLogPresenter workLogPresenter;
    private String workId;
    /**
     * Cleared and refilled on each successful load rather than replaced, and passed to the adapter
     * each time.
     */
    private List<OrderLog> mList;


    @Override
    protected void initBundleData(Bundle savedInstanceState) {
        super.initBundleData(savedInstanceState);
        // With a null bundle, workId stays null, and that null is what initView passes to the
        // presenter.
        if (savedInstanceState != null) {
            workId = savedInstanceState.getString("DATA");
        }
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

    @Override
    protected void initView(Bundle savedInstanceState) {
        workLogPresenter = new WorkLogPresenter(this);
        setCenterTitle(getString(R.string.order_log_title));
        setBackArrowVisable(android.view.View.VISIBLE);
        recyclerView = (XRecyclerView) getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        workLogListAdapter = new WorkLogListAdapter(mContext);
        recyclerView.setAdapter(workLogListAdapter);
        // Paging and pull-to-refresh are both off, so the query below is the only load this screen
        // makes.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        mList = new ArrayList<>();
        showLoadingView();
        workLogPresenter.queryOrderLog(workId);
    }

    @Override
    public void queryOrderLogView(List<OrderLog> orderLogList) {
        showContentView();
        // A null or empty reply leaves mList and the adapter untouched and shows the empty state
        // over them.
        if (!ListUtils.isEmpty(orderLogList)) {
            mList.clear();
            mList.addAll(orderLogList);
            workLogListAdapter.setDataList(mList);
        } else {
            showNoContentView();
        }
    }

    @Override
    public void errorView(String errorMsg, int currentAction, String flag) {
        showNetErrorView();
        // The error state shows even when no message arrives; only a non-empty message adds a
        // toast.
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.show(mContext, errorMsg);
        }
    }
}
