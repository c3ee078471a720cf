/*
 * Shows a paged list of device companies of product type "1", loaded through
 * DevicesListPresenter.queryDeviceList with five rows per page. The first page is requested when
 * the fragment becomes visible or resumes with an empty list, and on reload. Filter fields come
 * from the arguments and from event-bus messages 20, 23, 30 and 31, each of which restarts at page
 * 1. queryDeviceListView appends the returned DevicesBean rows as they are, posts a statistics
 * summary with code 4 and, during a keyword search, the total count with code 2. It then moves
 * mPage forward or turns load-more off.
 */
package com.common.module.ui.devices;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.common.module.R;
import com.common.module.bean.Province;
import com.common.module.bean.TypeItem;
import com.common.module.bean.devices.DeviceOtherCompanyBean;
import com.common.module.bean.devices.DevicesBean;
import com.common.module.bean.devices.DevicesCompanyBean;
import com.common.module.bean.devices.DevicesPageResult;
import com.common.module.bean.devices.DevicesStatistical;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.base.BaseEvent;
import com.common.module.ui.base.BaseFragment;
import com.common.module.ui.devices.adapter.CompanyZinvertDevicesListAdapter;
import com.common.module.ui.devices.contact.DevicesListContact;
import com.common.module.ui.devices.presenter.DevicesListPresenter;
import com.common.module.utils.ListUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.utils.UiSkipUtil;
import com.common.module.widget.FullyLinearLayoutManager;
import com.common.module.widget.refresh.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 集中式设备列表
 */
