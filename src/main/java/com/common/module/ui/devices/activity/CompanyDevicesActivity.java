/*
 * Shows one company's summary and a paged list of its devices, and lets the user collect or
 * uncollect the company. initView asks CompanyDevicePresenter for the company detail and starts
 * the list through the recycler's refresh. The presenter answers through the View callbacks, which
 * fill the header, append pages to mList and keep mPage pointing at the next page. The star button
 * goes through CollectPresenter, and collectView flips the stored company's status and icon only
 * after a non-empty reply.
 */
package com.common.module.ui.devices.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.module.R;
import com.common.module.bean.company.Company;
import com.common.module.bean.devices.CompanyDeviceListBean;
import com.common.module.bean.devices.Devices;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.base.activity.LoadingActivity;
import com.common.module.ui.devices.adapter.ZinvertDevicesListAdapter;
import com.common.module.ui.devices.contact.CollectContact;
import com.common.module.ui.devices.contact.CompanyDeviceContact;
import com.common.module.ui.devices.presenter.CollectPresenter;
import com.common.module.ui.devices.presenter.CompanyDevicePresenter;
import com.common.module.utils.ListUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.utils.UiSkipUtil;
import com.common.module.widget.refresh.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类概要描述：所有设备 - 公司详情（收藏）
 */
