/*
 * Shows one company's header details and its contract list, for a company id received under
 * "DATA". initView starts three requests: the detail by id through CompanyDevicePresenter, and the
 * detail and contracts through CompanyPresenter. Only the by-id callback fills the header and
 * stores company, because getCompanyDetailView has an empty body. A click on iv_right_option
 * toggles the collect state through CollectPresenter, and its success callback requests the by-id
 * detail again. The contract list arrives in one response and has no paging or pull-refresh.
 */
package com.common.module.ui.devices.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.module.R;
import com.common.module.bean.company.Company;
import com.common.module.bean.company.CompanyListBean;
import com.common.module.bean.devices.CompanyDeviceListBean;
import com.common.module.bean.devices.Contract;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.base.activity.LoadingActivity;
import com.common.module.ui.devices.adapter.ContractListAdapter;
import com.common.module.ui.devices.contact.CollectContact;
import com.common.module.ui.devices.contact.CompanyContact;
import com.common.module.ui.devices.contact.CompanyDeviceContact;
import com.common.module.ui.devices.presenter.CollectPresenter;
import com.common.module.ui.devices.presenter.CompanyDevicePresenter;
import com.common.module.ui.devices.presenter.CompanyPresenter;
import com.common.module.utils.ListUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.utils.UiSkipUtil;
import com.common.module.widget.refresh.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CompanyDetailContractActivity extends LoadingActivity implements View.OnClickListener, BaseAdapter.OnItemClickListener<Contract>, CompanyContact.View, CompanyDeviceContact.View, CollectContact.View {
    private CompanyPresenter companyPresenter;
    private CompanyDevicePresenter companyDevicePresenter;
    private CollectPresenter collectPresenter;
    private String companyId;
    private XRecyclerView recyclerView;
    private ContractListAdapter contractListAdapter;
    private List<Contract> mList;

    private TextView tv_customer_name, tv_customer_address, tv_customer_area, tv_customer_industry, tv_devices_num;
    private ImageView iv_company_more;
    private View headView;
    /**
     * Set only by getCompanyDetailByIdView. Until that callback arrives it is null, and onClick
     * ignores the option click.
     */
    private Company company;

    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        if (bundle != null) {
            companyId = bundle.getString("DATA");
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_company_contract;
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        companyPresenter = new CompanyPresenter(this);
        companyDevicePresenter = new CompanyDevicePresenter(this);
        collectPresenter = new CollectPresenter(this);

        setCenterTitle(R.string.company_detail_title);
        setBackArrowVisable(View.GONE);
        TextView title = (TextView) getView(R.id.tv_list_title);
        title.setText("合同列表");
        recyclerView = (XRecyclerView) getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        contractListAdapter = new ContractListAdapter(this);
        recyclerView.setAdapter(contractListAdapter);
        contractListAdapter.setOnItemClickListener(this);
        // All contracts come in a single response, so load-more and pull-refresh are both turned
        // off.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        iv_company_more = findViewById(R.id.iv_company_more);
        // The more icon in the header is hidden on this screen.
        iv_company_more.setVisibility(View.GONE);
        tv_customer_name = findViewById(R.id.tv_customer_name);
        tv_customer_address = findViewById(R.id.tv_customer_address);
        tv_customer_area = findViewById(R.id.tv_customer_area);
        tv_customer_industry = findViewById(R.id.tv_customer_industry);
        tv_devices_num = findViewById(R.id.tv_devices_num);

        mList = new ArrayList<>();

        // The header comes from this by-id request, while requestData also asks CompanyPresenter
        // for a detail whose callback does nothing.
        companyDevicePresenter.getCompanyDetailById(companyId);
        requestData();
    }

    @Override
    protected boolean isShowCommonErrorView() {
        return true;
    }

    private void requestData() {
        // Any one of the callbacks replaces this view, because the contract, by-id detail and
        // error callbacks all call showContentView.
        showLoadingView();
        companyPresenter.getCompanyDetail(companyId);
        companyPresenter.getCompanyContracts(companyId);
    }

    @Override
    public void onItemClick(View view, Contract data, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", data.getId());
        // The contract detail page receives the contract id under "DATA".
        UiSkipUtil.gotoContractDetailPage(mContext, bundle);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_right_option) {
            if (company == null) {
                return;
            }
            // The wait dialog is closed in collectView on success or in errorView on failure.
            showWaitLoadingDialog("");
            // The request sends 1 when getCollectStatus() is 0 and 2 otherwise. After a
            // successful request the detail is loaded again, which updates company.
            if (company.getCollectStatus() == 0) {
                collectPresenter.collect(companyId, -1, 1);
            } else {
                collectPresenter.collect(companyId, -1, 2);
            }
        }
    }

    @Override
    public void getCompanyContractView(List<Contract> result) {
        showContentView();
        // An empty or null result leaves mList and the adapter as they were, so on first load the
        // list simply stays empty.
        if (!ListUtils.isEmpty(result)) {
            mList.clear();
            mList.addAll(result);
            contractListAdapter.setDataList(mList);

        }
    }

    @Override
    public void getCompanyListView(CompanyListBean result) {

    }

    @Override
    public void getCompanyDetailByIdView(Company result) {
        showContentView();
        if (result == null) {
            return;
        }
        company = result;
        tv_customer_name.setText(result.getName());
        tv_customer_address.setText(result.getAddress());
        tv_customer_area.setText(result.getAreaName());
        tv_customer_industry.setText(result.getIndustryDesc());
        // The device count is shown with a unit suffix appended.
        tv_devices_num.setText(result.getDeviceNum() + " 台");
    }

    @Override
    public void getCompanyDetailView(Company result) {

    }

    @Override
    public void collectView(String status) {
        dismissDialog();
        // The returned status string is not read, and the collect state used next comes from the
        // reloaded company.
        companyDevicePresenter.getCompanyDetailById(companyId);
    }

    @Override
    public void queryDeviceListByCompanyIdView(CompanyDeviceListBean result) {

    }

    @Override
    public void errorView(String msg, int code, String api) {
        // The same handling covers a failure of any request here. It clears the loading view and
        // the wait dialog so neither stays on screen.
        showContentView();
        dismissDialog();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(mContext, msg);
        }
    }
}
