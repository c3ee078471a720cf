/*
 * Shows the detail of a single fault or alarm record, whose id comes from "DATA" and whose kind
 * comes from "DATA2", stored as 101 (fault) or 102 (alarm). initView sets titles and labels by
 * kind, wires the tabs and bottom buttons, and then requests the detail. getFaultAlarmDetailView
 * keeps the first returned item, fills the header and the collect icon, and calls initDefault.
 * initDefault builds the three tab fragments (section, history, base info), which are switched by
 * hide/show inside fl_content and tracked by mIndex. Until the first detail arrives faultAlarmItem
 * is null, and several click handlers return early for that reason.
 */
package com.common.module.ui.devices.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.common.module.R;
import com.common.module.bean.faultalarm.FaultAlarmItem;
import com.common.module.bean.faultalarm.FaultAlarmSolution;
import com.common.module.db.UserStore;
import com.common.module.ui.base.activity.LoadingActivity;
import com.common.module.ui.devices.FaultAlarmDevicesBaseInfoFragment;
import com.common.module.ui.devices.FaultAlarmHistoryFragment;
import com.common.module.ui.devices.FaultAlarmSectionFragment;
import com.common.module.ui.devices.contact.CollectContact;
import com.common.module.ui.devices.contact.FaultAlarmDetailContact;
import com.common.module.ui.devices.presenter.CollectPresenter;
import com.common.module.ui.devices.presenter.FaultAlarmDetailPresenter;
import com.common.module.ui.dialog.FaultSolutionDialogFragment;
import com.common.module.ui.dialog.WarningDialogFragment;
import com.common.module.ui.dialog.filterdialog.FaultDetailMoreBtnOption;
import com.common.module.utils.DateUtils;
import com.common.module.utils.ListUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.utils.UiSkipUtil;

import java.util.List;

public class FaultAlarmDetailActivity extends LoadingActivity implements View.OnClickListener, CollectContact.View, FaultAlarmDetailContact.View {
    private CollectPresenter collectPresenter;

    private LinearLayout ll_info_top;
    private TextView tv_fault_alarm_type_des;
    private TextView tv_fault_alarm_number_title;
    private TextView tv_fault_alarm_number;
    private TextView tv_fault_alarm_create_time;

    private LinearLayout ll_section;
    private TextView tv_section;
    private View line_section;
    private LinearLayout ll_history;
    private TextView tv_history;
    private View line_history;
    private LinearLayout ll_base_info;
    private TextView tv_base_info;
    private View line_base_info;

    private FrameLayout fl_content;
    private String faultAlarmId;
    private TextView tv_more_operate;
    private TextView tv_create_order_operate;
    private TextView tv_solution_operate;
    private FaultAlarmDetailPresenter faultAlarmDetailPresenter;
    /**
     * Kind code 101 for fault, 102 for alarm; it picks titles and labels and is passed to
     * presenters and fragments. It stays 102 only when no bundle arrives.
     */
    private int FAULT_ALARM_TYPE = 102;
    private FaultAlarmItem faultAlarmItem;
    private ImageView iv_right_option;

    //三个Fragment
    private Fragment[] mFragments;
    /**
     * Index into mFragments of the visible fragment; it starts at 0, matching the section tab.
     */
    private int mIndex;//索引记录当前的界面

