/*
 * Shows a single DevicesWarningListFragment built from a keyword passed in the bundle under DATA,
 * placed in root_layout below a toolbar with a back arrow.
 */
package com.common.module.ui.mine.activity;

import android.os.Bundle;
import android.view.View;

import com.common.module.R;
import com.common.module.ui.base.BaseActivity;
import com.common.module.ui.mine.DevicesWarningListFragment;

/**
 * Desc 工单搜索结果
 */
public class DevicesWarningHomeActivity extends BaseActivity {


    /**
     * Keyword from the DATA entry. It stays null when the bundle is null or has no such entry.
     */
    private String keyword;

    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        if (bundle != null) {
            keyword = bundle.getString("DATA");
        }

    }

    @Override
    protected void initView(Bundle bundle) {
        setCenterTitle(getString(R.string.order_search_title));
        setBackArrowVisable(View.VISIBLE);
        // The tag check keeps a fragment that the fragment manager has already restored after
        // recreation, so a second copy is not added. commitAllowingStateLoss lets the add go
        // through even after the activity's state has been saved.
        if (getSupportFragmentManager().findFragmentByTag(DevicesWarningListFragment.class.getSimpleName()) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.root_layout, DevicesWarningListFragment.newInstance(keyword), DevicesWarningListFragment.class.getSimpleName())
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
