/*
 * Shows one device's detail screen. It reads the device id and an origin flag from the launch
 * bundle. When the flag is 1 it loads the device info at once; otherwise it first asks the auth
 * presenter whether the account may view the device, and closes the screen on a "false" answer.
 * Once info arrives, getDevicesInfoView fills the header texts, status icons, logo animation and
 * favourite icon, and keeps the DevicesInfo for later clicks. Three tab fragments share the
 * fl_content container, and onClick routes the other buttons to other screens through bundles
 * keyed DATA, DATA2 and DATA3.
 */
package com.common.module.ui.devices.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.common.module.R;
import com.common.module.bean.devices.DevicesBaseInfoBean;
import com.common.module.bean.devices.DevicesInfo;
import com.common.module.db.UserStore;
import com.common.module.ui.base.BaseEvent;
import com.common.module.ui.base.activity.LoadingActivity;
import com.common.module.ui.devices.DevicesDetailFaultAlarmFragment;
import com.common.module.ui.devices.DevicesRealTimeRemoteCommunicationFragment;
import com.common.module.ui.devices.DevicesRealTimeTelemetryFragment;
import com.common.module.ui.devices.contact.CollectContact;
import com.common.module.ui.devices.contact.DeviceAuthContact;
import com.common.module.ui.devices.contact.DevicesInfoContact;
import com.common.module.ui.devices.presenter.CollectPresenter;
import com.common.module.ui.devices.presenter.DeviceAuthPresenter;
import com.common.module.ui.devices.presenter.DevicesInfoPresenter;
import com.common.module.ui.dialog.filterdialog.DeviceDetailMoreBtnOption;
import com.common.module.utils.DateUtils;
import com.common.module.utils.GlideUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.utils.UiSkipUtil;

/**
 * Implements the view side of three presenter contracts, so the presenters created in initView
 * deliver their results through the callback methods further down.
 */
public class DevicesDetailActivity extends LoadingActivity implements View.OnClickListener, DevicesInfoContact.View, CollectContact.View, DeviceAuthContact.View {


    private TextView tv_transportTime, tv_factoryNumber, tv_correspondingLoad, tv_contractName, tv_contractId,
        tv_address, tv_applicationCompanyName, tv_deviceModel, tv_onlineStatusName, tv_runStatusName, tv_faultStatusName,
        tv_real_time_telemetry, tv_real_time_remote_communication, tv_fault_alarm, tv_devices_evaluation_operate, tv_devices_link_order_operate,
        tv_history_operate, tv_more_operate, tv_area_report;
    private ImageView iv_devices_logo, iv_onlineStatus, iv_runStatus, iv_faultStatus, iv_right_option;
    private RelativeLayout rl_devices_info;
    private LinearLayout ll_real_time_telemetry, ll_real_time_remote_communication, ll_fault_alarm;
    private View line_real_time_telemetry, line_real_time_remote_communication, line_fault_alarm;
    private FrameLayout fl_content;

    /**
     * Loaded once in initView with a linear interpolator, and started on the logo only when a
     * loaded device reports runStatus 2.
     */
    private Animation circle_anim;
    private LinearInterpolator interpolator;
    private DevicesInfoPresenter devicesInfoPresenter;
    private DeviceAuthPresenter deviceAuthPresenter;
    private CollectPresenter collectPresenter;
    /**
     * Stays null until the first non-null getDevicesInfoView call. The favourite click does
     * nothing while it is null, and the history click passes whatever it holds at that moment.
     */
    private DevicesInfo devicesInfo;

    /**
     * deviceModel is set only from loaded info, so the base-info and evaluation bundles carry a
     * null DATA2 if they are opened before info arrives.
     */
    private String deviceId, deviceModel;

    /**
     * A value of 1 skips the auth check. Any other value, including the default 0 when the bundle
     * has no DATA2, runs the check before loading.
     */
    private int isComeFromWorkDetail = 0;

    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        if (null != bundle) {
            // Stays null if the key is absent, and is passed unchanged to every presenter call and
            // outgoing bundle.
            deviceId = bundle.getString("DATA");
            isComeFromWorkDetail = bundle.getInt("DATA2", 0);
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_devices_detail;
    }

    @Override
    protected boolean isShowCommonErrorView() {
        return true;
    }


    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The presenters must exist before the end of initView, because the last branch of this
        // method calls into them.
        devicesInfoPresenter = new DevicesInfoPresenter(this);
        collectPresenter = new CollectPresenter(this);
        deviceAuthPresenter = new DeviceAuthPresenter(this);