public class CompanyDevicesActivity extends LoadingActivity implements View.OnClickListener, BaseAdapter.OnItemClickListener<Devices>,
        XRecyclerView.LoadingListener, CompanyDeviceContact.View, CollectContact.View {

    /**
     * 公司信息
     */
    private TextView tv_customer_name;
    private TextView tv_customer_address;
    private TextView tv_customer_area;
    private TextView tv_customer_industry;
    private TextView tv_devices_num;
    private ImageView iv_right_option;

    /**
     * 设备列表
     */
    private XRecyclerView recyclerView;
    private ZinvertDevicesListAdapter zinvertDevicesListAdapter;
    private LinearLayout ll_company_info;
    /**
     * Page number for the next request: reset to 1 on refresh, then set from each response's
     * pageNo and moved one ahead while more pages remain.
     */
    private Integer mPage = 1;
    /**
     * Rows shown so far across all loaded pages; the adapter is handed this same list after each
     * page arrives.
     */
    private List<Devices> mList;

    private String companyId;
    /**
     * Parsed from DATA2 and passed unchanged into both the device list query and the collect
     * request.
     */
    private int collectType;

    private CompanyDevicePresenter companyDevicePresenter;

    private CollectPresenter collectPresenter;

    /**
     * Null until the company detail arrives; the collect button does nothing while it is null, and
     * collectView reads its status to decide which way to flip.
     */
    private Company company;

    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        if (bundle != null) {
            companyId = bundle.getString("DATA");
            // DATA2 must hold a decimal integer string, since Integer.parseInt throws
            // NumberFormatException on null or non-numeric text.
            collectType = Integer.parseInt(bundle.getString("DATA2"));
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        companyDevicePresenter = new CompanyDevicePresenter(this);
        collectPresenter = new CollectPresenter(this);
        mList = new ArrayList<>();
        setCenterTitle(R.string.company_devices_title);
        setBackArrowVisable(0);
        TextView tv_list_title = (TextView) getView(R.id.tv_list_title);
        tv_list_title.setText("设备列表");
        iv_right_option = (ImageView) getView(R.id.iv_right_option);
        iv_right_option.setImageResource(R.mipmap.collection_icon);
        iv_right_option.setVisibility(View.VISIBLE);
        iv_right_option.setOnClickListener(this);

        recyclerView = (XRecyclerView) getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        zinvertDevicesListAdapter = new ZinvertDevicesListAdapter(this);
        recyclerView.setAdapter(zinvertDevicesListAdapter);
        zinvertDevicesListAdapter.setOnItemClickListener(this);
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);
        ll_company_info = (LinearLayout) getView(R.id.ll_company_info);
        ll_company_info.setOnClickListener(this);
        tv_customer_name = findViewById(R.id.tv_customer_name);
        tv_customer_address = findViewById(R.id.tv_customer_address);
        tv_customer_area = findViewById(R.id.tv_customer_area);
        tv_customer_industry = findViewById(R.id.tv_customer_industry);
        tv_devices_num = findViewById(R.id.tv_devices_num);
        // The company detail and the device pages are requested independently; either callback may
        // arrive first, and both call showContentView.
        companyDevicePresenter.getCompanyDetailById(companyId);
        recyclerView.refresh();
    }

    private void requestData() {
        // Fixed page size of 20; the page count in queryDeviceListByCompanyIdView is computed with
        // the same size.
        companyDevicePresenter.queryDeviceListByCompanyId(companyId, collectType, mPage, 20);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_right_option) {//点击收藏 或者 取消收藏
            if (company == null) {
                return;
            }
            // The dialog stays up until collectView or errorView dismisses it.
            showWaitLoadingDialog("");
            // Sends 1 when the company is not yet collected and 2 otherwise; the icon and stored
            // status change only once collectView reports success.
            if (company.getCollectStatus() == 0) {//非收藏状态
                collectPresenter.collectCompany(companyId, collectType, 1);
            } else {
                collectPresenter.collectCompany(companyId, collectType, 2);
            }
        } else if (id == R.id.ll_company_info) {//跳转公司详情
            Bundle bundle = new Bundle();
            bundle.putString("DATA", companyId);
            UiSkipUtil.gotoCompanyDetail(this, bundle);
        }
    }

    @Override
    public void onItemClick(View view, Devices bean, int position) {

    }

    @Override
    public void onRefresh() {
        mPage = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // mPage already holds the next page, advanced by the previous response, so no increment
        // happens here.
        requestData();

    }

    @Override
    public void getCompanyDetailByIdView(Company companyDetailBean) {
        showContentView();
        if (companyDetailBean == null) {
            return;
        }
        // Storing the company is what lets onClick start a collect request.
        company = companyDetailBean;
        tv_customer_name.setText(companyDetailBean.getName());
        tv_customer_address.setText(companyDetailBean.getAddress());
        tv_customer_area.setText(companyDetailBean.getAreaName());
        tv_customer_industry.setText(companyDetailBean.getIndustryDesc());
        tv_devices_num.setText(companyDetailBean.getDeviceNum() + " 台");
        // The icon follows the server's status: 0 shows the plain icon, any other value the
        // selected one.
        if (companyDetailBean.getCollectStatus() == 0) {//非收藏状态
            iv_right_option.setImageResource(R.mipmap.collection_icon);
        } else {
            iv_right_option.setImageResource(R.mipmap.collection_select_icon);
        }

    }

    @Override
    public void queryDeviceListByCompanyIdView(CompanyDeviceListBean companyListBean) {
        showContentView();
        if (null == companyListBean) {
            return;
        }

        // The server's page number replaces the local one, so the branches below follow what was
        // actually returned.
        mPage = companyListBean.getPageNo();
        int totalCount = companyListBean.getTotalCount();
        // Page 1 means a refresh: the old rows are dropped before the new ones are added, and an
        // empty first page switches to the no-content view.
        if (mPage == 1) {
            recyclerView.refreshComplete();
            mList.clear();
            if (ListUtils.isEmpty(companyListBean.getData())) {
                showNoContentView();
            }
        } else {
            recyclerView.loadMoreComplete();
        }

        mList.addAll(companyListBean.getData());
        zinvertDevicesListAdapter.setDataList(mList);
        // The size 20 must match the page size sent in requestData. With totalCount 40 or 39,
        // pageCount is 2 and loading stops after page 2.
        int pageCount = (totalCount + 19) / 20;
        // For totalCount 45, pageCount is 3: after page 1, mPage becomes 2 for the next load, and
        // after page 3 no-more is set. With totalCount 0, pageCount is 0, so no-more is set at
        // once.
        if (mPage < pageCount) {
            mPage++;
        } else {
            recyclerView.setNoMore(true);
        }

    }

    @Override
    public void collectView(String info) {
        dismissDialog();
        // An empty info counts as no change, so the icon and status stay as they were.
        if (!TextUtils.isEmpty(info)) {
            // company is non-null here because onClick only starts a collect request after the
            // detail has loaded.
            if (company.getCollectStatus() == 0) {//非收藏状态
                iv_right_option.setImageResource(R.mipmap.collection_select_icon);
                company.setCollectStatus(1);
                ToastUtils.show(mContext,"收藏成功");
            } else {
                iv_right_option.setImageResource(R.mipmap.collection_icon);
                company.setCollectStatus(0);
                ToastUtils.show(mContext,"取消收藏成功");
            }
        }

    }

    @Override
    public void errorView(String msg, int code, String info) {
        // This closes the wait dialog opened by a collect tap and ends any pending list loading.
        dismissDialog();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(mContext, msg);
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_company_devices;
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
