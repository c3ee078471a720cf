/*
 * Shows a paged list of collected devices per company, loaded through
 * DeviceCollectPresenter.queryDeviceCollectList with a fixed page size of 20. The response in
 * queryDeviceCollectListView is appended to mList as returned. The page counter follows the
 * server's page number and advances while pages remain, and it restarts at 1 on resume, refresh
 * and reload. An error switches to the network error view, and onReload shows the loading view and
 * starts again from page 1.
 */
package com.common.module.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.common.module.R;
import com.common.module.bean.devices.DeviceOtherCompanyBean;
import com.common.module.bean.devices.DevicesBean;
import com.common.module.bean.devices.DevicesCompanyBean;
import com.common.module.bean.devices.DevicesPageResult;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.base.BaseFragment;
import com.common.module.ui.devices.adapter.CompanyZinvertDevicesListAdapter;
import com.common.module.ui.mine.contact.DeviceCollectContact;
import com.common.module.ui.mine.presenter.DeviceCollectPresenter;
import com.common.module.utils.ListUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.utils.UiSkipUtil;
import com.common.module.widget.FullyLinearLayoutManager;
import com.common.module.widget.refresh.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：收藏设备列表
 */
public class DeviceZinvertCollectionListFragment extends BaseFragment implements BaseAdapter.OnItemClickListener<DevicesBean>,
        XRecyclerView.LoadingListener , DeviceCollectContact.View {
    private int mPage = 1;
    private XRecyclerView recyclerView;
    private CompanyZinvertDevicesListAdapter companyZinvertDevicesListAdapter;
    private List<DevicesBean> mList;
    FullyLinearLayoutManager manager;
    private DeviceCollectPresenter deviceCollectPresenter;
    private String keyWord;
    /**
     * Stays 1 only when no argument bundle exists; a bundle without "DATA2" makes getInt return 0.
     */
    private int CURRENT_PAGE_TYPE = 1;

    public DeviceZinvertCollectionListFragment() {
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    protected boolean isShowCommonErrorView() {
        return true;
    }

    public static DeviceZinvertCollectionListFragment newInstance(String keyWord, int type) {
        Bundle args = new Bundle();
        args.putString("DATA", keyWord);
        args.putInt("DATA2", type);
        DeviceZinvertCollectionListFragment fragment = new DeviceZinvertCollectionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        if (bundle != null){
            keyWord = bundle.getString("DATA");
            CURRENT_PAGE_TYPE = bundle.getInt("DATA2");
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        deviceCollectPresenter = new DeviceCollectPresenter(this);
        manager = new FullyLinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView = (XRecyclerView)getView(R.id.recyclerView);
        recyclerView.setLayoutManager(manager);
        companyZinvertDevicesListAdapter = new CompanyZinvertDevicesListAdapter(mContext);
        recyclerView.setAdapter(companyZinvertDevicesListAdapter);
        companyZinvertDevicesListAdapter.setOnItemClickListener(this);
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);

        mList = new ArrayList<>();

        companyZinvertDevicesListAdapter.setOnOperationListener(new CompanyZinvertDevicesListAdapter.OnOperationListener() {
            @Override
            public void onBtnExpandClick(DevicesBean model, int position) {
                if (position < mList.size()) {
                    mList.get(position).setExpand(!model.isExpand());
                    companyZinvertDevicesListAdapter.setDataList(mList);
                }
            }

            @Override
            public void onBtnCompanyDevices(DevicesBean model) {
                Bundle bundle = new Bundle();
                bundle.putString("DATA", model.getCompanyId());
                // The page type goes along as a string under "DATA2" so the company devices screen
                // gets the same type.
                bundle.putString("DATA2", CURRENT_PAGE_TYPE + "");
                UiSkipUtil.gotoCompanyDevices(mContext,bundle);
            }
        });
        // The loading view stays until the first response or error replaces it.
        showLoadingView();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPage = 1;
        requestData();
    }

    @Override
    public void onReload() {
        // Shows the loading view again and restarts from page 1.
        super.onReload();
        mPage = 1;
        showLoadingView();
        requestData();
    }

    private void requestData(){
        // The page size 20 is fixed here and has to match the 19 and 20 in the page-count step.
        deviceCollectPresenter.queryDeviceCollectList(mPage, 20, CURRENT_PAGE_TYPE + "",keyWord);
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        requestData();
    }

    @Override
    public void onItemClick(View view, DevicesBean item, int position) {
    }

    @Override
    public void queryDeviceCollectListView(DevicesCompanyBean bean) {
        if (bean != null && bean.getPageResult() != null) {
            DevicesPageResult pageResult = bean.getPageResult();
            // The server's page number replaces the local counter.
            mPage = pageResult.getPageNo();
            int totalCount = pageResult.getTotalCount();
            List<DevicesBean> list = pageResult.getData();
            if (mPage == 1) {
                //判断是否加载出数据
                if (ListUtils.isEmpty(list)){
                    showNoContentView();
                } else {
                    showContentView();
                }
                recyclerView.refreshComplete();
                mList.clear();
            } else {
                recyclerView.loadMoreComplete();
            }
            // A null data list adds nothing; otherwise rows are appended as returned.
            if (list != null) {
                mList.addAll(list);
            }
            companyZinvertDevicesListAdapter.setDataList(mList);

            // Example: totalCount 45 gives (45 + 19) / 20 = 3, so pages 1 to 3 load; totalCount 40
            // gives 2.
            int pageCount = (totalCount + 19) / 20;
            if (mPage < pageCount) {
                mPage++;
            } else {
                recyclerView.setNoMore(true);
            }
        }
    }

    @Override
    public void queryOtherDeviceListView(DeviceOtherCompanyBean bean) {

    }

    @Override
    public void errorView(String msg, int code, String errorCode) {
        // Any error replaces the content with the network error view; the refresh and load-more
        // indicators are not told to finish here.
        showNetErrorView();
        if (!TextUtils.isEmpty(msg)){
            ToastUtils.show(mContext, msg);
        }
    }
}
