/*
 * Shows work-order log entries in a pull-to-refresh list that also loads more on scroll, fetched
 * through the presenter 20 per request. mPage is the state the callbacks share: refresh resets it
 * to 1, each result overwrites it with the server's page number, and the result then advances it
 * when more pages remain, so the next load-more asks for the following page. Rows pile up in
 * mList, which is cleared on page 1 and handed whole to the adapter. Tapping an entry opens the
 * order detail for its work id.
 */
package com.common.module.ui.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.module.R;
import com.common.module.bean.order.OrderLog;
import com.common.module.bean.order.OrderLogBean;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.base.BaseEvent;
import com.common.module.ui.base.activity.LoadingActivity;
import com.common.module.ui.mine.adapter.OrderRemarkListAdapter;
import com.common.module.ui.mine.contact.OrderRemarkListContact;
import com.common.module.ui.mine.presenter.OrderRemarkListPresenter;
import com.common.module.utils.ListUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.utils.UiSkipUtil;
import com.common.module.widget.refresh.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的工单备注记录
 */
public class OrderRemarkListActivity extends LoadingActivity implements BaseAdapter.OnItemClickListener<OrderLog>, XRecyclerView.LoadingListener, OrderRemarkListContact.View {
    private XRecyclerView recyclerView;
    private LinearLayoutManager manager;
    private OrderRemarkListAdapter orderRemarkListAdapter;
    private OrderRemarkListPresenter orderRemarkListPresenter;

    /**
     * Next page to request; a value of 1 is how the result and error callbacks tell a refresh from
     * a load-more.
     */
    private int mPage = 1;
    /**
     * Rows from all loaded pages; it is created before the first request so the result callback
     * can fill it.
     */
    private List<OrderLog> mList;
    @Override
    protected int getViewLayout() {
        return R.layout.fragment_recyclerview;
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
    protected void initBundleData(Bundle savedInstanceState) {
        super.initBundleData(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCenterTitle(R.string.mine_order_remark_log_title);
        setBackArrowVisable(View.VISIBLE);

        orderRemarkListPresenter = new OrderRemarkListPresenter(this);
        manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView = (XRecyclerView) getView(R.id.recyclerView);
        recyclerView.setLayoutManager(manager);
        orderRemarkListAdapter = new OrderRemarkListAdapter(mContext);
        recyclerView.setAdapter(orderRemarkListAdapter);
        orderRemarkListAdapter.setOnItemClickListener(this);
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);

        mList = new ArrayList<>();
        // The first page is requested straight away behind the loading view, and the result
        // callback swaps that view for the content or the empty view.
        showLoadingView();
        requestData();
    }

    @Override
    public void onItemClick(View view, OrderLog info, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", info.getWorkId());
        UiSkipUtil.gotoOrderDetail(mContext, bundle);
    }

    private void requestData() {
        orderRemarkListPresenter.getMyWorkLog(mPage, 20);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Going back to page 1 makes the result callback clear the list instead of appending to
        // it.
        mPage = 1;
        requestData();
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        // There is no increment here because the previous result already moved mPage on to the
        // next page.
        requestData();
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
    }

    @Override
    public void getMyWorkLogView(OrderLogBean orderLogBean) {
        if (orderLogBean != null){
            // The server's page number replaces the local one, so the page-1 branch below follows
            // what was actually returned.
            mPage = orderLogBean.getPageNo();
            int totalCount = orderLogBean.getTotalCount();
            //下拉刷新
            if (mPage == 1) {
                recyclerView.refreshComplete();
                mList.clear();
                if (ListUtils.isEmpty(orderLogBean.getData())){
                    showNoContentView();
                }else{
                    showContentView();
                }
            } else {
                recyclerView.loadMoreComplete();
            }
            mList.addAll(orderLogBean.getData());
            orderRemarkListAdapter.setDataList(mList);
            // Page size 20 must match the size passed in requestData. Example: 45 items gives (45 +
            // 19) / 20 = 3 pages, so page 3 is the last and turns load-more off.
            int totalPage = (totalCount + 19) / 20;
            // Trace with 45 items: page 1 returns and 1 < 3, so mPage becomes 2; load-more asks
            // for page 2 and mPage becomes 3; page 3 is not below 3, so there is no increment and
            // load-more is switched off.
            if(mPage < totalPage){
                mPage += 1;
            }else{
                recyclerView.setNoMore(true);
            }
        }
    }

    @Override
    public void errorView(String logCode, int code, String msg) {
        // Only the spinner for the current mode is stopped; the page counter is left unchanged, so
        // a retry asks for the same page.
        if (mPage == 1) {
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
        }
        if(!TextUtils.isEmpty(logCode)){
            ToastUtils.show(this,logCode);
        }
    }
}
