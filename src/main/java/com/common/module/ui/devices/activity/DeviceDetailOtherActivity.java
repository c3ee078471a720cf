/*
 * Shows one device's summary header and a sectioned grid of detail rows, but only after an access
 * check passes. initView wires the views, starts the logo rotation and hides action buttons the
 * user lacks permission for. When a device id is present, it shows a loading dialog and asks
 * DeviceAuthPresenter whether the user may see the device. checkDeviceAuthView then either closes
 * the screen or fires two requests, whose results arrive in getDevicesInfoView (header and collect
 * state) and getDevicesBaseInfoView (grid rows). The devicesInfo field set by the header callback
 * is read by the collect toggle and the contract click, and both do nothing until it is loaded.
 */
package com.common.module.ui.devices.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.module.R;
import com.common.module.bean.devices.DeviceBaseInfoVo;
import com.common.module.bean.devices.DevicesBaseInfoBean;
import com.common.module.bean.devices.DevicesInfo;
import com.common.module.db.UserStore;
import com.common.module.ui.base.activity.LoadingActivity;
import com.common.module.ui.devices.adapter.DeviceBaseInfoAdapter;
import com.common.module.ui.devices.contact.CollectContact;
import com.common.module.ui.devices.contact.DeviceAuthContact;
import com.common.module.ui.devices.contact.DevicesInfoContact;
import com.common.module.ui.devices.presenter.CollectPresenter;
import com.common.module.ui.devices.presenter.DeviceAuthPresenter;
import com.common.module.ui.devices.presenter.DevicesInfoPresenter;
import com.common.module.utils.DateUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.utils.UiSkipUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备详情-设备详情
 *
 */

public class DeviceDetailOtherActivity extends LoadingActivity implements View.OnClickListener, DevicesInfoContact.View, DeviceAuthContact.View, CollectContact.View {
    /**
     * Read from the "DATA" key in initBundleData; without a bundle it stays null and initView
     * sends no request.
     */
    private String deviceId;

    private DevicesInfoPresenter devicesInfoPresenter;
    private DeviceAuthPresenter deviceAuthPresenter;
    private CollectPresenter collectPresenter;

    private RecyclerView recyclerView;
    private DeviceBaseInfoAdapter deviceBaseInfoAdapter;
    /**
     * Created empty in initView, filled by getDevicesBaseInfoView and then handed to the adapter
     * as a whole.
     */
    private List<DeviceBaseInfoVo> mList;
    private RelativeLayout rl_devices_info;

    private ImageView iv_devices_logo;
    private TextView tv_deviceModel, tv_applicationCompanyName, tv_address, tv_contractId, tv_contractName, tv_correspondingLoad, tv_factoryNumber, tv_transportTime;

    private TextView tv_add_new_work, tv_area_report;

    /**
     * Last header data from getDevicesInfoView, null until then; its collect status (0 = not
     * collected, anything else = collected) picks both the star icon and the collect action to
     * send.
     */
    private DevicesInfo devicesInfo;
    private ImageView iv_right_option;

    private Animation circle_anim;
    private LinearInterpolator interpolator;

