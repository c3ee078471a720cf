/*
 * Hosts one search-results fragment for the keyword passed in DATA, picked by the page type in
 * DATA2. Type 0 gets CompanyZinvertDevicesFragment, and any other type gets
 * CompanyOtherDevicesFragment with the type passed as a string. Events with code 2 carry a result
 * count, which is shown in the title.
 */
package com.common.module.ui.devices.activity;

import android.os.Bundle;

import com.common.module.R;
import com.common.module.ui.base.BaseActivity;
import com.common.module.ui.base.BaseEvent;
import com.common.module.ui.devices.CompanyOtherDevicesFragment;
import com.common.module.ui.devices.CompanyZinvertDevicesFragment;

/**
 * 类概要描述：展示首页设备搜索结果 - 承载碎片化
 */
public class CompanyZinvertListHomeActivity extends BaseActivity {
    private String keyWord;
    private int CURRENT_PAGE_TYPE;

    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        if (bundle != null) {
            keyWord = bundle.getString("DATA");
            CURRENT_PAGE_TYPE = bundle.getInt("DATA2");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCenterTitle(getString(R.string.search_devices_result_title));
        setBackArrowVisable(0);

        // After recreation the fragment manager restores the fragment already in root_layout, so
        // adding another one here would stack a duplicate.
        if (getSupportFragmentManager().findFragmentById(R.id.root_layout) != null) {
            return;
        }
        if (CURRENT_PAGE_TYPE == 0) {
            getSupportFragmentManager().beginTransaction().add(R.id.root_layout, CompanyZinvertDevicesFragment.newInstance(keyWord),
                    CompanyZinvertDevicesFragment.class.getSimpleName()).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().add(R.id.root_layout, CompanyOtherDevicesFragment.newInstance(keyWord, CURRENT_PAGE_TYPE + ""),
                    CompanyOtherDevicesFragment.class.getSimpleName()).commitAllowingStateLoss();
        }

    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (2 == event.eventCode) {
            // For code 2, event.data must be a non-null Integer; any other value makes the cast or
            // the unboxing throw.
            int number = (Integer) event.data;
            setCenterTitle("搜索设备结果(" + number + ")");
        }
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_common_fragment;
    }

    /**
     * Opting in to the event bus is what lets onMessageEvent receive the count events.
     */
    @Override
    protected boolean isBindEventBus() {
        return true;
    }


}