        setCenterTitle(R.string.devices_detail_title);
        setBackArrowVisable(View.VISIBLE);

        // Starts with the unselected favourite icon; getDevicesInfoView switches it once the
        // device's collect status is known.
        iv_right_option = (ImageView) getView(R.id.iv_right_option);
        iv_right_option.setImageResource(R.mipmap.collection_icon);
        iv_right_option.setVisibility(View.VISIBLE);
        iv_right_option.setOnClickListener(this);

        ((ImageView) getView(R.id.iv_right_option_location)).setImageResource(R.mipmap.devices_location_icon);
        getView(R.id.iv_right_option_location).setVisibility(View.VISIBLE);
        getView(R.id.iv_right_option_location).setOnClickListener(this);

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

        tv_factoryNumber = (TextView) getView(R.id.tv_factoryNumber);

        tv_transportTime = (TextView) getView(R.id.tv_transportTime);

        iv_onlineStatus = (ImageView) getView(R.id.iv_onlineStatus);

        tv_onlineStatusName = (TextView) getView(R.id.tv_onlineStatusName);

        iv_runStatus = (ImageView) getView(R.id.iv_runStatus);

        tv_runStatusName = (TextView) getView(R.id.tv_runStatusName);

        iv_faultStatus = (ImageView) getView(R.id.iv_faultStatus);

        tv_faultStatusName = (TextView) getView(R.id.tv_faultStatusName);

        // Only prepared here; getDevicesInfoView starts or clears it depending on the run status.
        circle_anim = AnimationUtils.loadAnimation(this, R.anim.home_list_anim_round_rotate);
        interpolator = new LinearInterpolator();
        circle_anim.setInterpolator(interpolator);

        ll_real_time_telemetry = (LinearLayout) getView(R.id.ll_real_time_telemetry);
        ll_real_time_telemetry.setOnClickListener(this);
        tv_real_time_telemetry = (TextView) getView(R.id.tv_real_time_telemetry);
        line_real_time_telemetry = (View) getView(R.id.line_real_time_telemetry);

        ll_real_time_remote_communication = (LinearLayout) getView(R.id.ll_real_time_remote_communication);
        ll_real_time_remote_communication.setOnClickListener(this);
        tv_real_time_remote_communication = (TextView) getView(R.id.tv_real_time_remote_communication);
        line_real_time_remote_communication = (View) getView(R.id.line_real_time_remote_communication);

        ll_fault_alarm = (LinearLayout) getView(R.id.ll_fault_alarm);
        ll_fault_alarm.setOnClickListener(this);
        tv_fault_alarm = (TextView) getView(R.id.tv_fault_alarm);
        line_fault_alarm = (View) getView(R.id.line_fault_alarm);

        fl_content = (FrameLayout) getView(R.id.fl_content);

        tv_devices_evaluation_operate = (TextView) getView(R.id.tv_devices_evaluation_operate);
        tv_devices_evaluation_operate.setOnClickListener(this);

        tv_devices_link_order_operate = (TextView) getView(R.id.tv_devices_link_order_operate);
        tv_devices_link_order_operate.setOnClickListener(this);

        tv_history_operate = (TextView) getView(R.id.tv_history_operate);
        tv_history_operate.setOnClickListener(this);

        tv_more_operate = (TextView) getView(R.id.tv_more_operate);
        tv_more_operate.setOnClickListener(this);

        tv_area_report = (TextView) getView(R.id.tv_area_report);
        tv_area_report.setOnClickListener(this);

        // Without the "reportworks" operation the report button is greyed and disabled, so its
        // onClick case is never reached.
        if (!UserStore.getInstances().hasOperation("reportworks")) {
            tv_area_report.setBackgroundResource(R.drawable.devices_detail_bottom_tab_btn_bg);
            tv_area_report.setTextColor(getResources().getColor(R.color.color_4dffffff));
            tv_area_report.setEnabled(false);
        }