    @Override
    protected void initBundleData(Bundle savedInstanceState) {
        super.initBundleData(savedInstanceState);
        // Without a saved bundle deviceId keeps its null default.
        if (null != savedInstanceState) {
            deviceId = savedInstanceState.getString("DATA");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCenterTitle(R.string.devices_detail_title);
        setBackArrowVisable(View.VISIBLE);
        iv_right_option = (ImageView) getView(R.id.iv_right_option);
        iv_right_option.setImageResource(R.mipmap.collection_icon);
        iv_right_option.setVisibility(View.VISIBLE);
        iv_right_option.setOnClickListener(this);

        tv_add_new_work = (TextView) getView(R.id.tv_add_new_work);
        tv_add_new_work.setOnClickListener(this);

        tv_area_report = (TextView) getView(R.id.tv_area_report);
        tv_area_report.setOnClickListener(this);

        devicesInfoPresenter = new DevicesInfoPresenter(this);
        deviceAuthPresenter = new DeviceAuthPresenter(this);

        collectPresenter = new CollectPresenter(this);

        recyclerView = (RecyclerView) getView(R.id.recyclerView);
        final GridLayoutManager manager = new GridLayoutManager(this, 2);
        // The grid has 2 columns: view types 0 and 1 span both, every other type takes one, so
        // plain rows sit two per line; e.g. types 2, 2, 0 put the first two side by side and the
        // third on its own row. The lookup reads deviceBaseInfoAdapter, which is assigned a few
        // lines below, so this works because spans are only queried at layout time.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = deviceBaseInfoAdapter.getItemViewType(position);
                switch (viewType) {
                    case 0:
                        return 2;
                    case 1:
                        return 2;
                    default:
                        return 1;
                }
            }
        });
        deviceBaseInfoAdapter = new DeviceBaseInfoAdapter(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(deviceBaseInfoAdapter);

        rl_devices_info = (RelativeLayout) getView(R.id.rl_devices_info);
        rl_devices_info.setOnClickListener(this);

        iv_devices_logo = (ImageView) getView(R.id.iv_devices_logo);
        tv_deviceModel = (TextView) getView(R.id.tv_deviceModel);
        tv_deviceModel.setOnClickListener(this);
        tv_applicationCompanyName = (TextView) getView(R.id.tv_applicationCompanyName);
        tv_address = (TextView) getView(R.id.tv_address);
        tv_contractId = (TextView) getView(R.id.tv_contractId);
        tv_contractName = (TextView) getView(R.id.tv_contractName);
        tv_correspondingLoad = (TextView) getView(R.id.tv_correspondingLoad);
        getView(R.id.iv_arrow_right).setVisibility(View.VISIBLE);
        tv_factoryNumber = (TextView) getView(R.id.tv_factoryNumber);
        tv_transportTime = (TextView) getView(R.id.tv_transportTime);

        // The logo rotates from the moment the screen opens; the linear interpolator keeps the
        // spin at a constant speed.
        circle_anim = AnimationUtils.loadAnimation(this, R.anim.home_list_anim_round_rotate);
        interpolator = new LinearInterpolator();
        circle_anim.setInterpolator(interpolator);
        if (circle_anim != null) {
            iv_devices_logo.startAnimation(circle_anim);
        }
        // Runs before the device-id check, so the buttons reflect permissions even when no data is
        // loaded.
        initOperateBtn();
        mList = new ArrayList<>();

        // With no device id no dialog is shown and no request is sent, so the header and grid stay
        // empty.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        showWaitLoadingDialog("");
        // Only the access check goes out here; the two detail requests wait for
        // checkDeviceAuthView.
        deviceAuthPresenter.checkDeviceAuth(deviceId);
    }

    private void initOperateBtn(){
        // The whole bottom bar is removed only when the user has neither "addWork" nor
        // "reportworks"; otherwise each button is made VISIBLE or INVISIBLE, and INVISIBLE keeps
        // its space so the other button stays in place.
        if(!UserStore.getInstances().hasOperation("addWork") && !UserStore.getInstances().hasOperation("reportworks")){
            getView(R.id.ll_bottom_btn).setVisibility(View.GONE);
        }
        if(UserStore.getInstances().hasOperation("addWork")){
            tv_add_new_work.setVisibility(View.VISIBLE);
        }else {
            tv_add_new_work.setVisibility(View.INVISIBLE);
        }

        if(UserStore.getInstances().hasOperation("reportworks")){
            tv_area_report.setVisibility(View.VISIBLE);
        }else {
            tv_area_report.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // A fresh bundle per click; only the navigation branches fill it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_right_option:
                // Ignored until the header has loaded. Status 0 sends action 1, and any other
                // status sends action 2; the icon and stored status flip later in collectView, not
                // here.
                if (null != devicesInfo) {
                    showWaitLoadingDialog("");
                    if (devicesInfo.getCollectStatus() == 0) {
                        collectPresenter.collect(deviceId, devicesInfo.getProductType(), 1);
                    } else {
                        collectPresenter.collect(deviceId, devicesInfo.getProductType(), 2);
                    }
                }
                break;
            case R.id.rl_devices_info:
                if (null != devicesInfo) {
                    // Passes getTrueContractId, not the contractId shown in the header, as the
                    // contract page's "DATA".
                    bundle.putString("DATA", devicesInfo.getTrueContractId());
                    UiSkipUtil.gotoContractDetailPage(mContext, bundle);
                }
                break;
            case R.id.tv_add_new_work:
                // The work-create and area-report pages get the same bundle: the device id under
                // both "DATA" and "DATA3", and 1 under "DATA2".
                bundle.putString("DATA", deviceId);
                bundle.putInt("DATA2", 1);
                bundle.putString("DATA3", deviceId);
                UiSkipUtil.gotoWorkCreateActivity(mContext, bundle);
                break;
            case R.id.tv_area_report:
                bundle.putString("DATA", deviceId);
                bundle.putInt("DATA2", 1);
                bundle.putString("DATA3", deviceId);
                UiSkipUtil.gotoAreaReportActivity(mContext,bundle);
                break;
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_devices_detail_other;
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    @Override
    protected boolean isShowCommonErrorView() {
        return true;
    }

    @Override
    public void getDevicesBaseInfoView(DevicesBaseInfoBean bean) {
        // Dismissed first so a null bean still clears the loading dialog while leaving the grid
        // unchanged.
        dismissDialog();
        if (null != bean) {
            // Each section starts with a header row named "特定标题" that carries a title and an icon.
            // The first section is built from three single fields of the bean; each of the five
            // after it copies one list from the bean. ArrayList.addAll throws NullPointerException
            // if any of those getters returns null.
            DeviceBaseInfoVo vo = new DeviceBaseInfoVo();
            vo.setName("特定标题");
            vo.setTitle("其他信息");
            vo.setResId(R.mipmap.fault_alarm_blue);
            mList.add(vo);

            vo = new DeviceBaseInfoVo();
            vo.setVal(bean.getContractProductSn());
            vo.setName("合同产品编号");
            mList.add(vo);

            vo = new DeviceBaseInfoVo();
            vo.setVal(bean.getFactoryNumber());
            vo.setName("出厂编号");
            mList.add(vo);

            vo = new DeviceBaseInfoVo();
            vo.setVal(bean.getCommissioningReport());
            vo.setName("投运报告");
            mList.add(vo);

            vo = new DeviceBaseInfoVo();
            vo.setName("特定标题");
            vo.setTitle("基础信息");
            vo.setResId(R.mipmap.fault_alarm_green);
            mList.add(vo);

            mList.addAll(bean.getBasicInfo());

            vo = new DeviceBaseInfoVo();
            vo.setName("特定标题");
            vo.setTitle("合同信息");
            vo.setResId(R.mipmap.fault_alarm_yellow);
            mList.add(vo);

            mList.addAll(bean.getContractInfo());

            vo = new DeviceBaseInfoVo();
            vo.setName("特定标题");
            vo.setTitle("客户信息");
            vo.setResId(R.mipmap.fault_alarm_red);
            mList.add(vo);

            mList.addAll(bean.getCustomerInfo());

            vo = new DeviceBaseInfoVo();
            vo.setName("特定标题");
            vo.setTitle("出厂信息");
            vo.setResId(R.mipmap.fault_alarm_blue);
            mList.add(vo);

            mList.addAll(bean.getFactoryInfo());

            vo = new DeviceBaseInfoVo();
            vo.setName("特定标题");
            vo.setTitle("安装信息");
            vo.setResId(R.mipmap.fault_alarm_yellow);
            mList.add(vo);

            mList.addAll(bean.getInstallInfo());

            // The adapter gets the whole list in one call once every section is appended.
            deviceBaseInfoAdapter.setDataList(mList);
        }
    }

    @Override
    public void getDevicesInfoView(DevicesInfo data) {
        // Whichever of the two detail responses arrives first dismisses the dialog opened before
        // the access check.
        dismissDialog();
        if (null != data) {
            devicesInfo = data;
            tv_deviceModel.setText(data.getDeviceModel());
            tv_applicationCompanyName.setText(data.getApplicationCompanyName());
            tv_address.setText(data.getCompanyAddress());
            tv_contractId.setText(data.getContractId());
            tv_contractName.setText(data.getContractName());
            tv_correspondingLoad.setText(data.getCorrespondingLoad());
            tv_factoryNumber.setText(data.getFactoryNumber());
            // A transport time of 0 shows "--"; any other value goes through
            // DateUtils.formatDateByYYMMDD.
            tv_transportTime.setText(data.getTransportTime() == 0 ? "--" : DateUtils.formatDateByYYMMDD(data.getTransportTime()));

            // Sets the star from the server's status, so a toggle made earlier in this screen is
            // overridden if the header reloads.
            if (data.getCollectStatus() == 0) {
                iv_right_option.setImageResource(R.mipmap.collection_icon);
            } else {
                iv_right_option.setImageResource(R.mipmap.collection_select_icon);
            }
        }

    }

    @Override
    public void collectView(String responseStr) {
        // Any non-empty response counts as success, and the new state is derived locally by
        // flipping the old one: 0 becomes 1 with the selected icon, and anything else becomes 0
        // with the plain icon. An empty response dismisses the dialog but leaves the icon and
        // status unchanged. devicesInfo is non-null here because onClick only sends a collect
        // request after it is loaded.
        dismissDialog();
        if (!TextUtils.isEmpty(responseStr)) {
            if (devicesInfo.getCollectStatus() == 0) {
                iv_right_option.setImageResource(R.mipmap.collection_select_icon);
                devicesInfo.setCollectStatus(1);
                ToastUtils.show(mContext, "收藏成功");
            } else {
                iv_right_option.setImageResource(R.mipmap.collection_icon);
                devicesInfo.setCollectStatus(0);
                ToastUtils.show(mContext, "取消收藏成功");
            }
        }
    }

    @Override
    public void checkDeviceAuthView(String responseStr) {
        // Only the exact string "false" denies access. Any other reply, including empty or null,
        // goes on to load the data. On denial the screen shows a toast and closes itself.
        if (!TextUtils.isEmpty(responseStr) && "false".equals(responseStr)) {
            dismissDialog();
            ToastUtils.show(mContext, "该账号无权限查看该设备!");
            finish();
            return;
        }
        // The header and grid requests are independent, so their callbacks may arrive in either
        // order.
        devicesInfoPresenter.getDevicesInfo(deviceId);
        devicesInfoPresenter.getDevicesBaseInfo(deviceId);
    }

    @Override
    public void errorView(String message, int status, String error) {
        // Shows the server message if there is one; the screen stays open with whatever it already
        // shows.
        dismissDialog();
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(mContext, message);
        }
    }

}
