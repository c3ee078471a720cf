/*
 * Shows one contract's fields and the devices under it, for the contract id passed in DATA.
 * requestData shows the loading view and fires two presenter calls together: the detail fills the
 * text fields, and the device list fills the adapter. Each callback, and errorView, calls
 * showContentView, so the first reply to arrive reveals the screen and the other fills in later.
 * Tapping a device opens its detail screen with the device id as DATA.
 */
package com.common.module.ui.devices.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.module.R;
import com.common.module.bean.devices.Contract;
import com.common.module.bean.devices.ContractDevices;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.base.activity.LoadingActivity;
import com.common.module.ui.devices.adapter.ContractDevicesListAdapter;
import com.common.module.ui.devices.contact.ContractDetailContact;
import com.common.module.ui.devices.presenter.ContractDetailPresenter;
import com.common.module.utils.ListUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.utils.UiSkipUtil;
import com.common.module.widget.refresh.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类概要描述：合同详情
 */
public class ContractDetailActivity extends LoadingActivity implements View.OnClickListener, BaseAdapter.OnItemClickListener<ContractDevices>, ContractDetailContact.View {

    private String contractId;
    private XRecyclerView recyclerView;
    private ContractDevicesListAdapter contractListAdapter;
    /**
     * Backing list handed to the adapter; its contents are replaced wholesale when a non-empty
     * device list arrives.
     */
    private List<ContractDevices> mList;
    private ContractDetailPresenter contractDetailPresenter;


    private TextView tv_contractName;
    private TextView tv_contractId;
    private TextView tv_applicationCompanyName;
    private TextView tv_oem;
    private TextView tv_oemCompany;
    private TextView tv_factoryAddress;
    private TextView tv_setsNumber;
    private TextView tv_debugControl;
    private TextView tv_factoryPhone;
    private TextView tv_areaPic;
    private TextView tv_customerContact;
    private TextView tv_salesPic;
    private TextView tv_picPhone;
    private TextView tv_afterSaleAreaName;
    private TextView tv_provinceName;
    private TextView tv_projectIndustryName;
    private TextView tv_serviceStatusName;
    private TextView tv_serviceDisclosure;
    private TextView tv_guaranteePeriodItem;
    private TextView tv_paymentTerm;


    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        if (bundle != null) {
            contractId = bundle.getString("DATA");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        contractDetailPresenter = new ContractDetailPresenter(this);
        setCenterTitle(R.string.contract_detail_title);
        setBackArrowVisable(0);

        tv_contractName = (TextView) getView(R.id.tv_contractName);
        tv_contractId = (TextView) getView(R.id.tv_contractId);
        tv_applicationCompanyName = (TextView) getView(R.id.tv_applicationCompanyName);
        tv_oem = (TextView) getView(R.id.tv_oem);
        tv_oemCompany = (TextView) getView(R.id.tv_oemCompany);
        tv_factoryAddress = (TextView) getView(R.id.tv_factoryAddress);
        tv_setsNumber = (TextView) getView(R.id.tv_setsNumber);
        tv_debugControl = (TextView) getView(R.id.tv_debugControl);
        tv_factoryPhone = (TextView) getView(R.id.tv_factoryPhone);
        tv_areaPic = (TextView) getView(R.id.tv_areaPic);
        tv_customerContact = (TextView) getView(R.id.tv_customerContact);
        tv_salesPic = (TextView) getView(R.id.tv_salesPic);
        tv_picPhone = (TextView) getView(R.id.tv_picPhone);
        tv_afterSaleAreaName = (TextView) getView(R.id.tv_afterSaleAreaName);
        tv_provinceName = (TextView) getView(R.id.tv_provinceName);
        tv_projectIndustryName = (TextView) getView(R.id.tv_projectIndustryName);
        tv_serviceStatusName = (TextView) getView(R.id.tv_serviceStatusName);
        tv_serviceDisclosure = (TextView) getView(R.id.tv_serviceDisclosure);
        tv_guaranteePeriodItem = (TextView) getView(R.id.tv_guaranteePeriodItem);
        tv_paymentTerm = (TextView) getView(R.id.tv_paymentTerm);

        recyclerView = (XRecyclerView) getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        contractListAdapter = new ContractDevicesListAdapter(this);
        recyclerView.setAdapter(contractListAdapter);
        contractListAdapter.setOnItemClickListener(this);
        // Paging and pull-to-refresh are off because the whole device list arrives in one
        // response.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        // Created before requestData so the list callback always has a list to fill.
        mList = new ArrayList<>();

        requestData();
    }


    private void requestData() {
        // One loading view covers both requests below; it is ended by whichever reply comes back
        // first.
        showLoadingView();
        contractDetailPresenter.getContractDetail(contractId);
        contractDetailPresenter.getContractDevicesList(contractId);
    }


    @Override
    public void onItemClick(View view, ContractDevices bean, int position) {
        Bundle bundle = new Bundle();
        // The device id goes under the same DATA key that this screen reads its own id from.
        bundle.putString("DATA",bean.getDeviceId());
        UiSkipUtil.gotoDevicesDetail(mContext,bundle);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {


        }
    }

    @Override
    public void getContractDetailView(Contract bean) {
        // Runs whether or not bean is null, so a null detail still ends the loading view and
        // leaves the fields empty.
        showContentView();
        if (bean != null) {
            tv_contractName.setText(bean.getContractName());
            tv_contractId.setText(bean.getContractId());
            tv_applicationCompanyName.setText(bean.getApplicationCompanyName());
            // 0 shows 否 (no), and any other value shows 是 (yes); debugControl below uses the same
            // mapping.
            tv_oem.setText(bean.getOem() == 0 ? "否" : "是");
            tv_oemCompany.setText(bean.getOemCompany());
            tv_factoryAddress.setText(bean.getFactoryAddress());
            // Concatenating with an empty string turns the count into text; an int passed straight
            // to setText would be looked up as a string resource id.
            tv_setsNumber.setText(bean.getSetsNumber() + "");
            tv_debugControl.setText(bean.getDebugControl() == 0 ? "否" : "是");
            tv_factoryPhone.setText(bean.getFactoryPhone());
            tv_areaPic.setText(bean.getAreaPic());
            tv_customerContact.setText(bean.getCustomerContact());
            tv_salesPic.setText(bean.getSalesPic());
            tv_picPhone.setText(bean.getPicPhone());
            tv_afterSaleAreaName.setText(bean.getAfterSaleAreaName());
            tv_provinceName.setText(bean.getProvinceName());
            tv_projectIndustryName.setText(bean.getProjectIndustryName());
            tv_serviceStatusName.setText(bean.getServiceStatusName());
            tv_serviceDisclosure.setText(bean.getServiceDisclosure());
            tv_guaranteePeriodItem.setText(bean.getGuaranteePeriodItem());
            tv_paymentTerm.setText(bean.getPaymentTerm());
        }
    }

    @Override
    public void getContractDevicesListView(List<ContractDevices> mList) {
        showContentView();
        // A null or empty reply leaves the current rows untouched, so on first load the list
        // simply stays empty.
        if (!ListUtils.isEmpty(mList)) {
            this.mList.clear();
            this.mList.addAll(mList);
            contractListAdapter.setDataList(this.mList);
        }
    }

    @Override
    public void errorView(String msg, int code, String info) {
        // Errors fall back to the content view rather than an error view, so any fields that did
        // load stay visible; the toast appears only when msg is non-empty.
        showContentView();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(mContext, msg);
        }
    }


    @Override
    protected int getViewLayout() {
        return R.layout.activity_contract_detail;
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
