/*
 * Shows one device's factory debug parameters. initBundleData reads the device id from the
 * arguments, and initView then asks DeviceParamPresenter for the parameters. The presenter answers
 * through getFacParam: its ptin, ctin, ptout, ctout, input and output values fill six text views,
 * and its sample channel list fills a list that never pages or refreshes. deviceId has to be set
 * before initView runs, because that is where the only request is sent. A failure restores the
 * content view and shows a toast.
 */
package com.common.module.ui.devices;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.module.R;
import com.common.module.bean.devices.DeviceControlParamBean;
import com.common.module.bean.devices.DeviceDebugBean;
import com.common.module.bean.devices.DeviceDebugParamItem;
import com.common.module.ui.base.BaseFragment;
import com.common.module.ui.devices.adapter.DeviceDebugParamAdapter;
import com.common.module.ui.devices.contact.DeviceParamContact;
import com.common.module.ui.devices.presenter.DeviceParamPresenter;
import com.common.module.utils.ToastUtils;
import com.common.module.widget.refresh.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DeviceDetailDebugParamInfoFragment extends BaseFragment implements DeviceParamContact.View {
    private TextView tv_ptin;
    private TextView tv_ctin;
    private TextView tv_ptout;
    private TextView tv_ctout;
    private TextView tv_input_save_value;
    private TextView tv_output_save_value;

    private XRecyclerView recyclerView;
    private DeviceDebugParamAdapter adapter;
    private List<DeviceDebugParamItem> mList;
    private String deviceId;
    private DeviceParamPresenter deviceParamPresenter;
    /**
     * Stores the id under "DATA", the key initBundleData reads back.
     */
    public static DeviceDetailDebugParamInfoFragment newInstance(String devicesId) {

        Bundle bundle = new Bundle();
        bundle.putString("DATA",devicesId);
        DeviceDetailDebugParamInfoFragment fragment = new DeviceDetailDebugParamInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        // With no arguments deviceId stays null, and requestData passes that null to the presenter
        // unchanged.
        if(bundle != null){
            deviceId = bundle.getString("DATA");
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_device_detail_debug_param;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        deviceParamPresenter = new DeviceParamPresenter(this);
        tv_ptin = getView(R.id.tv_ptin);
        tv_ctin = getView(R.id.tv_ctin);
        tv_ptout = getView(R.id.tv_ptout);
        tv_ctout = getView(R.id.tv_ctout);
        tv_input_save_value = getView(R.id.tv_input_save_value);
        tv_output_save_value = getView(R.id.tv_output_save_value);
        recyclerView = getView(R.id.recyclerView);
        // Refresh and load more are switched off below because one getFacParam response carries
        // the whole channel list.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false));
        adapter = new DeviceDebugParamAdapter(mContext);
        recyclerView.setAdapter(adapter);
         recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        mList = new ArrayList<>();

        // Sent once per view creation; nothing else in this class requests again.
        requestData();
    }



    private void requestData() {

        deviceParamPresenter.getFacParam(deviceId);
    }

    @Override
    protected boolean isShowCommonErrorView() {
        return true;
    }

    @Override
    public void getFacParam(DeviceDebugBean deviceDebugBean) {
        // A null bean leaves every view showing whatever it showed before.
        if(deviceDebugBean != null){
            List<DeviceDebugParamItem> mlList = new ArrayList<>();
            // An empty item goes first, so the adapter gets one more entry than there are
            // channels; for example, 3 channels give 4 entries.
            mlList.add(new DeviceDebugParamItem());
            mlList.addAll(deviceDebugBean.getSampleChannelVOList());
            adapter.setDataList(mlList);
            tv_ptin.setText(deviceDebugBean.getPtin());
            tv_ctin.setText(deviceDebugBean.getCtin());
            tv_ptout.setText(deviceDebugBean.getPtout());
            tv_ctout.setText(deviceDebugBean.getCtout());
            tv_input_save_value.setText(deviceDebugBean.getInputPro());
            tv_output_save_value.setText(deviceDebugBean.getOutputPro());
        }
    }

    @Override
    public void queryDeviceControlView(DeviceControlParamBean deviceControlParamBean) {

    }

    @Override
    public void errorView(String msg, int code, String detailedInfo) {
        // Leaves the common error view, enabled by isShowCommonErrorView, for the content view; an
        // empty msg shows no toast.
        showContentView();
        if(!TextUtils.isEmpty(msg)){
            ToastUtils.show(mContext,msg);
        }
    }
}
