/*
 * Shows one collected-devices list, chosen from the bundle handed to initBundleData. Key "DATA"
 * gives a search keyword and "DATA2" a page type. Types 0 and 1 open the Zinvert list and any
 * other type opens the Other list. The fragment is added only if the container is still empty.
 */
package com.common.module.ui.mine.activity;

import android.os.Bundle;
import android.view.View;

import com.common.module.R;
import com.common.module.ui.base.BaseActivity;
import com.common.module.ui.mine.DeviceOtherCollectionListFragment;
import com.common.module.ui.mine.DeviceZinvertCollectionListFragment;

public class DeviceCollectionHomeActivity extends BaseActivity {
    private String keyword;
    private int CURRENT_PAGE_TYPE = 0;

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_common_fragment;
    }

    @Override
    protected void initBundleData(Bundle savedInstanceState) {
        super.initBundleData(savedInstanceState);
        // With no bundle, keyword stays null and the type stays 0.
        if (savedInstanceState != null) {
            keyword = savedInstanceState.getString("DATA");
            CURRENT_PAGE_TYPE = savedInstanceState.getInt("DATA2");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCenterTitle(getString(R.string.mine_search_devices_collection_title));
        setBackArrowVisable(View.VISIBLE);
        // A fragment already in the container, such as one restored after recreation, is kept
        // rather than stacked with a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.root_layout) != null) {
            return;
        }
        if (CURRENT_PAGE_TYPE == 1 || CURRENT_PAGE_TYPE == 0) {
            getSupportFragmentManager().beginTransaction().add(R.id.root_layout, DeviceZinvertCollectionListFragment.newInstance(keyword, CURRENT_PAGE_TYPE), DeviceZinvertCollectionListFragment.class.getSimpleName()).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().add(R.id.root_layout, DeviceOtherCollectionListFragment.newInstance(keyword, CURRENT_PAGE_TYPE), DeviceOtherCollectionListFragment.class.getSimpleName()).commitAllowingStateLoss();
        }
    }
}
