/*
 * Shows the order list home screen: a toolbar with a title, a back arrow and a search icon, above
 * a single OrderFragment placed in the root layout. initBundleData reads a position and a status
 * list from its bundle. initView then passes both into the fragment, so a bundle must be read
 * before the view is built to have any effect.
 */
package com.common.module.ui.workbench.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.common.module.R;
import com.common.module.bean.order.OrderStatus;
import com.common.module.ui.base.BaseActivity;
import com.common.module.ui.workbench.OrderFragment;
import com.common.module.utils.UiSkipUtil;

import java.util.ArrayList;

/**
 * 工单首页
 */
public class OrderListHomeActivity extends BaseActivity {
    /**
     * Index handed to OrderFragment.newInstance; stays 0 when initBundleData receives no bundle.
     */
    int postition = 0;
    /**
     * Stays null when no bundle is given, and is passed to the fragment as it is.
     */
    ArrayList<OrderStatus> orderStatusList;

    @Override
    protected void initBundleData(Bundle savedInstanceState) {
        super.initBundleData(savedInstanceState);
        if (savedInstanceState != null) {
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
                // The search screen gets this class's simple name under key "DATA", which tells it
                // which screen opened it.
                bundle.putString("DATA", "OrderListHomeActivity");
                UiSkipUtil.gotoSearch(OrderListHomeActivity.this, bundle);
            }
        });
        // The tag lookup keeps a second OrderFragment from being stacked when one with this tag is
        // already attached, as after the activity is recreated.
        if (getSupportFragmentManager().findFragmentByTag(OrderFragment.class.getSimpleName()) == null) {
            // commitAllowingStateLoss lets the add go through even after state has been saved, at
            // the cost of the transaction possibly not being restored.
            getSupportFragmentManager().beginTransaction().add(R.id.root_layout, OrderFragment.newInstance(postition, orderStatusList), OrderFragment.class.getSimpleName()).commitAllowingStateLoss();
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
