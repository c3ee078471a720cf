/*
 * Shows paginated company search results for a keyword passed in the arguments, and adds an area
 * manager name and phone to each company from a manager list cached in MMKV. initView loads the
 * cached managers, sets up the list and sends the first request. Refresh and reload reset mPage to
 * 1, while load-more requests whatever mPage already holds. The presenter answers through
 * getCompanyListView, which replaces or extends mList and then either advances mPage or marks the
 * list as finished. mList is shared with errorView, which uses it to decide whether an error view
 * is needed.
 */
package com.common.module.ui.devices;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.module.R;
import com.common.module.bean.company.Company;
import com.common.module.bean.company.CompanyListBean;
import com.common.module.bean.devices.Contract;
import com.common.module.bean.order.RegionalManagers;
import com.common.module.bean.order.RegionalManagersBean;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.base.BaseEvent;
import com.common.module.ui.base.BaseFragment;
import com.common.module.ui.devices.adapter.CustomerSearchResultListAdapter;
import com.common.module.ui.devices.contact.CompanyContact;
import com.common.module.ui.devices.presenter.CompanyPresenter;
import com.common.module.utils.ListUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.utils.UiSkipUtil;
import com.common.module.widget.refresh.XRecyclerView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class SearchResultCompanyFragment extends BaseFragment implements View.OnClickListener, BaseAdapter.OnItemClickListener<Company>, XRecyclerView.LoadingListener, CompanyContact.View {
    private CompanyPresenter companyPresenter;
    /**
     * Page to request next. It starts at 1, is overwritten with the page number from each
     * response, and is then advanced by one while more pages remain.
     */
    private int mPage = 1;
    /**
     * Sent with every request, but the last-page calculation in getCompanyListView divides by a
     * literal 20, so the two agree only while this stays 20.
     */
    private int mPageSize = 20;
    private String keyWord;
    private XRecyclerView recyclerView;
    private CustomerSearchResultListAdapter customerSearchResultListAdapter;
    /**
     * Every company loaded so far across all pages. It is cleared when a first page arrives and
     * handed whole to the adapter after each page.
     */
    private List<Company> mList;
    /**
     * Manager list read once in initView and searched by queryMainManagers.
     */
    private List<RegionalManagers> regionalManagers;

    /**
     * The keyword is stored under "DATA", the same key initBundleData reads it back from.
     */
    public static SearchResultCompanyFragment newInstance(String str) {
        Bundle args = new Bundle();
        args.putString("DATA", str);
        SearchResultCompanyFragment fragment = new SearchResultCompanyFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        if (bundle != null) {
            keyWord = bundle.getString("DATA");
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
        companyPresenter = new CompanyPresenter(this);
        // Reads the parceled manager bean stored under "regional_managers" in the default MMKV
        // instance. This must happen before requestData so that results can be matched to
        // managers.
        RegionalManagersBean regionalManagersBean = MMKV.defaultMMKV().decodeParcelable("regional_managers", RegionalManagersBean.class);
        regionalManagers = regionalManagersBean.getDatas();
        recyclerView = (XRecyclerView) getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        customerSearchResultListAdapter = new CustomerSearchResultListAdapter(mContext);
        recyclerView.setAdapter(customerSearchResultListAdapter);
        customerSearchResultListAdapter.setOnItemClickListener(this);
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);
        mList = new ArrayList<>();
        // The loading view stays up until the first callback replaces it, through showContentView
        // or an error view.
        showLoadingView();
        requestData();
    }

    @Override
    protected boolean isShowCommonErrorView() {
        return true;
    }

    @Override
    public void onItemClick(View view, Company data, int position) {
        Bundle bundle = new Bundle();
        // The detail screen receives the company id under "DATA".
        bundle.putString("DATA", data.getId());
        UiSkipUtil.gotoCompanyDetail(mContext, bundle);
    }

    private void requestData() {
        companyPresenter.getCompanyList(keyWord, mPage, mPageSize);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the callback treat the response as a first page, so it clears mList
        // and ends the pull-refresh indicator.
        mPage = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // mPage is not changed here, because the previous callback already advanced it to the next
        // page.
        requestData();
    }

    @Override
    public void onReload() {
        super.onReload();
        // A reload after an error starts paging over, the same way onRefresh does.
        mPage = 1;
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
    public void getCompanyListView(CompanyListBean result) {
        showContentView();
        if (result != null) {
            // The server's page number decides whether this response replaces the list (page 1) or
            // is appended to it.
            mPage = result.getPageNo();
            int totalCount = result.getTotalCount();
            if (mPage == 1) {
                recyclerView.refreshComplete();
                mList.clear();
                if (ListUtils.isEmpty(result.getData())) {
                    showNoContentView();
                }
            } else {
                recyclerView.loadMoreComplete();
            }
            // Each company on this page is matched by area. Companies whose area has no manager
            // keep their existing manager fields.
            for (int i = 0; i < result.getData().size(); i++) {
                RegionalManagers regionalManagers = queryMainManagers(result.getData().get(i).getArea());
                if (regionalManagers != null) {
                    result.getData().get(i).setAreaManagerName(regionalManagers.getName());
                    result.getData().get(i).setAreaManagerPhone(regionalManagers.getPhone());
                }
            }
            mList.addAll(result.getData());
            // The adapter always receives the whole accumulated list, not only the new page.
            customerSearchResultListAdapter.setDataList(mList);
            // This is ceiling division. For totalCount 45, lastPage is (45+19)/20 = 3: page 2
            // moves mPage to 3, and page 3 sets no-more. For totalCount 0, lastPage is 0, so page
            // 1 immediately sets no-more.
            int lastPage = (totalCount + 20 - 1) / 20;
            if (mPage < lastPage) {
                mPage++;
            } else {
                recyclerView.setNoMore(true);
            }
        }
    }

    @Override
    public void getCompanyContractView(List<Contract> result) {

    }

    @Override
    public void getCompanyDetailView(Company result) {

    }

    // Prefers the area's primary manager, otherwise any manager of that area
    private RegionalManagers queryMainManagers(int area) {
        RegionalManagers regionalManagers = null;
        if (ListUtils.isEmpty(this.regionalManagers)) {
            return regionalManagers;
        }

        // For area 5 with entries {area 5, first 0} and {area 5, first 1}, this pass returns the
        // second entry. If only {area 5, first 0} exists, the next pass returns it. If area 5 has
        // no entry, the method returns null.
        for (int i = 0; i < this.regionalManagers.size(); i++) {
            if (area == this.regionalManagers.get(i).getArea() && 1 == this.regionalManagers.get(i).getFirst()) {
                regionalManagers = this.regionalManagers.get(i);
                break;
            }
        }

        if (regionalManagers == null) {
            for (int i = 0; i < this.regionalManagers.size(); i++) {
                if (area == this.regionalManagers.get(i).getArea()) {
                    regionalManagers = this.regionalManagers.get(i);
                    break;
                }
            }
        }

        return regionalManagers;
    }

    @Override
    public void errorView(String msg, int code, String api) {
        // Only a failed company list request with no results shown switches to the network error
        // view. Other failures only show the message, and an empty message shows nothing.
        if ("device/v1/companies".equals(api)) {
            // Both indicators are stopped, because the error does not say whether a refresh or a
            // load-more failed.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            if (ListUtils.isEmpty(mList)) {
                showNetErrorView();
            }
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(mContext, msg);
        }
    }
}
