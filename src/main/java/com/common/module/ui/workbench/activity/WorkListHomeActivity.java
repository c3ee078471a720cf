/*
 * Hosts a WorkFragment under a toolbar whose right icon opens the search page. The starting
 * position and order status list come from the bundle given to initBundleData under DATA and DATA2
 * and are passed to WorkFragment.newInstance; without that bundle the position is 0 and the list
 * is null.
 */
package com.common.module.ui.workbench.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.common.module.R;
import com.common.module.bean.order.OrderStatus;
import com.common.module.ui.base.BaseActivity;
import com.common.module.ui.workbench.WorkFragment;
import com.common.module.utils.UiSkipUtil;

import java.util.ArrayList;

public class WorkListHomeActivity extends BaseActivity{

    ArrayList<OrderStatus> orderStatusList;
    int postition = 0;

    @Override
    protected int getViewLayout() {
        return R.layout.activity_common_fragment;
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    @Override
    protected void initBundleData(Bundle savedInstanceState) {
        super.initBundleData(savedInstanceState);
        if (null != savedInstanceState) {
            postition = savedInstanceState.getInt("DATA");
            orderStatusList = savedInstanceState.getParcelableArrayList("DATA2");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCenterTitle(getString(R.string.order_title));
        setBackArrowVisable(View.VISIBLE);
        ((ImageView) getView(R.id.iv_right_option)).setImageResource(R.mipmap.search_icon);
        getView(R.id.iv_right_option).setVisibility(View.VISIBLE);
        getView(R.id.iv_right_option).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The search page receives OrderListHomeActivity as its DATA value.
                bundle.putString("DATA", "OrderListHomeActivity");
                UiSkipUtil.gotoSearch(WorkListHomeActivity.this, bundle);
            }
        });

        // The fragment is added only when none with its tag exists, so a fragment restored by the
        // fragment manager is not added a second time; commitAllowingStateLoss does not throw if
        // state was already saved.
        if (getSupportFragmentManager().findFragmentByTag(WorkFragment.class.getSimpleName()) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.root_layout, WorkFragment.newInstance(postition,orderStatusList), WorkFragment.class.getSimpleName()).commitAllowingStateLoss();
        }

    }
}
