/*
 * Shows paginated fault or alarm search results for a keyword. The record type passed with the
 * keyword goes to the presenter, the adapter and the detail screen. Paging works the same way as
 * the company search: refresh resets mPage to 1, load-more requests the page that the last
 * callback prepared, and faultAlarmListView replaces or appends to mList. The differences are that
 * a null page list is skipped rather than added, and that every error switches to the network
 * error view.
 */
package com.common.module.ui.devices;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.module.R;
import com.common.module.bean.faultalarm.FaultAlarmBean;
import com.common.module.bean.faultalarm.FaultAlarmItem;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.base.BaseEvent;
import com.common.module.ui.base.BaseFragment;
import com.common.module.ui.devices.contact.FaultAlarmListContact;
import com.common.module.ui.devices.presenter.FaultAlarmListPresenter;
import com.common.module.ui.workbench.adapter.FaultAlarmListAdapter;
import com.common.module.utils.ListUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.utils.UiSkipUtil;
import com.common.module.widget.refresh.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFaultAlarmFragment extends BaseFragment implements View.OnClickListener, BaseAdapter.OnItemClickListener<FaultAlarmItem>, XRecyclerView.LoadingListener, FaultAlarmListContact.View {
    private FaultAlarmListPresenter faultAlarmListPresenter;
    private int mPage = 1;
    private int mPageSize = 20;
    private XRecyclerView recyclerView;
    private FaultAlarmListAdapter faultAlarmListAdapter;
    private List<FaultAlarmItem> mList;
    private String keyWord;
    /**
     * Defaults to 1, but initBundleData overwrites it with getInt("DATA2"), which gives 0 when the
     * key is absent.
     */
    private int FAULT_ALARM_TYPE = 1;

    /**
     * The keyword is stored under "DATA" and the type under "DATA2", the keys initBundleData
     * reads.
     */
    public static SearchResultFaultAlarmFragment newInstance(String str, int type) {
        Bundle args = new Bundle();
        args.putString("DATA", str);
        args.putInt("DATA2", type);
        SearchResultFaultAlarmFragment fragment = new SearchResultFaultAlarmFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        if (bundle != null) {
            keyWord = bundle.getString("DATA");
            FAULT_ALARM_TYPE = bundle.getInt("DATA2");
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_fault_alarm_search_result;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        faultAlarmListPresenter = new FaultAlarmListPresenter(this);
        recyclerView = (XRecyclerView) getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        faultAlarmListAdapter = new FaultAlarmListAdapter(getContext());
        recyclerView.setAdapter(faultAlarmListAdapter);
        faultAlarmListAdapter.setOnItemClickListener(this);
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);
        mList = new ArrayList<>();
        showLoadingView();
        requestData();
    }

    @Override
    protected boolean isShowCommonErrorView() {
        return true;
    }

    @Override
    public void onItemClick(View view, FaultAlarmItem data, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", data.getFaultAlarmId());
        // The detail screen gets the record id under "DATA", the type under "DATA2" and the device
        // id under "DATA3".
        bundle.putInt("DATA2", FAULT_ALARM_TYPE);
        bundle.putString("DATA3", data.getDeviceId());
        UiSkipUtil.gotoFaultAlarmDetail(mContext, bundle);
    }

    private void requestData() {
        // The keyword and type are the only filters sent, and the two trailing arguments are
        // always null.
        faultAlarmListPresenter.queryFaultOrAlarmListByKeyword(mPage, mPageSize, FAULT_ALARM_TYPE, keyWord, null, null);
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The previous response already moved mPage on to the next page.
        requestData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
    }

    @Override
    public void faultAlarmListView(FaultAlarmBean result) {
        showContentView();
        if (result != null) {
            // A page number of 1 clears the accumulated list, and any other value appends to it.
            mPage = result.getPageNo();
            int totalCount = result.getTotalCount();
            ArrayList<FaultAlarmItem> list = result.getData();
            if (mPage == 1) {
                recyclerView.refreshComplete();
                mList.clear();
                if (ListUtils.isEmpty(result.getData())) {
                    showNoContentView();
                }
            } else {
                recyclerView.loadMoreComplete();
            }
            // A missing page list adds nothing, but the adapter is still updated below.
            if (list != null) {
                mList.addAll(list);
            }
            // The type is set before the data, so rows are drawn for the type this screen was
            // opened with.
            faultAlarmListAdapter.setFaultOrAlarmType(FAULT_ALARM_TYPE);
            faultAlarmListAdapter.setDataList(mList);
            // This is ceiling division by a fixed 20. For totalCount 21, lastPage is 2: page 1
            // moves mPage to 2, and page 2 sets no-more.
            int lastPage = (totalCount + 20 - 1) / 20;
            if (mPage < lastPage) {
                mPage++;
            } else {
                recyclerView.setNoMore(true);
            }
        }
    }

    @Override
    public void errorView(String msg, int code, String api) {
        // Every failure switches to the network error view, even when rows are already listed. The
        // message is shown only when it is not empty.
        showNetErrorView();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(mContext, msg);
        }
    }
}