public class CompanyZinvertDevicesFragment extends BaseFragment implements View.OnClickListener,
        BaseAdapter.OnItemClickListener<DevicesBean>,
        XRecyclerView.LoadingListener,
        DevicesListContact.View {

    private XRecyclerView recyclerView;
    /**
     * Next page to request, counted from 1. The response handler sets it from the server and then
     * moves it forward for load-more.
     */
    private int mPage = 1;
    private TypeItem runStatusType, faultStatusType, onlineStatusType,lifeStatusType;
    private Province province;
    /**
     * No method here changes the product type. It is sent with every request and passed on to the
     * company devices screen.
     */
    private String keyWord,productType="1";
    private List<DevicesBean> mList;
    private DevicesListPresenter devicesListPresenter;
    private  DevicesStatistical devicesStatistical;
    private CompanyZinvertDevicesListAdapter companyZinvertDevicesListAdapter;
    FullyLinearLayoutManager manager;


    /**
     * The province goes under DATA2, which initBundleData reads as the city filter.
     */
    public static CompanyZinvertDevicesFragment newInstance(Province province) {
        Bundle args = new Bundle();
        args.putParcelable("DATA2", province);
        CompanyZinvertDevicesFragment fragment = new CompanyZinvertDevicesFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * The name goes under DATA here, not DATA3, and initBundleData reads it as the search keyword.
     */
    public static CompanyZinvertDevicesFragment newInstance(String name) {
        Bundle args = new Bundle();
        args.putString("DATA", name);
        CompanyZinvertDevicesFragment fragment = new CompanyZinvertDevicesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_devices;
    }

    @Override
    protected boolean isShowCommonErrorView() {
        return true;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected void initBundleData(Bundle arguments) {
        super.initBundleData(arguments);
        if(arguments!=null){
            this.keyWord=arguments.getString("DATA");
            this.province=arguments.getParcelable("DATA2");
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        devicesListPresenter=new DevicesListPresenter(this);
        //简单的写了LinearLayoutManager
        manager = new FullyLinearLayoutManager(getContext(), 1, false);
        recyclerView = (XRecyclerView) getView(R.id.recyclerView);
        recyclerView.setLayoutManager(manager);
        companyZinvertDevicesListAdapter =new CompanyZinvertDevicesListAdapter(getContext());
        recyclerView.setAdapter(companyZinvertDevicesListAdapter);
        companyZinvertDevicesListAdapter.setOnItemClickListener(this);
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);
        mList = new ArrayList<>();



        companyZinvertDevicesListAdapter.setOnOperationListener(new CompanyZinvertDevicesListAdapter.OnOperationListener() {
            @Override
            public void onBtnExpandClick(DevicesBean devicesBean, int position) {

                // Returns on an empty list so the position lookup below never indexes into
                // nothing.
                if(ListUtils.isEmpty(mList)){
                    return;
                }
                if(position < mList.size()){
                    mList.get(position).setExpand(!devicesBean.isExpand());
                    companyZinvertDevicesListAdapter.setDataList(mList);

                    // After a row collapses, the list scrolls to that row's position.
                    if(!mList.get(position).isExpand()){
                        recyclerView.smoothScrollToPosition(position);
                    }
                }
            }

            @Override
            public void onBtnCompanyDevices(DevicesBean devicesBean) {
                Bundle bundle=new Bundle();
                bundle.putString("DATA",devicesBean.getCompanyId());
                // The company id and this fragment's product type go under DATA and DATA2 for the
                // company devices screen.
                bundle.putString("DATA2",productType);
                UiSkipUtil.gotoCompanyDevices(mContext,bundle);

            }
        });

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if(isVisible){
            // A request is made only while nothing is loaded, so returning to this tab keeps the
            // rows already shown.
            if(ListUtils.isEmpty(mList)){
                showLoadingView();
                mPage=1;
                requestData();
            }
        }
    }

    private void requestData() {
        // The page size 5 here must match the divisor in the total page count below, or the last
        // page is judged wrongly.
        devicesListPresenter.queryDeviceList(mPage,5,productType,keyWord,
                runStatusType==null?null:runStatusType.getCode(),
                faultStatusType==null?null:faultStatusType.getCode(),
                onlineStatusType==null?null:onlineStatusType.getCode(),
                province==null?null:province.getCityCode()+"",
                lifeStatusType==null?null:lifeStatusType.getCode());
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
    public void onResume() {
        super.onResume();
        // Also loads on resume when the list is still empty, with the same reset to page 1.
        if(ListUtils.isEmpty(mList)){
            showLoadingView();
            mPage=1;
            requestData();
        }
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    /**
     * Unlike the visibility and resume paths, a reload always requests page 1, even when rows are
     * present.
     */
    @Override
    public void onReload() {
        super.onReload();
        showLoadingView();
        mPage=1;
        requestData();
    }

    @Override
    public void onItemClick(View view, DevicesBean devicesBean, int position) {

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(devicesStatistical!=null){
            if(!hidden){
                postEvent(devicesStatistical,4);
            }
        }
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        // Event 20 carries five filter values in order: run, fault and online status, then
        // province, then life status.
        if (20==            event.eventCode) {
            //状态选择
            runStatusType=(TypeItem)event.dataArray[0];
            faultStatusType=(TypeItem)event.dataArray[1];
            onlineStatusType=(TypeItem)event.dataArray[2];
            province = (Province) event.dataArray[3];
            lifeStatusType=(TypeItem)event.dataArray[4];

            if(isFragmentValid()){
                showWaitLoadingDialog("");
                mPage=1;
                requestData();
            }
        }else if (23==event.eventCode) {
            //城市筛选
            Province city = (Province) event.data;
            if (city != null) {
                if(province!=null){
                    // A city with the same name as the current province is ignored and no request
                    // is made.
                    if (city.getCityName().equals(province.getCityName())) {
                        return;//相同城市不刷新
                    }
                }
                province =city;
                if(isFragmentValid()) {
                    mPage = 1;
                    requestData();
                }
            }

        }else if(30==event.eventCode){
            //集中式型没有定位
            if(isFragmentValid()) {
                // Event 30 changes no filter here; it only requests page 1 again.
                mPage = 1;
                requestData();
            }

        }else if(31==event.eventCode){
            //重置位置
            if(isFragmentValid()) {
                // The province filter is kept as it is; the list is only reloaded from page 1.
                mPage = 1;
                requestData();
            }

        }
    }

    @Override
    public void queryDeviceListView(DevicesCompanyBean companyBean) {
        dismissDialog();
        showContentView();

        if(companyBean!=null&&companyBean.getPageResult()!=null){
            devicesStatistical=new DevicesStatistical();
            devicesStatistical.setCompanyName(companyBean.getCompanyName());
            devicesStatistical.setProvinceName(companyBean.getProvinceName());
            devicesStatistical.setTotalDeviceNum(companyBean.getTotalDeviceNum());
            devicesStatistical.setOnlineDeviceNum(companyBean.getOnlineDeviceNum());
            devicesStatistical.setOfflineDeviceNum(companyBean.getOfflineDeviceNum());
            devicesStatistical.setFaultDeviceNum(companyBean.getFaultDeviceNum());
            devicesStatistical.setAlarmDeviceNum(companyBean.getAlarmDeviceNum());
            postEvent(devicesStatistical,4);

            DevicesPageResult devicesPageResult=companyBean.getPageResult();
            // The page number is taken from the response, so the first-page check and the page
            // advance follow the server.
            mPage=devicesPageResult.getPageNo();
            int total=devicesPageResult.getTotalCount();
            // The total is posted with code 2 only when a keyword search is active.
            if(!TextUtils.isEmpty(keyWord)){
                postEvent(total,2);
            }
            List<DevicesBean> list=devicesPageResult.getData();
            if(mPage==1){
                // An empty first page shows the no-content view but goes on, so the list is still
                // cleared and the adapter refreshed.
                if(ListUtils.isEmpty(list)){
                    showNoContentView();
                }
                recyclerView.refreshComplete();
                mList.clear();
            }else {
                recyclerView.loadMoreComplete();
            }

            // Rows are added as they arrive. On page 1 this follows the clear, so the page
            // replaces the old list.
            mList.addAll(list);
            companyZinvertDevicesListAdapter.setDataList(mList);

            // Rounds up by the five rows asked per page. A total of 45 gives (45 + 4) / 5 = 9, and a
            // total of 0 gives 0, so load-more turns off.
            int totalPage = (total + 4) / 5;//总页数
            // Having received page 2 with a total of 12 (three pages) sets mPage to 3. Once mPage
            // reaches the total page count, load-more is switched off.
            if (mPage<totalPage) {
                mPage++;
            } else {
                recyclerView.setNoMore(true);
            }


        }

    }

    @Override
    public void queryOtherDeviceListView(DeviceOtherCompanyBean companyBean) {
        //不用管
    }

    @Override
    public void errorView(String msg,int code,String data) {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        dismissDialog();
        // Rows already loaded stay on screen after an error. The content view is switched to only
        // when the list is empty.
        if(ListUtils.isEmpty(mList)){
            showContentView();
        }
        if(!TextUtils.isEmpty(msg)){
            ToastUtils.show(mContext,msg);
        }
    }

}