    //断面
    FaultAlarmSectionFragment faultAlarmSectionFragment;
    //历史故障
    FaultAlarmHistoryFragment faultAlarmHistoryFragment;
    //基本信息
    FaultAlarmDevicesBaseInfoFragment faultAlarmDevicesBaseInfoFragment;

    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        if (bundle != null) {
            faultAlarmId = bundle.getString("DATA");
            // Mapping: DATA2 1 gives 101, 2 or 102 gives 102, and anything else, including a
            // missing key (getInt returns 0), gives 101.
            if (1 == bundle.getInt("DATA2")) {
                FAULT_ALARM_TYPE = 101;
            } else if (2 == bundle.getInt("DATA2")) {
                FAULT_ALARM_TYPE = 102;
            } else if (102 == bundle.getInt("DATA2")) {
                FAULT_ALARM_TYPE = 102;
            } else {
                //默认是故障
                FAULT_ALARM_TYPE = 101;
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        faultAlarmDetailPresenter = new FaultAlarmDetailPresenter(this);
        collectPresenter = new CollectPresenter(this);

        if (102 == FAULT_ALARM_TYPE) {
            setCenterTitle(R.string.alarm_detail_title);
        } else {
            setCenterTitle(R.string.fault_detail_title);
        }
        setBackArrowVisable(View.VISIBLE);

        iv_right_option = getView(R.id.iv_right_option);
        iv_right_option.setImageResource(R.mipmap.collection_icon);
        iv_right_option.setVisibility(View.VISIBLE);
        iv_right_option.setOnClickListener(this);

        ll_info_top = getView(R.id.ll_info_top);
        tv_fault_alarm_type_des = getView(R.id.tv_fault_alarm_type_des);
        tv_fault_alarm_number_title = getView(R.id.tv_fault_alarm_number_title);
        tv_fault_alarm_number = getView(R.id.tv_fault_alarm_number);
        tv_fault_alarm_create_time = getView(R.id.tv_fault_alarm_create_time);

        ll_section = getView(R.id.ll_section);
        ll_section.setOnClickListener(FaultAlarmDetailActivity.this);
        tv_section = getView(R.id.tv_section);
        line_section = getView(R.id.line_section);

        ll_history = getView(R.id.ll_history);
        ll_history.setOnClickListener(FaultAlarmDetailActivity.this);
        tv_history = getView(R.id.tv_history);
        line_history = getView(R.id.line_history);

        ll_base_info = getView(R.id.ll_base_info);
        ll_base_info.setOnClickListener(FaultAlarmDetailActivity.this);
        tv_base_info = getView(R.id.tv_base_info);
        line_base_info = getView(R.id.line_base_info);

        fl_content = getView(R.id.fl_content);

        tv_more_operate = getView(R.id.tv_more_operate);
        tv_more_operate.setOnClickListener(FaultAlarmDetailActivity.this);
        tv_create_order_operate = getView(R.id.tv_create_order_operate);
        tv_create_order_operate.setOnClickListener(FaultAlarmDetailActivity.this);
        tv_solution_operate = getView(R.id.tv_solution_operate);
        tv_solution_operate.setOnClickListener(FaultAlarmDetailActivity.this);

        // Without the "reportworks" operation the create button is greyed and disabled, so its
        // click branch never runs.
        if (!UserStore.getInstances().hasOperation("reportworks")) {
            tv_create_order_operate.setBackgroundResource(R.drawable.devices_detail_bottom_tab_btn_bg);
            tv_create_order_operate.setTextColor(getResources().getColor(R.color.color_4dffffff));
            tv_create_order_operate.setEnabled(false);
        }

        if (101 == FAULT_ALARM_TYPE) {
            ll_info_top.setBackgroundResource(R.mipmap.fault_alarm_head_info_bg);
            tv_fault_alarm_number_title.setText("故障编号");
            tv_section.setText("故障断面");
            tv_history.setText("故障历史");
        } else {
            ll_info_top.setBackgroundResource(R.mipmap.fault_alarm_head_info_bg_alarm);
            tv_fault_alarm_number_title.setText("报警编号");
            tv_section.setText("报警断面");
            tv_history.setText("报警历史");
        }

        // Requested last so every view is bound before the response callback writes to it.
        requestData();
    }

    private void requestData() {
        // The dialog is closed by getFaultAlarmDetailView or errorView, whichever answers.
        showWaitLoadingDialog("");
        faultAlarmDetailPresenter.getFaultAlarmDetailByIds(faultAlarmId, FAULT_ALARM_TYPE);
    }

    /**
     * 初始化默认界面
     */
    private void initDefault() {
        // A non-null array means an earlier load built the fragments, for example a reload after a
        // status change. Those fragments are removed, and the index and tab highlight go back to
        // the section tab so the new fragments start with fresh arguments.
        if (mFragments != null) {
            FragmentTransaction removeFt = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : mFragments) {
                if (fragment.isAdded()) {
                    removeFt.remove(fragment);
                }
            }
            removeFt.commit();
            mIndex = 0;
            iniTabDefault();
            tv_section.setTextColor(getResources().getColor(R.color.color_ffffff));
            line_section.setVisibility(View.VISIBLE);
        }
        //断面
        faultAlarmSectionFragment = FaultAlarmSectionFragment.newInstance("断面", faultAlarmId, FAULT_ALARM_TYPE, faultAlarmItem.getFaultAlarmTime());
        //历史故障
        faultAlarmHistoryFragment = FaultAlarmHistoryFragment.newInstance("故障历史", faultAlarmItem.getDeviceId(), FAULT_ALARM_TYPE);
        //基本信息
        faultAlarmDevicesBaseInfoFragment = FaultAlarmDevicesBaseInfoFragment.newInstance("基本信息", faultAlarmItem.getDeviceId());

        // Array order fixes the tab indexes used by onClick: 0 section, 1 history, 2 base info.
        mFragments = new Fragment[]{faultAlarmSectionFragment, faultAlarmHistoryFragment, faultAlarmDevicesBaseInfoFragment};

        // Only the section fragment is added now; the other two are added on their first selection
        // in setIndexSelected.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, faultAlarmSectionFragment)
                .commit();
        // mIndex is 0 at this point, so this returns at once; the add above has already made the
        // section fragment visible.
        setIndexSelected(0);
    }

