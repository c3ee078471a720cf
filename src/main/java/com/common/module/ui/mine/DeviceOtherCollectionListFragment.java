/*
 * Shows a paged list of collected devices grouped by company. Requests go through
 * DeviceCollectPresenter.queryOtherDeviceCollectList with the current page, a page size of 5, the
 * page type and the keyword. Results come back in queryOtherDeviceListView, which turns each
 * company's contracts into one flat device list with a title row before each contract. The page
 * counter restarts at 1 on resume, on refresh and on a type change from event 29; after each
 * response it is taken from the server and advanced while pages remain.
 */
package com.common.module.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.common.module.R;
import com.common.module.bean.devices.DeviceOtherCompanyBean;
import com.common.module.bean.devices.DeviceOtherContractBean;
import com.common.module.bean.devices.DeviceOtherContractListItem;
import com.common.module.bean.devices.DeviceOtherPageResult;
import com.common.module.bean.devices.Devices;
import com.common.module.bean.devices.DevicesBean;
import com.common.module.bean.devices.DevicesCompanyBean;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.base.BaseEvent;
import com.common.module.ui.base.BaseFragment;
import com.common.module.ui.devices.adapter.CompanyOtherDevicesListAdapter;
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
public class DeviceOtherCollectionListFragment extends BaseFragment implements View.OnClickListener,BaseAdapter.OnItemClickListener<DevicesBean>,
        XRecyclerView.LoadingListener , DeviceCollectContact.View{
    /**
     * Next page to request; overwritten by the response's pageNo and then advanced.
     */
    private int mPage = 1;
    /**
     * Sent with each request and used again for the page count.
     */
    private int mPageSize = 5;
    private XRecyclerView recyclerView;
    private CompanyOtherDevicesListAdapter companyOtherDevicesListAdapter;
    private List<DevicesBean> mList;
    private FullyLinearLayoutManager manager;
    private DeviceCollectPresenter deviceCollectPresenter;
    private String keyWord;
    /**
     * Taken from the "DATA2" argument and sent to the presenter as a decimal string.
     */
    private int CURRENT_PAGE_TYPE = 0;

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_devices;
    }

    public static DeviceOtherCollectionListFragment newInstance(String keyWord, int type) {
        Bundle args = new Bundle();
        args.putString("DATA", keyWord);
        args.putInt("DATA2", type);
        DeviceOtherCollectionListFragment fragment = new DeviceOtherCollectionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected boolean isShowCommonErrorView() {
        return true;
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
        manager = new FullyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView = (XRecyclerView)getView(R.id.recyclerView);
        recyclerView.setLayoutManager(manager);
        companyOtherDevicesListAdapter = new CompanyOtherDevicesListAdapter(getContext());
        recyclerView.setAdapter(companyOtherDevicesListAdapter);
        companyOtherDevicesListAdapter.setOnItemClickListener(this);
        recyclerView.setLoadingListener(this);
        // Pull-to-refresh calls onRefresh and scrolling to the end calls onLoadMore.
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);

        mList = new ArrayList<>();

        companyOtherDevicesListAdapter.setOnOperationListener(new CompanyOtherDevicesListAdapter.OnOperationListener() {
            @Override
            public void onBtnExpandClick(DevicesBean model, int position) {
                // Ignores positions past the end of mList; toggles the expand flag and passes the
                // whole list again to redraw it.
                if (position < mList.size()) {
                    mList.get(position).setExpand(!model.isExpand());
                    companyOtherDevicesListAdapter.setDataList(mList);
                }
            }

            @Override
            public void onBtnCompanyDevices(DevicesBean model) {
                Bundle bundle = new Bundle();
                // The company id goes under "DATA" to the company detail screen.
                bundle.putString("DATA", model.getCompanyId());
                UiSkipUtil.gotoCompanyDetail(mContext,bundle);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, so the list is rebuilt from scratch.
        mPage = 1;
        requestData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
        }
    }

    private void requestData(){
        deviceCollectPresenter.queryOtherDeviceCollectList(mPage, mPageSize, CURRENT_PAGE_TYPE + "",keyWord);
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // Uses mPage as already advanced by the last response; nothing is added here.
        requestData();
    }

    @Override
    public void onMessageEvent(BaseEvent baseEvent){
        super.onMessageEvent(baseEvent);
        int eventCode = baseEvent.eventCode;
        if (29 == eventCode){
            String type = (String) baseEvent.data;
            // Event 29 carries the new type as a string; null or empty is ignored, and a new type
            // restarts at page 1.
            if (!TextUtils.isEmpty(type)){
                CURRENT_PAGE_TYPE = Integer.parseInt(type);
                mPage = 1;
                requestData();
            }
        }
    }

    @Override
    public void onItemClick(View view, DevicesBean item, int position) {
    }

    @Override
    public void queryOtherDeviceListView(DeviceOtherCompanyBean bean) {
        dismissDialog();
        showContentView();

        if (bean != null && bean.getPageResult() != null) {
            DeviceOtherPageResult pageResult = bean.getPageResult();
            // The server's page number replaces the local counter, so the load-more request
            // follows the server.
            mPage = pageResult.getPageNo();
            int totalCount = pageResult.getTotalCount();

            List<DeviceOtherContractBean> list = pageResult.getData();

            // On page 1 the list is cleared first. An empty first page shows the no-content view
            // and returns before the adapter update and the paging step, so setNoMore is not
            // called.
            if (mPage == 1) {
                recyclerView.refreshComplete();
                mList.clear();
                if (ListUtils.isEmpty(list)){
                    showNoContentView();
                    return;
                }
                showContentView();
            } else {
                recyclerView.loadMoreComplete();
            }

            // Later pages append to mList rather than replacing it.
            for (int i = 0; i < list.size(); i++){
                DeviceOtherContractBean contractBean = list.get(i);

                // Companies with no contracts get no entry at all.
                if (contractBean == null || ListUtils.isEmpty(contractBean.getContractList())){
                    continue;
                }

                DevicesBean devicesBean = new DevicesBean();
                devicesBean.setCompanyId(contractBean.getCompanyId());
                devicesBean.setCompanyName(contractBean.getCompanyName());
                devicesBean.setTotalDeviceNum(contractBean.getTotalDeviceNum());
                List<Devices> deviceList = new ArrayList<>();

                for (int j =0; j < contractBean.getContractList().size(); j++){
                    DeviceOtherContractListItem item = contractBean.getContractList().get(j);
                    // 合同标题行
                    Devices devicesTitle = new Devices();
                    // Item type 1 marks a contract title row, which holds the contract number in
                    // its contract id; that contract's device rows follow it.
                    devicesTitle.setItemType(1);
                    devicesTitle.setContractId(item.getContractSn());

                    deviceList.add(devicesTitle);
                    deviceList.addAll(item.getDeviceList());

                }
                devicesBean.setDeviceList(deviceList);
                mList.add(devicesBean);
            }
            companyOtherDevicesListAdapter.setDataList(mList);

            // Example: with five per page, totalCount 45 gives (45 + 4) / 5 = 9 pages; totalCount 40
            // gives 8. When mPage reaches pageCount, loading more is turned off.
            int pageCount = (totalCount + mPageSize - 1) / mPageSize;
            if (mPage < pageCount) {
                mPage++;
            } else {
                recyclerView.setNoMore(true);
            }
        }

    }

    @Override
    public void queryDeviceCollectListView(DevicesCompanyBean bean) {

    }

    @Override
    public void errorView(String msg, int code, String errorCode) {
        // Ends whichever loading indicator is running; the list already shown stays unchanged.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        if (!TextUtils.isEmpty(msg)){
            ToastUtils.show(mContext, msg);
        }
    }
}
