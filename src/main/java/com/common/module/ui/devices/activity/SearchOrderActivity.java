/*
 * Shows the order search results for the keyword from the bundle by hosting one WorkListFragment
 * in the common fragment layout, under a toolbar with a back arrow.
 */
package com.common.module.ui.devices.activity;

import android.os.Bundle;
import android.view.View;

import com.common.module.R;
import com.common.module.constants.KeyConstants;
import com.common.module.ui.base.BaseActivity;
import com.common.module.ui.workbench.WorkListFragment;

/**
 * Desc 工单搜索结果
 * <p>
 * Bundle: DATA = keyword, handed to WorkListFragment as its search key.
 */
public class SearchOrderActivity extends BaseActivity {

    private String keyword;

    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        if (bundle != null) {
            keyword = bundle.getString(KeyConstants.DATA);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCenterTitle(getString(R.string.order_search_title));
        setBackArrowVisable(View.VISIBLE);
        // Looking up the fragment by its tag first means a recreated activity whose fragment
        // manager already restored the list does not get a second list added on top.
        if (getSupportFragmentManager().findFragmentByTag(WorkListFragment.class.getSimpleName()) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.root_layout, WorkListFragment.newInstance(keyword), WorkListFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_common_fragment;
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }
}
