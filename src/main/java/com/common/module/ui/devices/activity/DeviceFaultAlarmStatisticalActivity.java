/*
 * Lists a device's fault or alarm statistics page by page, under a header with the device's
 * contract number, factory number and customer name. initView binds the views, asks
 * DevicesInfoPresenter for the device details and requests page 1 of type 1. Two tabs switch
 * FAULT_ALARM_TYPE between 1 and 2 and restart from page 1. mPage is shared state: requestData
 * sends it, each response overwrites it with the page number it echoes, and it is then advanced by
 * one when more pages remain, so onLoadMore can send it unchanged. A page-1 response rebuilds
 * mList, starting with an empty placeholder item, while later pages are appended to it.
 */
package com.common.module.ui.devices.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.module.R;
import com.common.module.bean.devices.DeviceFaultAlarmStatisticalBean;
import com.common.module.bean.devices.DeviceFaultAlarmStatisticalItem;
import com.common.module.bean.devices.DevicesBaseInfoBean;
import com.common.module.bean.devices.DevicesInfo;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.base.activity.LoadingActivity;
import com.common.module.ui.devices.adapter.DeviceFaultAlarmStatistivalListAdapter;
import com.common.module.ui.devices.contact.DeviceFaultAlarmStatisticalContact;
import com.common.module.ui.devices.contact.DevicesInfoContact;
import com.common.module.ui.devices.presenter.DeviceFaultAlarmStatisticalPresenter;
import com.common.module.ui.devices.presenter.DevicesInfoPresenter;
import com.common.module.utils.ListUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.widget.refresh.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 故障信息统计
 */
