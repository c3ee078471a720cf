/*
 * Shows a paged list of companies, each carrying its contracts and their devices, loaded through
 * DevicesListPresenter.queryOtherDeviceList. Filters come from the construction arguments and from
 * event-bus messages. Each filter change sets mPage back to 1 and calls requestData again. The
 * presenter answers through queryOtherDeviceListView, which flattens every contract into a header
 * row followed by its devices, posts a statistics summary with code 4, and then either moves mPage
 * forward or turns load-more off. mPage is shared by the request and response paths, so the next
 * onLoadMore asks for the page after the one last received.
 */
package com.common.module.ui.devices;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.common.module.R;
import com.common.module.bean.Province;
import com.common.module.bean.TypeItem;
import com.common.module.bean.devices.DeviceOtherCompanyBean;
import com.common.module.bean.devices.DeviceOtherContractBean;
import com.common.module.bean.devices.DeviceOtherContractListItem;
import com.common.module.bean.devices.DeviceOtherPageResult;
import com.common.module.bean.devices.Devices;
import com.common.module.bean.devices.DevicesBean;
import com.common.module.bean.devices.DevicesCompanyBean;
import com.common.module.bean.devices.DevicesStatistical;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.base.BaseEvent;
import com.common.module.ui.base.BaseFragment;
import com.common.module.ui.devices.adapter.CompanyOtherDevicesListAdapter;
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
 * 外电设备列表
 */
