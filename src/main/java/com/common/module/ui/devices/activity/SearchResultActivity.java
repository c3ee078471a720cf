/*
 * Shows workbench search results for one keyword as three switchable lists: customers, faults and
 * alarms. initView starts a request for the area managers behind a wait dialog. Either callback,
 * success or error, calls initDefault, which stores the managers in MMKV, builds the three lists
 * and adds only the customer list. After that, tab taps run setIndexSelected, which hides the
 * current list and shows the chosen one, adding it first if needed, and updateTabs restyles the
 * tabs from mIndex.
 */
package com.common.module.ui.devices.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.common.module.R;
import com.common.module.bean.order.RegionalManagers;
import com.common.module.bean.order.RegionalManagersBean;
import com.common.module.constants.KeyConstants;
import com.common.module.ui.base.activity.LoadingActivity;
import com.common.module.ui.devices.SearchResultCompanyFragment;
import com.common.module.ui.devices.SearchResultFaultAlarmFragment;
import com.common.module.ui.workbench.contact.RegionalManagersContact;
import com.common.module.ui.workbench.presenter.RegionalManagersPresenter;
import com.common.module.utils.ToastUtils;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作台搜索结果：客户、故障、报警三个列表切换
 * <p>
 * Bundle: DATA = keyword. The customer list fills each company's area manager from the
 * "regional_managers" entry in MMKV, so the managers are loaded and stored before the lists are
 * added.
 */
public class SearchResultActivity extends LoadingActivity implements View.OnClickListener, RegionalManagersContact.View {

    private String keyword;
    private TextView tv_tab_company;
    private TextView tv_tab_fault;
    private TextView tv_tab_alarm;
    /**
     * 0 customers, 1 faults, 2 alarms. Null until the managers are stored.
     */
    private Fragment[] mFragments;
    /**
     * Index into mFragments of the list now shown; updateTabs highlights the tab at the same
     * index.
     */
    private int mIndex;
    private RegionalManagersPresenter regionalManagersPresenter;

    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        if (bundle != null) {
            keyword = bundle.getString(KeyConstants.DATA);
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_search_result;
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCenterTitle(getString(R.string.search_result_title));
        setBackArrowVisable(View.VISIBLE);
        tv_tab_company = getView(R.id.tv_tab_company);
        tv_tab_company.setOnClickListener(this);
        tv_tab_fault = getView(R.id.tv_tab_fault);
        tv_tab_fault.setOnClickListener(this);
        tv_tab_alarm = getView(R.id.tv_tab_alarm);
        tv_tab_alarm.setOnClickListener(this);

        regionalManagersPresenter = new RegionalManagersPresenter(this);
        // The dialog stays up until queryRegionalManagersView or errorView dismisses it.
        showWaitLoadingDialog("");
        regionalManagersPresenter.queryRegionalManagers();
    }

    @Override
    public void onClick(View v) {
        // Taps before the lists exist are ignored.
        if (mFragments == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_tab_company:
                setIndexSelected(0);
                break;
            case R.id.tv_tab_fault:
                setIndexSelected(1);
                break;
            case R.id.tv_tab_alarm:
                setIndexSelected(2);
                break;
        }
    }

    /**
     * Stores the managers (an empty list when none came back) and adds the customer list.
     */
    private void initDefault(List<RegionalManagers> managers) {
        // A second callback returns here, so the lists are not rebuilt and no second customer list
        // is added over the first.
        if (mFragments != null) {
            return;
        }
        RegionalManagersBean regionalManagersBean = new RegionalManagersBean();
        // A null list from the error path is stored as an empty one, so the MMKV entry always
        // holds a bean with a list.
        regionalManagersBean.setDatas(managers == null ? new ArrayList<RegionalManagers>() : managers);
        MMKV.defaultMMKV().encode(KeyConstants.REGIONAL_MANAGERS, regionalManagersBean);

        // The fault and alarm lists are the same fragment class, told apart by the second
        // argument: 1 for faults, 2 for alarms. Both are created now but added only on their first
        // tab tap.
        mFragments = new Fragment[]{SearchResultCompanyFragment.newInstance(keyword),
                SearchResultFaultAlarmFragment.newInstance(keyword, 1),
                SearchResultFaultAlarmFragment.newInstance(keyword, 2)};
        beginTransactionWithoutRestored(R.id.rl_content).add(R.id.rl_content, mFragments[0]).commitAllowingStateLoss();
        mIndex = 0;
        updateTabs();
    }

    /**
     * Hides the list shown now and shows the one at index, adding it on first use.
     */
    private void setIndexSelected(int index) {
        // Tapping the current tab again does nothing, so the same list is never hidden and shown
        // in one transaction.
        if (mIndex == index) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Lists are hidden rather than removed, so each one stays added with its views when
        // another tab is chosen.
        ft.hide(mFragments[mIndex]);
        // isAdded picks out a list that has never been shown; e.g. the first tap on the fault tab
        // adds it, and later taps only show it.
        if (!mFragments[index].isAdded()) {
            ft.add(R.id.rl_content, mFragments[index]).show(mFragments[index]);
        } else {
            ft.show(mFragments[index]);
        }
        ft.commitAllowingStateLoss();
        mIndex = index;
        updateTabs();
    }

    private void updateTabs() {
        TextView[] tabs = {tv_tab_company, tv_tab_fault, tv_tab_alarm};
        for (int i = 0; i < tabs.length; i++) {
            if (i == mIndex) {
                tabs[i].setTextColor(getResources().getColor(R.color.color_ffffff));
                tabs[i].setBackgroundResource(R.drawable.search_result_tab_select_bg);
            } else {
                tabs[i].setTextColor(getResources().getColor(R.color.color_9BA1B5));
                tabs[i].setBackgroundColor(getResources().getColor(R.color.color_00000000));
            }
        }
    }

    @Override
    public void queryRegionalManagersView(List<RegionalManagers> results) {
        dismissDialog();
        initDefault(results);
    }

    @Override
    public void errorView(String msg, int code, String api) {
        dismissDialog();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(mContext, msg);
        }
        // Even on failure the lists are built, with an empty manager list, so the screen does not
        // stay blank.
        initDefault(null);
    }
}