public class DeviceFaultAlarmStatisticalActivity extends LoadingActivity
        implements View.OnClickListener, BaseAdapter.OnItemClickListener<DeviceFaultAlarmStatisticalItem>,
        XRecyclerView.LoadingListener, DeviceFaultAlarmStatisticalContact.View, DevicesInfoContact.View {

    private String deviceId;
    private TextView tv_contact_no;
    private TextView tv_factory_number;
    private TextView tv_company_name;
    private TextView tv_devices_fault;
    private TextView tv_devices_alarm;
    private XRecyclerView recyclerView;
    private DeviceFaultAlarmStatistivalListAdapter adapter;
    private DeviceFaultAlarmStatisticalPresenter deviceFaultAlarmStatisticalPresenter;//数据获取
    /**
     * The list handed to the adapter; after any page-1 response its first entry is an empty
     * placeholder item.
     */
    private List<DeviceFaultAlarmStatisticalItem> mList;
    /**
     * One-based page to request next; it is reset to 1 on refresh or tab change and advanced only
     * in the response handler.
     */
    private int mPage = 1;
    private int mPageSize = 20;
    /**
     * Sent with every request; clicks on the two tabs switch it between 1 and 2.
     */
    private int FAULT_ALARM_TYPE = 1;//1-故障，2-警告

    private DevicesInfoPresenter devicesInfoPresenter;


    @Override
    protected int getViewLayout() {
        return R.layout.activity_device_fault_alarm_statistical;
    }

    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        if(bundle!=null){
            deviceId = bundle.getString("DATA");
        }
    }

    @Override
    protected void initView(Bundle bundle) {
        deviceFaultAlarmStatisticalPresenter = new DeviceFaultAlarmStatisticalPresenter(this);
        devicesInfoPresenter = new DevicesInfoPresenter(this);
        setCenterTitle(R.string.device_fault_alarm_statistival_title);
        setBackArrowVisable(View.VISIBLE);
        tv_contact_no = getView(R.id.tv_contact_no);//合同编号
        tv_factory_number = getView(R.id.tv_factory_number);//出厂编号
        tv_company_name = getView(R.id.tv_company_name);//客户名称
        tv_devices_fault = getView(R.id.tv_devices_fault);
        tv_devices_fault.setOnClickListener(this);
        tv_devices_alarm = getView(R.id.tv_devices_alarm);
        tv_devices_alarm.setOnClickListener(this);
        recyclerView = getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new DeviceFaultAlarmStatistivalListAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);//加载更多
        recyclerView.setPullRefreshEnabled(true);//下拉刷新
        mList = new ArrayList<>();
        // The header details and the first list page are requested independently for the same
        // deviceId.
        devicesInfoPresenter.getDevicesInfo(deviceId);
        requestData();
    }
    private void requestData(){
        deviceFaultAlarmStatisticalPresenter.getFaultAlarmDeviceAnalysisList(deviceId,FAULT_ALARM_TYPE,mPage,mPageSize);
    }


    @Override
    public void onRefresh() {
        // Only the page is reset here; the list is cleared when the page-1 response arrives, so
        // old rows stay visible until then.
        mPage = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The page is not incremented here, because the previous response already advanced mPage
        // to the next page.
        requestData();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_devices_fault:
                // Tapping the tab that is already selected re-requests only while mList is empty.
                // This can only happen before any page-1 response has arrived, since every such
                // response adds the placeholder item.
                if(FAULT_ALARM_TYPE!=1||ListUtils.isEmpty(mList)){
                    // Both tabs are reset to the unselected style before the tapped one is
                    // highlighted.
                    clearBtnbg();
                    FAULT_ALARM_TYPE = 1;
                    tv_devices_fault.setTextColor(getResources().getColor(R.color.color_ffffff));
                    tv_devices_fault.setBackgroundResource(R.drawable.search_result_tab_select_bg);
                    mPage = 1;
                    requestData();
                }
                break;
            case R.id.tv_devices_alarm:
                if(FAULT_ALARM_TYPE!=2||ListUtils.isEmpty(mList)){
                    clearBtnbg();
                    FAULT_ALARM_TYPE = 2;
                    tv_devices_alarm.setTextColor(getResources().getColor(R.color.color_ffffff));
                    tv_devices_alarm.setBackgroundResource(R.drawable.search_result_tab_select_bg);
                    mPage = 1;
                    requestData();
                }
                break;
                default:
                    break;

        }
    }

    private void clearBtnbg(){
        tv_devices_fault.setTextColor(getResources().getColor(R.color.color_9BA1B5));
        tv_devices_fault.setBackgroundColor(getResources().getColor(R.color.color_00000000));
        tv_devices_alarm.setTextColor(getResources().getColor(R.color.color_9BA1B5));
        tv_devices_alarm.setBackgroundColor(getResources().getColor(R.color.color_00000000));
    }
    @Override
    public void getFaultAlarmDeviceAnalysisListView(DeviceFaultAlarmStatisticalBean deviceFaultAlarmStatisticalBean) {
        if(deviceFaultAlarmStatisticalBean!=null){
            // The page number echoed by the server replaces the local one, so the bookkeeping
            // below follows the page actually returned.
            mPage = deviceFaultAlarmStatisticalBean.getPageNo();
            int allPage =  deviceFaultAlarmStatisticalBean.getTotalCount();
            List<DeviceFaultAlarmStatisticalItem> list = deviceFaultAlarmStatisticalBean.getData();
            // Any page-1 reply, including one caused by a tab switch, ends the refresh indicator
            // and rebuilds the list from the placeholder item.
            if (mPage == 1) {
                recyclerView.refreshComplete();
                mList.clear();
                DeviceFaultAlarmStatisticalItem simpleDevicesBean = new DeviceFaultAlarmStatisticalItem();
                mList.add(simpleDevicesBean);//header
            } else {
                recyclerView.loadMoreComplete();//加载提示结束
            }
            mList.addAll(list);
            adapter.setDataList(mList);
            // A total of 45 gives (45 + 19) / 20 = 3 pages. This uses the fixed 20, not mPageSize.
            int pageSize = (allPage+19)/20;
            // For a total of 45, after page 2 arrives mPage becomes 3. After page 3 arrives, 3 is
            // not less than 3, so no-more is set and mPage stays at 3.
            if (mPage < pageSize) {
                mPage += 1;
            } else {
                recyclerView.setNoMore(true);//设置列表没有数据了
            }
        }
    }

    @Override
    public void getDevicesInfoView(DevicesInfo deviceInfo) {
        // A null result leaves the three header fields unchanged.
        if(deviceInfo!=null){
            tv_contact_no.setText(deviceInfo.getContractId());
            tv_factory_number.setText(deviceInfo.getFactoryNumber());
            tv_company_name.setText(deviceInfo.getApplicationCompanyName());
        }
    }

    @Override
    public void getDevicesBaseInfoView(DevicesBaseInfoBean devicesBaseInfoBean) {

    }

    @Override
    public void onItemClick(View view, DeviceFaultAlarmStatisticalItem data, int position) {
    }

    @Override
    public void errorView(String msg, int code, String curTime) {
        // The content view stays in place rather than the error page, so rows already loaded
        // remain visible after a failed page.
        showContentView();
        // mPage picks which indicator to stop: after the first success it is already 2 or more, so
        // a later failure ends load-more, while onRefresh sets it back to 1 before its request.
        if (mPage == 1) {
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
        }
        if(!TextUtils.isEmpty(msg)){
            ToastUtils.show(mContext,msg);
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