        // Both paths end in getDevicesInfo plus initDefault. The auth path shows a loading dialog
        // and defers those two calls to checkDeviceAuthView, which also dismisses the dialog.
        if (isComeFromWorkDetail == 1) {
            devicesInfoPresenter.getDevicesInfo(deviceId);
            initDefault();
        } else {
            showWaitLoadingDialog("");
            deviceAuthPresenter.checkDeviceAuth(deviceId);
        }
    }

    /**
     * These fragments exist only after initDefault. Until then mFragments is null, and tab clicks
     * only recolour the tab labels.
     */
    DevicesRealTimeTelemetryFragment devicesRealTimeTelemetryFragment;
    DevicesRealTimeRemoteCommunicationFragment devicesRealTimeRemoteCommunicationFragment;
    DevicesDetailFaultAlarmFragment devicesDetailFaultAlarmFragment;
    private Fragment[] mFragments;
    /**
     * Starts at 0, which matches the fragment initDefault adds directly, so mIndex always names
     * the visible tab.
     */
    private int mIndex;

    /**
     * 默认
     */
    private void initDefault() {
        devicesRealTimeTelemetryFragment = DevicesRealTimeTelemetryFragment.newInstance("实时遥测", deviceId);
        devicesRealTimeRemoteCommunicationFragment = DevicesRealTimeRemoteCommunicationFragment.newInstance("实时遥信", deviceId);
        devicesDetailFaultAlarmFragment = DevicesDetailFaultAlarmFragment.newInstance("故障报警", deviceId);
        mFragments = new Fragment[]{
            devicesRealTimeTelemetryFragment,
            devicesRealTimeRemoteCommunicationFragment,
            devicesDetailFaultAlarmFragment
        };
        // Only the telemetry fragment is added up front; the other two are added the first time
        // their tab is selected.
        beginTransactionWithoutRestored(R.id.fl_content).add(R.id.fl_content, devicesRealTimeTelemetryFragment).commit();
        // mIndex is already 0 here, so this call returns without a transaction; the fragment added
        // above is the one shown.
        setIndexSelected(0);
    }

    /**
     * 切换显示的标签页
     *
     * @param index 标签页下标
     */
    private void setIndexSelected(int index) {
        // Reselecting the current tab, or any call before initDefault has built mFragments, makes
        // no change. Valid indexes are 0 to 2.
        if (mIndex == index || mFragments == null) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // For example, going from tab 0 to 2 hides telemetry and, the first time, adds the fault
        // alarm fragment; later switches to tab 2 only show it.
        ft.hide(mFragments[mIndex]);
        if (!mFragments[index].isAdded()) {
            ft.add(R.id.fl_content, mFragments[index]).show(mFragments[index]);
        } else {
            ft.show(mFragments[index]);
        }
        ft.commit();
        // Updated after commit so that the next switch hides the fragment that is actually
        // visible.
        mIndex = index;
    }


    @Override
    public void onClick(View v) {
        // Declared final because the popup item listeners below capture this same bundle and fill
        // it only when their item is tapped.
        final Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_right_option://收藏
                if (null != devicesInfo) {
                    showWaitLoadingDialog("");
                    // A collectStatus of 0 sends action 1, and any other value sends action 2. The
                    // loading dialog is closed by collectView or errorView.
                    if (devicesInfo.getCollectStatus() == 0) {
                        collectPresenter.collect(deviceId, devicesInfo.getProductType(), 1);
                    } else {
                        collectPresenter.collect(deviceId, devicesInfo.getProductType(), 2);
                    }
                }
                break;
            case R.id.iv_right_option_location://位置
                bundle.putString("DATA", deviceId);
                UiSkipUtil.gotoDeviceResetLocationActivity(mContext, bundle);
                break;
            case R.id.rl_devices_info://设备详情
                bundle.putString("DATA", deviceId);
                bundle.putString("DATA2", deviceModel);
                UiSkipUtil.gotoDevicesBaseInfoActivity(mContext, bundle);
                break;
            case R.id.tv_devices_evaluation_operate://设备评估

                bundle.putString("DATA", deviceId);
                bundle.putString("DATA2", deviceModel);
                UiSkipUtil.gotoDevicesEvalutionActivity(mContext, bundle);
                break;
            case R.id.tv_devices_link_order_operate://设备关联工单
                bundle.putString("DATA", deviceId);
                UiSkipUtil.gotoDevicesLinkOrderActivity(mContext, bundle);
                break;
            case R.id.tv_history_operate://历史数据
                bundle.putString("DATA", deviceId);
                // devicesInfo may still be null if the info request has not returned yet.
                bundle.putParcelable("DATA2", devicesInfo);
                UiSkipUtil.gotoDeviceHistoryDataActivity(mContext, bundle);
                break;
            case R.id.tv_more_operate://更多操作
                final DeviceDetailMoreBtnOption option = new DeviceDetailMoreBtnOption(mContext);

                TextView addNewWorkEntry = (TextView) option.findViewById(R.id.tv_add_new_work_entry);

                // The "addWork" operation decides whether the entry is enabled. The listener below
                // is attached either way, but a disabled view does not deliver clicks.
                if (UserStore.getInstances().hasOperation("addWork")) {
                    addNewWorkEntry.setEnabled(true);
                    addNewWorkEntry.setTextColor(getResources().getColor(R.color.color_ffffff));
                } else {
                    addNewWorkEntry.setEnabled(false);
                    addNewWorkEntry.setTextColor(getResources().getColor(R.color.color_575a71));
                    addNewWorkEntry.setText("新增工单");
                }
                addNewWorkEntry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the same extras as the area report button: the device id in DATA
                        // and DATA3, and 1 in DATA2.
                        bundle.putString("DATA", deviceId);
                        bundle.putInt("DATA2", 1);
                        bundle.putString("DATA3", deviceId);
                        UiSkipUtil.gotoWorkCreateActivity(mContext, bundle);
                        option.dismiss();
                    }
                });
                option.findViewById(R.id.tv_evaluation_entry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bundle.putString("DATA", deviceId);
                        bundle.putString("DATA2", deviceModel);
                        UiSkipUtil.gotoDevicesEvalutionActivity(mContext, bundle);
                        option.dismiss();
                    }
                });
                option.findViewById(R.id.tv_link_work_entry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bundle.putString("DATA", deviceId);
                        UiSkipUtil.gotoDevicesLinkOrderActivity(mContext, bundle);
                        option.dismiss();
                    }
                });
                // The popup is positioned relative to the tapped "more" button passed to
                // showPopupWindow.
                option.setAutoLocatePopup(true);
                option.showPopupWindow(v);
                break;
            case R.id.tv_area_report://上报区域
                bundle.putString("DATA", deviceId);
                bundle.putInt("DATA2", 1);
                bundle.putString("DATA3", deviceId);
                UiSkipUtil.gotoAreaReportActivity(mContext, bundle);
                break;
            case R.id.ll_real_time_telemetry://实时遥测

                setIndexSelected(0);
                // iniTabDefault greys all three tabs first and only then is the chosen one
                // highlighted; doing it the other way round would grey the chosen tab too.
                iniTabDefault();
                tv_real_time_telemetry.setTextColor(getResources().getColor(R.color.color_ffffff));
                line_real_time_telemetry.setVisibility(View.VISIBLE);

                break;
            case R.id.ll_real_time_remote_communication://实时遥信

                setIndexSelected(1);
                iniTabDefault();
                tv_real_time_remote_communication.setTextColor(getResources().getColor(R.color.color_ffffff));
                line_real_time_remote_communication.setVisibility(View.VISIBLE);

                break;
            case R.id.ll_fault_alarm://故障报警

                setIndexSelected(2);
                iniTabDefault();
                tv_fault_alarm.setTextColor(getResources().getColor(R.color.color_ffffff));
                line_fault_alarm.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    /**
     * Resets every tab label to the inactive colour and hides every underline; each tab click then
     * re-highlights one tab.
     */
    private void iniTabDefault() {
        tv_real_time_telemetry.setTextColor(getResources().getColor(R.color.color_9BA1B5));
        line_real_time_telemetry.setVisibility(View.GONE);
        tv_real_time_remote_communication.setTextColor(getResources().getColor(R.color.color_9BA1B5));
        line_real_time_remote_communication.setVisibility(View.GONE);
        tv_fault_alarm.setTextColor(getResources().getColor(R.color.color_9BA1B5));
        line_fault_alarm.setVisibility(View.GONE);
    }

    /**
     * eventBus 接收信息
     *
     * @param event
     */
    @Override
    public void onMessageEvent(BaseEvent event) {
        // Only delegates; events arrive because isBindEventBus returns true.
        super.onMessageEvent(event);
    }


    @Override
    public void getDevicesInfoView(DevicesInfo data) {
        // A null result leaves the previously shown values and devicesInfo untouched.
        if (null != data) {
            devicesInfo = data;
            Integer runStatus = devicesInfo.getRunStatus();
            // Clearing first means a reload that reports a stopped device halts a spin left over
            // from an earlier running state.
            iv_devices_logo.clearAnimation();
            if (2 == runStatus) {
                iv_devices_logo.setImageResource(R.mipmap.ic_launcher_round);
                circle_anim.setInterpolator(interpolator);
                //开始动画
                if (circle_anim != null) {
                    iv_devices_logo.startAnimation(circle_anim);
                }
            } else {
                iv_devices_logo.setImageResource(R.mipmap.icon_item_stop);
            }

            tv_deviceModel.setText(data.getDeviceModel());
            deviceModel = data.getDeviceModel();
            tv_applicationCompanyName.setText(data.getApplicationCompanyName());

            tv_address.setText(data.getCompanyAddress());

            tv_contractId.setText(data.getContractId());

            tv_contractName.setText(data.getContractName());

            tv_correspondingLoad.setText(data.getCorrespondingLoad());

            tv_factoryNumber.setText(data.getFactoryNumber());

            // A transport time of 0 is shown as "--"; any other value is formatted by DateUtils.
            tv_transportTime.setText(data.getTransportTime() == 0 ? "--" : DateUtils.formatDateByYYMMDD(data.getTransportTime()));

            tv_onlineStatusName.setText(data.getOnlineStatusName());

            tv_runStatusName.setText(data.getRunStatusName());

            tv_faultStatusName.setText(data.getFaultStatusName());

            initDeviceStatus(data.getOnlineStatus(), data.getRunStatus(), data.getFaultStatus());

            // 0 shows the unselected icon, and any other value shows the selected one.
            if (data.getCollectStatus() == 0) {
                iv_right_option.setImageResource(R.mipmap.collection_icon);
            } else {
                iv_right_option.setImageResource(R.mipmap.collection_select_icon);
            }
        }

    }

    @Override
    public void getDevicesBaseInfoView(DevicesBaseInfoBean data) {
    }

    @Override
    public void collectView(String data) {
        dismissDialog();
        // A non-empty reply flips the local state: status 0 becomes 1, and any other status
        // becomes 0, with the icon and toast to match. An empty reply only closes the dialog.
        if (!TextUtils.isEmpty(data)) {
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
    public void checkDeviceAuthView(String data) {
        dismissDialog();

        // Only the literal "false" denies access. An empty reply or any other string, such as
        // "true", goes on to load the info and build the tabs.
        if (!TextUtils.isEmpty(data) && "false".equals(data)) {
            ToastUtils.show(mContext, "该账号无权限查看该设备!");
            finish();
        } else {
            devicesInfoPresenter.getDevicesInfo(deviceId);
            initDefault();
        }
    }

    /**
     * 初始化 对应状态
     *
     * @param onlineStatus 设备在线状态 99:无 1:离线 2:在线
     * @param runStatus    设备运行状态 99:无 1:停机 2:运行
     * @param faultStatus  设备故障状态 99:无 1:缺陷 2:报警 3:故障
     */
    private void initDeviceStatus(int onlineStatus, int runStatus, int faultStatus) {
        switch (onlineStatus) {
            case 99://无
                GlideUtils.load(iv_onlineStatus, R.mipmap.device_status_none);
                break;
            case 1://离线
                GlideUtils.load(iv_onlineStatus, R.mipmap.device_status_offline);
                break;
            case 2://在线
                GlideUtils.loadGif(iv_onlineStatus, R.mipmap.device_status_online);
                break;
            default:
                break;
        }

        switch (runStatus) {
            case 99://无
                GlideUtils.load(iv_runStatus, R.mipmap.device_status_none);
                break;
            case 1://停机
                GlideUtils.load(iv_runStatus, R.mipmap.device_status_stop);
                break;
            case 2://运行
                GlideUtils.loadGif(iv_runStatus, R.mipmap.device_status_runing);
                break;
            default:
                break;
        }

        switch (faultStatus) {
            case 99://无
                GlideUtils.load(iv_faultStatus, R.mipmap.device_status_none);
                break;
            case 1://缺陷
                // Fault code 1 is drawn with the device_status_health image.
                GlideUtils.loadGif(iv_faultStatus, R.mipmap.device_status_health);
                break;
            case 2://报警
                GlideUtils.loadGif(iv_faultStatus, R.mipmap.device_status_alarm);

                break;
            case 3://故障

                GlideUtils.loadGif(iv_faultStatus, R.mipmap.device_status_fault);
                break;
            default:
                break;
        }
    }

    @Override
    public void errorView(String code, int msg, String url) {
        dismissDialog();
        if (!TextUtils.isEmpty(code)) {
            ToastUtils.show(mContext, code);
        }
    }
}