public class CompanyOtherDevicesFragment extends BaseFragment implements View.OnClickListener,
        BaseAdapter.OnItemClickListener<DevicesBean>,
        XRecyclerView.LoadingListener,
        DevicesListContact.View {

    private XRecyclerView recyclerView;
    /**
     * Page to request next, counted from 1. A refresh or a filter change sets it to 1. A response
     * sets it to the returned page, then to the page after that unless the last page was reached.
     */
    private int mPage = 1;
    /**
     * Used both as the requested page size and as the divisor for the total page count, so one
     * value keeps the two in step.
     */
    private int mPageSize = 5;
    private TypeItem runStatusType, faultStatusType, onlineStatusType,lifeStatusType;
    private Province province;
    /**
     * Product type defaults to "2". The DATA4 argument, setProductType or event 27 can replace it.
     * A null keyword or filter is sent as no filter.
     */
    private String keyWord,productType="2";
    private List<DevicesBean> mList;
    private DevicesListPresenter devicesListPresenter;
    /**
     * Summary built from the last successful response. It stays null until then and is posted
     * again when the fragment is shown.
     */
    private  DevicesStatistical devicesStatistical;
    private FullyLinearLayoutManager manager;
    private CompanyOtherDevicesListAdapter companyOtherDevicesListAdapter;


    /**
     * Only stores the type for the next request; it does not start a request by itself.
     */
    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * initBundleData reads DATA2 back as the province filter and DATA4 as the product type.
     */
    public static CompanyOtherDevicesFragment newInstance(Province province,String productType) {
        Bundle args = new Bundle();
        args.putParcelable("DATA2", province);
        args.putString("DATA4",productType);
        CompanyOtherDevicesFragment fragment = new CompanyOtherDevicesFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * The name is stored under DATA3, which initBundleData reads as the search keyword.
     */
    public static CompanyOtherDevicesFragment newInstance(String name,String productType) {
        Bundle args = new Bundle();
        args.putString("DATA3", name);
        args.putString("DATA4",productType);
        CompanyOtherDevicesFragment fragment = new CompanyOtherDevicesFragment();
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
        // With null arguments the defaults stay: no province, no keyword, product type "2". A
        // missing DATA2 or DATA3 key leaves that filter null.
        if(arguments!=null){
            this.province=arguments.getParcelable("DATA2");
            this.keyWord=arguments.getString("DATA3");

            // The containsKey check keeps the "2" default when no product type was passed.
            if(arguments.containsKey("DATA4")){
                this.productType=arguments.getString("DATA4");
            }
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The presenter reports back to this fragment through queryOtherDeviceListView and
        // errorView.
        devicesListPresenter=new DevicesListPresenter(this);

        // 1 = vertical orientation
        manager = new FullyLinearLayoutManager(getContext(), 1, false);
        recyclerView = (XRecyclerView) getView(R.id.recyclerView);
        recyclerView.setLayoutManager(manager);

        companyOtherDevicesListAdapter =new CompanyOtherDevicesListAdapter(getContext());
        recyclerView.setAdapter(companyOtherDevicesListAdapter);
        companyOtherDevicesListAdapter.setOnItemClickListener(this);
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);
        // mList must exist before onFragmentVisibleChange or any response reads it, so initView
        // has to run first.
        mList = new ArrayList<>();

        companyOtherDevicesListAdapter.setOnOperationListener(new CompanyOtherDevicesListAdapter.OnOperationListener() {
            @Override
            public void onBtnExpandClick(DevicesBean devicesBean, int position) {
                // The bounds check ignores positions that no longer exist in mList. The expand
                // flag is flipped from the clicked bean's own state, and the whole list is handed
                // back to the adapter so it redraws.
                if(position < mList.size()){
                    mList.get(position).setExpand(!devicesBean.isExpand());
                    companyOtherDevicesListAdapter.setDataList(mList);
                }
            }

            @Override
            public void onBtnCompanyDevices(DevicesBean devicesBean) {
                Bundle bundle=new Bundle();
                // The company id goes under DATA for the company detail screen.
                bundle.putString("DATA",devicesBean.getCompanyId());
                UiSkipUtil.gotoCompanyDetail(mContext,bundle);
            }
        });

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if(isVisible){
            // A request is made only while the list is empty, so showing this fragment again after
            // data has loaded does not fetch again.
            if(ListUtils.isEmpty(mList)){
                showLoadingView();
                mPage=1;
                requestData();
            }
        }
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }


    /**
     * Each unset filter is sent as null. The province's city code is turned into a String by
     * concatenation.
     */
    private void requestData() {
        devicesListPresenter.queryOtherDeviceList(mPage,mPageSize,productType,keyWord,
                runStatusType==null?null:runStatusType.getCode(),
                faultStatusType==null?null:faultStatusType.getCode(),
                onlineStatusType==null?null:onlineStatusType.getCode(),
                province==null?null:province.getCityCode()+"",
                lifeStatusType==null?null:lifeStatusType.getCode());
    }

    @Override
    public void onItemClick(View view, DevicesBean devicesBean, int position) {
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // Uses mPage as already moved forward by the last response, so this asks for the following
        // page.
        requestData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Posts the last summary again when the fragment is shown. Nothing is posted before the
        // first successful response.
        if(devicesStatistical!=null){
            if(!hidden){
                postEvent(devicesStatistical, 4);
            }
        }
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        // Event 28 carries five values in order: run, fault and online status, then province, then
        // life status. It replaces the province set by any earlier city event.
        if (28==event.eventCode) {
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

        }else if(27==event.eventCode){
            //选择产品类型
            String type=(String) event.data;
            // An empty type is ignored. Otherwise the type is applied and the first page is
            // requested without the isFragmentValid check.
            if(!TextUtils.isEmpty(type)){
                productType=type;
                mPage = 1;
                requestData();
            }

        }else if(31==event.eventCode){
            //重置位置
            if(isFragmentValid()) {
            // Event 31 drops the province filter and reloads from page 1.
            province=null;
            mPage = 1;
            requestData();
            }

        }
    }

    @Override
    public void queryDeviceListView(DevicesCompanyBean companyBean) {
        //不用管
    }

    @Override
    public void queryOtherDeviceListView(DeviceOtherCompanyBean companyBean) {
        // Closes the wait dialog opened for event 28 before any result is checked. If the bean or
        // its page result is null, nothing else changes.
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
            postEvent(devicesStatistical, 4);

            DeviceOtherPageResult devicesPageResult=companyBean.getPageResult();
            // The page number is taken from the server, so the first-page and last-page checks
            // below follow what actually came back.
            mPage=devicesPageResult.getPageNo();
            int total=devicesPageResult.getTotalCount();
            List<DeviceOtherContractBean> list=devicesPageResult.getData();
            // Page 1 replaces the list, and an empty first page shows the no-content view and
            // returns early. Later pages only stop the load-more spinner and append.
            if(mPage==1){
                recyclerView.refreshComplete();
                mList.clear();
                if(ListUtils.isEmpty(list)){
                    showNoContentView();
                    return;
                }
                showContentView();
            }else {
                recyclerView.loadMoreComplete();
            }

            // Company entries that are null or have no contracts are skipped and add no row.
            for(int i=0;i<list.size();i++){
                DeviceOtherContractBean contractBean=list.get(i);
                if(contractBean!=null&&!ListUtils.isEmpty(contractBean.getContractList())){

                    DevicesBean deviceCompany=new DevicesBean();
                    deviceCompany.setCompanyId(contractBean.getCompanyId());
                    deviceCompany.setCompanyName(contractBean.getCompanyName());
                    deviceCompany.setTotalDeviceNum(contractBean.getTotalDeviceNum());
                    List<Devices> deviceList=new ArrayList<>();


                    // Flattens the contracts into one list. Contracts A with devices d1 and d2,
                    // and B with d3, give: header A, d1, d2, header B, d3, which is five entries.
                    for (int j = 0; j < contractBean.getContractList().size(); j++) {
                        DeviceOtherContractListItem contract = (DeviceOtherContractListItem) contractBean.getContractList().get(j);
                        // contract header row followed by its devices
                        Devices devices = new Devices();
                        // Item type 1 marks a contract header row. Device rows keep the types the
                        // server gave them.
                        devices.setItemType(1);
                        devices.setContractId(contract.getContractSn());
                        deviceList.add(devices);
                        deviceList.addAll(contract.getDeviceList());
                    }

                    deviceCompany.setDeviceList(deviceList);

                    mList.add(deviceCompany);
                }

            }

            companyOtherDevicesListAdapter.setDataList(mList);

            // Rounds up by the requested page size. A total of 45 with five rows per page gives
            // 9, and a total of 40 gives 8.
            int totalPage = (total + mPageSize - 1) / mPageSize;//总页数
            // Having received page 3 of 9 sets mPage to 4 for the next load-more. On the last
            // page, or when the total is 0, load-more is switched off.
            if (mPage<totalPage) {
                mPage++;
            } else {
                recyclerView.setNoMore(true);
            }


        }

    }

    @Override
    public void errorView(String msg,int code,String data) {
        // Always switches to the network error view and stops both spinners. mPage is left
        // unchanged, so a retry asks for the same page.
        showNetErrorView();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();

        if(!TextUtils.isEmpty(msg)){
            ToastUtils.show(mContext,msg);
        }
    }
}
