/*
 * Switches one container between a parameter fragment and a debug-parameter fragment, both created
 * with the same device id. initDefault adds the first fragment directly. setIndexSelected later
 * hides the current fragment and shows the chosen one, adding it on first use, and records the
 * choice in mIndex. onClick resets both tab styles before highlighting the tapped one and
 * switching.
 */
package com.common.module.ui.devices.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.common.module.R;
import com.common.module.ui.base.activity.LoadingActivity;
import com.common.module.ui.devices.DeviceDetailDebugParamInfoFragment;
import com.common.module.ui.devices.DeviceDetailParamInfoFragment;

/**
 * 设备详情-参数信息
 *
 */

public class DeviceDetailParamInfoActivity extends LoadingActivity implements View.OnClickListener {
    /**
     * Read from the "DATA" key in initBundleData and passed unchanged to both fragments.
     */
    private String deviceId;
    private TextView tv_deviceControl, tv_facParam;
    private FrameLayout rl_content;

    DeviceDetailParamInfoFragment deviceDetailParamInfoFragment;
    DeviceDetailDebugParamInfoFragment deviceDetailDebugParamInfoFragment;

    /**
     * Index 0 is the parameter fragment and 1 the debug one; mIndex starts at Java's default 0,
     * matching the fragment initDefault adds.
     */
    private Fragment[] mFragments;
    private int mIndex;

    @Override
    protected void initBundleData(Bundle savedInstanceState) {
        super.initBundleData(savedInstanceState);
        if (null != savedInstanceState) {
            deviceId = savedInstanceState.getString("DATA");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCenterTitle(R.string.device_param_title);
        setBackArrowVisable(View.VISIBLE);
        tv_deviceControl = (TextView) getView(R.id.tv_deviceControl);
        tv_deviceControl.setOnClickListener(this);
        tv_facParam = (TextView) getView(R.id.tv_facParam);
        tv_facParam.setOnClickListener(this);

        rl_content = (FrameLayout) getView(R.id.rl_content);

        initDefault();
    }

    private void initDefault() {
        deviceDetailParamInfoFragment = DeviceDetailParamInfoFragment.newInstance(deviceId);
        deviceDetailDebugParamInfoFragment = DeviceDetailDebugParamInfoFragment.newInstance(deviceId);

        mFragments = new Fragment[]{
                deviceDetailParamInfoFragment,
                deviceDetailDebugParamInfoFragment
        };

        // The first fragment is added here, so the setIndexSelected(0) call right after returns at
        // once because mIndex is already 0.
        beginTransactionWithoutRestored(R.id.rl_content).add(R.id.rl_content, deviceDetailParamInfoFragment)
                .commit();
        setIndexSelected(0);
    }

    private void setIndexSelected(int index) {
        // Re-tapping the current tab does nothing, which avoids hiding and re-showing the same
        // fragment.
        if (mIndex == index)
            return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.hide(mFragments[mIndex]);
        // A fragment is only added to the container on its first selection; later switches just
        // hide and show, so each fragment keeps its state.
        if (!mFragments[index].isAdded()) {
            ft.add(R.id.rl_content, mFragments[index]).show(mFragments[index]);
        } else {
            ft.show(mFragments[index]);
        }
        ft.commit();
        mIndex = index;
    }

    @Override
    public void onClick(View v) {
        // Both tabs are reset first so that only the tapped one ends up highlighted.
        clearBtnbg();
        switch (v.getId()) {
            case R.id.tv_deviceControl:
                tv_deviceControl.setTextColor(getResources().getColor(R.color.color_ffffff));
                tv_deviceControl.setBackgroundResource(R.drawable.search_result_tab_select_bg);
                setIndexSelected(0);
                break;
            case R.id.tv_facParam:
                tv_facParam.setTextColor(getResources().getColor(R.color.color_ffffff));
                tv_facParam.setBackgroundResource(R.drawable.search_result_tab_select_bg);
                setIndexSelected(1);
                break;
        }
    }

    private void clearBtnbg() {
        tv_deviceControl.setTextColor(getResources().getColor(R.color.color_9BA1B5));
        tv_deviceControl.setBackgroundColor(getResources().getColor(R.color.color_00000000));
        tv_facParam.setTextColor(getResources().getColor(R.color.color_9BA1B5));
        tv_facParam.setBackgroundColor(getResources().getColor(R.color.color_00000000));
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_device_param;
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
