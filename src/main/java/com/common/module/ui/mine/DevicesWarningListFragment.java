/*
 * Shows a paged, pull-to-refresh list of device warnings, filtered by one warning type or by one
 * keyword. Each request goes through requestData with the current type, page, page size and
 * keyword. getDeviceEarlyWarningDataView then clears mList for a first page or appends to it for
 * later pages, hands the whole list to the adapter, and either moves mPage to the next page or
 * marks the end. Refresh and reload reset mPage to 1, while load-more sends the mPage left by the
 * last reply. Tapping a row opens that device's detail.
 */
package com.common.module.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.module.R;
import com.common.module.bean.devices.DevicesWarnBean;
import com.common.module.bean.devices.DevicesWarnItem;
import com.common.module.constants.KeyConstants;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.base.BaseFragment;
import com.common.module.ui.mine.adapter.DevicesWarningListAdapter;
import com.common.module.ui.mine.contact.DevicesWarningContact;
import com.common.module.ui.mine.presenter.DevicesWarningPresenter;
import com.common.module.utils.ListUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.utils.UiSkipUtil;
import com.common.module.widget.refresh.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备预警列表
 * <p>
 * One warning type (0 all, 1 health, 2 life, 3 IO card) or one search keyword over all types.
 */
public class DevicesWarningListFragment extends BaseFragment implements BaseAdapter.OnItemClickListener<DevicesWarnItem>,
        XRecyclerView.LoadingListener, DevicesWarningContact.View {

    private DevicesWarningPresenter devicesWarningPresenter;
    private XRecyclerView recyclerView;
    private DevicesWarningListAdapter adapter;
    /**
     * All rows loaded so far across pages; the adapter is always given this whole list.
     */
    private List<DevicesWarnItem> mList;
    private int mPage = 1;
    /**
     * Rows per request; the last page is also worked out from it.
     */
    private int mPageSize = 20;
    private int warnType;
    private String keyword;

    /**
     * Type list: only DATA is set, so the keyword reads as null in initBundleData.
     */
    public static DevicesWarningListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(KeyConstants.DATA, type);
        DevicesWarningListFragment fragment = new DevicesWarningListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static DevicesWarningListFragment newInstance(String keyword) {
        Bundle args = new Bundle();
        args.putString(KeyConstants.DATA_2, keyword);
        DevicesWarningListFragment fragment = new DevicesWarningListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        if (bundle != null) {
            // A keyword search leaves the type at 0, all warnings.
            warnType = bundle.getInt(KeyConstants.DATA);
            keyword = bundle.getString(KeyConstants.DATA_2);
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    protected boolean isShowCommonErrorView() {
        return true;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        devicesWarningPresenter = new DevicesWarningPresenter(this);
        recyclerView = getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new DevicesWarningListAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        recyclerView.setLoadingListener(this);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        mList = new ArrayList<>();
        // The loading view covers the list until the first reply or error replaces it.
        showLoadingView();
        requestData();
    }

    private void requestData() {
        devicesWarningPresenter.getDeviceEarlyWarningData(warnType, mPage, mPageSize, keyword);
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // mPage already holds the next page.
        requestData();
    }

    @Override
    public void onReload() {
        super.onReload();
        showLoadingView();
        // Retrying from the error view starts over at the first page.
        mPage = 1;
        requestData();
    }

    @Override
    public void onItemClick(View view, DevicesWarnItem data, int position) {
        Bundle bundle = new Bundle();
        bundle.putString(KeyConstants.DATA, data.getDeviceId());
        UiSkipUtil.gotoDevicesDetail(mContext, bundle);
    }

    @Override
    public void getDeviceEarlyWarningDataView(DevicesWarnBean result) {
        showContentView();
        if (result == null) {
            return;
        }
        // The reply's page number decides whether the rows replace or extend the list.
        mPage = result.getPageNo();
        int totalCount = result.getTotalCount();
        // A first page, whether from the first load, a refresh or a reload, replaces the rows; an
        // empty first page shows the no-content view.
        if (mPage == 1) {
            recyclerView.refreshComplete();
            mList.clear();
            if (ListUtils.isEmpty(result.getData())) {
                showNoContentView();
            }
        } else {
            recyclerView.loadMoreComplete();
        }
        if (!ListUtils.isEmpty(result.getData())) {
            mList.addAll(result.getData());
        }
        adapter.setDataList(mList);
        // Ceiling of totalCount / mPageSize, e.g. 41 records give 3 pages.
        int lastPage = (totalCount + mPageSize - 1) / mPageSize;
        // E.g. with 41 records, the reply for page 2 sets mPage to 3 for the next load-more, and
        // the reply for page 3 turns load-more off. With 0 records lastPage is 0, so the first
        // reply already ends the list.
        if (mPage < lastPage) {
            mPage++;
        } else {
            recyclerView.setNoMore(true);
        }
    }

    @Override
    public void errorView(String msg, int code, String api) {
        // Both indicators are stopped because the failed request may have been a refresh or a
        // load-more.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // Rows already shown stay; only an empty list turns into the error view.
        if (ListUtils.isEmpty(mList)) {
            showNetErrorView();
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(mContext, msg);
        }
    }
}