    //切换Fragment
    private void setIndexSelected(int index) {
        // Tab clicks before the detail has loaded do nothing here, because mFragments is still
        // null.
        if (mIndex == index || mFragments == null) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        //隐藏
        ft.hide(mFragments[mIndex]);
        //判断此Fragment是否已经添加到FragmentTransaction中
        if (!mFragments[index].isAdded()) {
            // The first visit adds the fragment to fl_content; later visits only show it, so each
            // fragment keeps its state across tab switches.
            ft.add(R.id.fl_content, mFragments[index]).show(mFragments[index]);
        } else {
            ft.show(mFragments[index]);
        }
        ft.commit();
        //再次赋值
        mIndex = index;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.ll_section:
                setIndexSelected(0);
                // iniTabDefault greys every tab, so it must run before the chosen tab is
                // highlighted.
                iniTabDefault();
                tv_section.setTextColor(getResources().getColor(R.color.color_ffffff));
                line_section.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_history:
                setIndexSelected(1);
                iniTabDefault();
                tv_history.setTextColor(getResources().getColor(R.color.color_ffffff));
                line_history.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_base_info:
                setIndexSelected(2);
                iniTabDefault();
                tv_base_info.setTextColor(getResources().getColor(R.color.color_ffffff));
                line_base_info.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_more_operate:
                //点击更多
                FaultDetailMoreBtnOption option = new FaultDetailMoreBtnOption(mContext);
                // The popup is rebuilt on every click. New work is enabled by the "addWork"
                // operation, and the no-deal item is enabled only when the loaded status is 2.
                TextView tv_add_new_work = option.findViewById(R.id.tv_add_new_work);
                if (UserStore.getInstances().hasOperation("addWork")) {
                    tv_add_new_work.setEnabled(true);
                    tv_add_new_work.setTextColor(getResources().getColor(R.color.color_ffffff));
                } else {
                    tv_add_new_work.setEnabled(false);
                    tv_add_new_work.setTextColor(getResources().getColor(R.color.color_575a71));
                }
                TextView tv_no_deal_operate = option.findViewById(R.id.tv_no_deal_operate);
                if (null != faultAlarmItem && faultAlarmItem.getFaultAlarmStatus() == 2) {
                    tv_no_deal_operate.setEnabled(true);
                    tv_no_deal_operate.setTextColor(getResources().getColor(R.color.color_ffffff));
                } else {
                    tv_no_deal_operate.setEnabled(false);
                    tv_no_deal_operate.setTextColor(getResources().getColor(R.color.color_575a71));
                }

                tv_add_new_work.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null == faultAlarmItem) return;
                        Bundle bundle = new Bundle();
                        bundle.putString("DATA", faultAlarmId);
                        // The create screen receives 2 for a fault and 3 for an alarm, not the
                        // 101/102 codes.
                        bundle.putInt("DATA2", 101 == FAULT_ALARM_TYPE ? 2 : 3);
                        bundle.putString("DATA3", faultAlarmItem.getDeviceId());
                        UiSkipUtil.gotoWorkCreateActivity(mContext, bundle);
                        option.dismiss();
                    }
                });

                tv_no_deal_operate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The prompt names a fault or an alarm by the current kind; the listener
                        // below handles the answer.
                        WarningDialogFragment warningDialogFragment = WarningDialogFragment.newInstance("提示", "是否确认不以处理该" + (FAULT_ALARM_TYPE == 101 ? "故障" : "报警"));
                        if (warningDialogFragment.isAdded()) {
                            warningDialogFragment.dismissAllowingStateLoss();
                        }
                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.add(warningDialogFragment, "warn_dialog");
                        fragmentTransaction.commitAllowingStateLoss();
                        //不用处理 处置状态自动变为6
                        warningDialogFragment.setOnDialogBtnClickListener(new WarningDialogFragment.OnDialogBtnClickListener() {
                            @Override
                            public void onConfirmClick() {
                                showWaitLoadingDialog("");
                                // The reply arrives in updateFaultStatusView, which reloads the
                                // detail.
                                faultAlarmDetailPresenter.updateFaultStatus(faultAlarmId, 6, FAULT_ALARM_TYPE);
                            }

                            @Override
                            public void onCancelClick() {

                            }
                        });
                        option.dismiss();
                    }
                });

                option.setAutoLocatePopup(true);
                option.showPopupWindow(view);
                break;
            case R.id.tv_create_order_operate:
                // Ignored until the detail has loaded. The bundle layout matches the new-work
                // item, but this branch opens the area report screen.
                if (null == faultAlarmItem) break;
                bundle = new Bundle();
                bundle.putString("DATA", faultAlarmId);
                bundle.putInt("DATA2", 101 == FAULT_ALARM_TYPE ? 2 : 3);
                bundle.putString("DATA3", faultAlarmItem.getDeviceId());
                UiSkipUtil.gotoAreaReportActivity(mContext, bundle);
                break;
            case R.id.tv_solution_operate:
                showWaitLoadingDialog("");
                // The solution query uses 1 for a fault and 2 for an alarm.
                faultAlarmDetailPresenter.getFaultAlarmSolution(faultAlarmId, 102 == FAULT_ALARM_TYPE ? 2 : 1);
                break;
            case R.id.iv_right_option:
                if (null == faultAlarmItem) return;
                // Action 1 collects and 2 removes the collection; it is chosen from the item's
                // current flag.
                int type = 101 == FAULT_ALARM_TYPE ? 101 : 102;
                showWaitLoadingDialog("");
                if (!faultAlarmItem.isCollected()) {
                    //点击收藏
                    collectPresenter.collect(faultAlarmId, type, 1);
                } else {
                    //取消收藏
                    collectPresenter.collect(faultAlarmId, type, 2);
                }
                break;
        }
    }

    /**
     * 初始化tab
     */
    private void iniTabDefault() {
        // Resets all three tabs to grey text with hidden underlines; callers then highlight one
        // tab.
        tv_section.setTextColor(getResources().getColor(R.color.color_9BA1B5));
        line_section.setVisibility(View.GONE);

        tv_history.setTextColor(getResources().getColor(R.color.color_9BA1B5));
        line_history.setVisibility(View.GONE);

        tv_base_info.setTextColor(getResources().getColor(R.color.color_9BA1B5));
        line_base_info.setVisibility(View.GONE);

    }

    @Override
    public void collectView(String data) {
        dismissDialog();
        // A non-empty reply counts as success. The flag and icon are flipped from the local state,
        // which is the same flag that chose action 1 or 2 in onClick.
        if (!TextUtils.isEmpty(data)) {
            if (!faultAlarmItem.isCollected()) {
                iv_right_option.setImageResource(R.mipmap.collection_select_icon);
                faultAlarmItem.setCollected(true);
                ToastUtils.show(mContext, "收藏成功");
            } else {
                iv_right_option.setImageResource(R.mipmap.collection_icon);
                faultAlarmItem.setCollected(false);
                ToastUtils.show(mContext, "取消收藏成功");
            }
        }
    }

    @Override
    public void getFaultAlarmDetailView(List<FaultAlarmItem> data) {
        dismissDialog();
        // On an empty reply the dialog closes and nothing else changes; no fragments are built.
        if (ListUtils.isEmpty(data) || data.size() <= 0) {
            return;
        }
        // Only the first item of the list is used.
        faultAlarmItem = data.get(0);

        if (null != faultAlarmItem) {
            tv_fault_alarm_type_des.setText(faultAlarmItem.getFaultAlarmDesc());
            tv_fault_alarm_number.setText(faultAlarmItem.getFaultAlarmId());
            tv_fault_alarm_create_time.setText(DateUtils.formatDateByYYMMDDHHmm(faultAlarmItem.getFaultAlarmTime()));
        }

        if (faultAlarmItem.isCollected()) {
            iv_right_option.setImageResource(R.mipmap.collection_select_icon);
        } else {
            iv_right_option.setImageResource(R.mipmap.collection_icon);
        }
        //请求完成之后初始化一些数据
        initDefault();
    }

    @Override
    public void getFaultAlarmSolutionView(FaultAlarmSolution data) {
        dismissDialog();
        if (null != data) {
            // Each reply builds a new dialog holding the probable cause and the solution text.
            FaultSolutionDialogFragment solutionDialogFragment = FaultSolutionDialogFragment.newInstance(data.getProbableCause(), data.getSolution());
            if (solutionDialogFragment.isAdded()) {
                solutionDialogFragment.dismissAllowingStateLoss();
            }
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(solutionDialogFragment, "solution_dialog");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void updateFaultStatusView(String data) {
        dismissDialog();
        ToastUtils.show(mContext, "操作成功");
        // The detail is reloaded so the header and the rebuilt fragments show the new status;
        // event code 36 is then posted through the base class.
        requestData();
        postEvent(36);
    }

    @Override
    public void errorView(String msg, int code, String errorCode) {
        // Every presenter failure lands here and only closes the dialog and shows the message; the
        // content is not replaced by an error view.
        dismissDialog();
        if (!TextUtils.isEmpty(msg)) ToastUtils.show(mContext, msg);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_fault_alarm_detail;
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
    protected boolean isBindEventBus() {
        return true;
    }
}
