/*
 * Shows the details of one area report and lets a permitted user close it or turn it into a work
 * order. initBundleData takes the report id, and initView binds the views and calls requestData.
 * The detail presenter answers through queryReportWorkDetailView, which stores the report in item
 * and fills each section. The close button opens a dialog, and the reason it returns arrives as
 * event 39, which is sent to the operation presenter. closeReportView then posts event 38 and
 * finishes the page; event 38 received here reloads the detail.
 */
package com.common.module.ui.workbench.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.common.module.R;
import com.common.module.bean.order.AreaReportItem;
import com.common.module.db.UserStore;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.base.BaseEvent;
import com.common.module.ui.base.activity.LoadingActivity;
import com.common.module.ui.dialog.activity.AreaReportCloseDialogActivity;
import com.common.module.ui.workbench.adapter.WorkImageListAdapter;
import com.common.module.ui.workbench.contact.AreaReportDetailContact;
import com.common.module.ui.workbench.contact.AreaReportOperationContact;
import com.common.module.ui.workbench.presenter.AreaReportDetailPresenter;
import com.common.module.ui.workbench.presenter.AreaReportOperationPresenter;
import com.common.module.utils.DateUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.utils.UiSkipUtil;
import com.common.module.widget.refresh.XRecyclerView;

/**
 * @Description 区域上报详情
 */
public class AreaReportDetailActivity extends LoadingActivity implements View.OnClickListener, AreaReportDetailContact.View, AreaReportOperationContact.View {

    /**
     * Created in initView with this activity as its view; a successful load arrives in
     * queryReportWorkDetailView.
     */
    private AreaReportDetailPresenter areaReportDetailPresenter;//区域上报presenter
    /**
     * Sends the close request; success arrives in closeReportView and failure in errorView.
     */
    private AreaReportOperationPresenter areaReportOperationPresenter;//区域上报关闭|转工单presenter
    /**
     * Null until the first non-null detail response arrives; the close, turn and deal result
     * clicks return early while it is null, and event 39 reads its id.
     */
    private AreaReportItem item;
    /**
     * Read in initBundleData under the key DATA, the same key AreaReportListActivity fills when it
     * opens this page; it stays null when that bundle is null.
     */
    private String reportId;
    //基本信息
    private TextView tv_report_title;//主题
    private TextView tv_device_type;//设备类型
    private TextView tv_work_type;//工单类型
    private TextView tv_contact_no;//合同编号
    private TextView tv_customer_name;//厂家名称
    private TextView tv_report_level;//上报优先级
    private TextView tv_work_desc;//问题描述
    private XRecyclerView recycler_view_work_image;//图片回显
    private WorkImageListAdapter workImageListAdapter;
    //设备信息
    private LinearLayout ls_device;
    private TextView tv_devices_model;//设备型号
    private TextView tv_factory_number;//出厂机身号
    //故障报警
    private LinearLayout ls_fault_alarm;
    private TextView tv_fault_no;
    private TextView tv_fault_type;
    private TextView tv_fault_time;
    //处理结果
    private LinearLayout ls_deal_result;
    private TextView tv_deal_result;//处理结果
    private LinearLayout ll_deal_time;
    private TextView tv_deal_time;//处理时间
    private LinearLayout ll_related_work;
    private TextView tv_related_work;//关联工单
    private TextView tv_deal_result_remark;//处理结果说明

    //操作按钮
    private RelativeLayout rl_order_bottom_menu;//操作按钮
    private TextView tv_close_report_btn;//关闭上报
    private TextView tv_turn_report_btn;//转工单

    @Override
    protected int getViewLayout() {
        return R.layout.activity_area_report_detail;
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

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        // Event 38 reloads the detail without showing the wait dialog; event 39 carries the close
        // reason as a String in event.data and reads item, which the close button only opens the
        // dialog for once item is set.
        if (38 == event.eventCode) {//刷新数据
            requestData();
        } else if (39 == event.eventCode) {//关闭上报
            String msg = (String) event.data;
            showWaitLoadingDialog("");
            // The id becomes a String by concatenation, e.g. id 57 is sent as "57".
            areaReportOperationPresenter.closeReport(item.getId() + "", msg);
        }
    }

    @Override
    protected void initBundleData(Bundle savedInstanceState) {
        super.initBundleData(savedInstanceState);
        if (savedInstanceState != null) {
            reportId = savedInstanceState.getString("DATA");
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both presenters are created before requestData at the end of this method uses the detail
        // one.
        areaReportDetailPresenter = new AreaReportDetailPresenter(this);
        areaReportOperationPresenter = new AreaReportOperationPresenter(this);
        setCenterTitle(R.string.mine_area_report_detail_title);
        setBackArrowVisable(View.VISIBLE);
        //基本信息
        tv_report_title = (TextView) getView(R.id.tv_report_title);
        tv_device_type = (TextView) getView(R.id.tv_device_type);
        tv_work_type = (TextView) getView(R.id.tv_work_type);
        tv_contact_no = (TextView) getView(R.id.tv_contact_no);
        tv_customer_name = (TextView) getView(R.id.tv_customer_name);
        tv_report_level = (TextView) getView(R.id.tv_report_level);
        tv_work_desc = (TextView) getView(R.id.tv_work_desc);
        recycler_view_work_image = (XRecyclerView) getView(R.id.recycler_view_work_image);
        // Three image columns; nested scrolling, pull refresh and load more are switched off so
        // the grid only shows the report's own photos inside the page.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recycler_view_work_image.setLayoutManager(layoutManager);
        workImageListAdapter = new WorkImageListAdapter(AreaReportDetailActivity.this);
        recycler_view_work_image.setAdapter(workImageListAdapter);
        recycler_view_work_image.setNestedScrollingEnabled(false);
        recycler_view_work_image.setPullRefreshEnabled(false);
        recycler_view_work_image.setLoadingMoreEnabled(false);
        //设备信息
        ls_device = (LinearLayout) getView(R.id.ls_device);
        // The device, fault alarm and deal result rows are clickable and open related pages in
        // onClick.
        ls_device.setOnClickListener(this);
        tv_devices_model = (TextView) getView(R.id.tv_devices_model);
        tv_factory_number = (TextView) getView(R.id.tv_factory_number);
        //故障报警
        ls_fault_alarm = (LinearLayout) getView(R.id.ls_fault_alarm);
        ls_fault_alarm.setOnClickListener(this);
        tv_fault_no = (TextView) getView(R.id.tv_fault_no);
        tv_fault_type = (TextView) getView(R.id.tv_fault_type);
        tv_fault_time = (TextView) getView(R.id.tv_fault_time);
        //处理结果
        ls_deal_result = (LinearLayout) getView(R.id.ls_deal_result);
        ls_deal_result.setOnClickListener(this);
        tv_deal_result = (TextView) getView(R.id.tv_deal_result);
        ll_deal_time = (LinearLayout) getView(R.id.ll_deal_time);
        tv_deal_time = (TextView) getView(R.id.tv_deal_time);
        ll_related_work = (LinearLayout) getView(R.id.ll_related_work);
        tv_related_work = (TextView) getView(R.id.tv_related_work);
        tv_deal_result_remark = (TextView) getView(R.id.tv_deal_result_remark);
        //设置底部菜单
        rl_order_bottom_menu = (RelativeLayout) getView(R.id.rl_order_bottom_menu);
        tv_close_report_btn = (TextView) getView(R.id.tv_close_report_btn);
        tv_turn_report_btn = (TextView) getView(R.id.tv_turn_report_btn);
        tv_close_report_btn.setOnClickListener(this);
        tv_turn_report_btn.setOnClickListener(this);
        // The wait dialog is dismissed by queryReportWorkDetailView or errorView, whichever the
        // presenter calls.
        showWaitLoadingDialog("");
        requestData();
    }

    /**
     * Every reload asks for the same reportId; no paging state is kept on this page.
     */
    private void requestData() {
        areaReportDetailPresenter.queryReportWorkDetailById(reportId);
    }

    @Override
    public void onClick(View v) {
        // One Bundle per click; the keys DATA, DATA2, DATA3 and DATA4 carry the arguments for the
        // target page.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_close_report_btn://区域上报关闭按钮
                if (item == null) {
                    return;
                }
                // Only the title is passed; the chosen reason comes back as event 39 and is
                // handled in onMessageEvent.
                AreaReportCloseDialogActivity.start(mContext, item.getTitle());
                break;
            case R.id.tv_turn_report_btn://区域上报转工单按钮
                if (item == null) {
                    return;
                }
                // The report id goes under DATA4 to the work creation page.
                bundle.putString("DATA4", item.getId() + "");
                UiSkipUtil.gotoWorkCreateActivity(mContext, bundle);
                break;
            case R.id.ls_fault_alarm://故障报警
                if (item.getFaultAlarmInfo() == null) {
                    return;
                }
                bundle.putString("DATA", item.getFaultAlarmInfo().getFaId());
                // DATA2 is 101 when the alarm is flagged as a fault and 102 otherwise.
                bundle.putInt("DATA2", item.getFaultAlarmInfo().isFaultFlag() ? 101 : 102);
                bundle.putString("DATA3", item.getFaultAlarmInfo().getDeviceId());
                UiSkipUtil.gotoFaultAlarmDetail(mContext, bundle);
                break;
            case R.id.ls_device://设备跳转
                if (item.getDeviceInfo() == null) {
                    return;
                }
                bundle.putString("DATA", item.getDeviceInfo().getDeviceId());
                // Product type 1 opens the devices detail page; every other value opens the other
                // device detail page.
                if (1 == item.getProductType()) {
                    UiSkipUtil.gotoDevicesDetail(mContext, bundle);
                } else {
                    UiSkipUtil.gotoDeviceDetailOtherActivity(mContext, bundle);
                }
                break;
            case R.id.ls_deal_result://处理结果
                if (item == null) {
                    return;
                }
                // Only a report with a linked work id opens the order detail page; with an empty
                // id the tap does nothing.
                if (TextUtils.isEmpty(item.getWorkId())) {
                    return;
                }
                bundle.putString("DATA", item.getWorkId());
                UiSkipUtil.gotoOrderDetail(mContext, bundle);
                break;
            default:
                break;
        }

    }

    @Override
    public void queryReportWorkDetailView(AreaReportItem object) {
        // The dialog is dismissed even for a null response, which leaves item and the views as
        // they were.
        dismissDialog();
        if (object == null) {
            return;
        }
        item = object;
        //根据主题状态设置底部按钮状态
        if (item.getStatus() == 0) {
            if (UserStore.getInstances().hasOperation("reportClose") || UserStore.getInstances().hasOperation("reportTurnWork")) {
                rl_order_bottom_menu.setVisibility(View.VISIBLE);
            } else {
                rl_order_bottom_menu.setVisibility(View.GONE);
            }
        } else {
            rl_order_bottom_menu.setVisibility(View.GONE);
        }
        //根据权限设置操作状态
        if (!UserStore.getInstances().hasOperation("reportClose")) {
            tv_close_report_btn.setVisibility(View.GONE);
        }
        if (!UserStore.getInstances().hasOperation("reportTurnWork")) {
            tv_turn_report_btn.setVisibility(View.GONE);
        }
        //基本信息
        tv_report_title.setText(object.getTitle());
        tv_device_type.setText(object.getProductTypeDesc());
        tv_work_type.setText(object.getWorkTypeDesc());
        tv_contact_no.setText(object.getContractId());
        tv_customer_name.setText(object.getCompanyName());
        tv_report_level.setText(object.getPriorityLevelDesc());
        tv_work_desc.setText(object.getWorkDesc());
        // Photos arrive as one comma-separated string, e.g. "a.jpg,b.jpg" gives two grid items; an
        // empty or null string hides the grid.
        if (!TextUtils.isEmpty(object.getPhotos())) {
            final String[] photoArray = object.getPhotos().split(",");
            recycler_view_work_image.setVisibility(View.VISIBLE);
            // Tapping an image opens the viewer with the whole photo list and the tapped entry to
            // show first; the listener's item parameter shadows the item field.
            workImageListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<String>() {
                @Override
                public void onItemClick(View view, String item, int pos) {
                    UiSkipUtil.gotoPhotoViewActivity(mContext, CollectionUtils.newArrayList(photoArray), item);
                }
            });
            workImageListAdapter.setDataList(CollectionUtils.newArrayList(photoArray));
        } else {
            recycler_view_work_image.setVisibility(View.GONE);
        }
        //故障报警
        if (object.getFaultAlarmInfo() != null) {
            ls_fault_alarm.setVisibility(View.VISIBLE);
            tv_fault_no.setText(item.getFaultAlarmInfo().getFaId());
            tv_fault_type.setText(item.getFaultAlarmInfo().getReportError());
            tv_fault_time.setText(DateUtils.formatDateByYYMMDDHHmm(item.getFaultAlarmInfo().getTime()));
        } else {
            ls_fault_alarm.setVisibility(View.GONE);
        }
        //设备信息
        if (object.getDeviceInfo() != null) {
            ls_device.setVisibility(View.VISIBLE);
            tv_devices_model.setText(item.getDeviceInfo().getDeviceModel());
            tv_factory_number.setText(item.getDeviceInfo().getFactoryNumber());
        } else {
            ls_device.setVisibility(View.GONE);
        }
        //工单状态信息
        tv_deal_result.setText(object.getStatusDesc());
        // The process time is a numeric timestamp held as a String; Long.parseLong throws
        // NumberFormatException on any non-numeric value.
        if (!TextUtils.isEmpty(object.getProcessTime())) {
            ll_deal_time.setVisibility(View.VISIBLE);
            tv_deal_time.setText(DateUtils.formatDateByYYMMDDHHmm(Long.parseLong(object.getProcessTime())));
        } else {
            ll_deal_time.setVisibility(View.GONE);
        }
        // The related work row uses getWorkId, the same value that decides whether tapping the
        // deal result row opens an order.
        if (!TextUtils.isEmpty(object.getWorkId())) {
            ll_related_work.setVisibility(View.VISIBLE);
            tv_related_work.setText(object.getWorkId());
        } else {
            ll_related_work.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(object.getProcessRemark())) {
            tv_deal_result_remark.setVisibility(View.VISIBLE);
            tv_deal_result_remark.setText(object.getProcessRemark());
        } else {
            tv_deal_result_remark.setVisibility(View.GONE);
        }

    }


    @Override
    public void closeReportView(String result) {
        dismissDialog();
        // Event 38 asks listeners such as AreaReportListActivity to reload from page 1 before this
        // page closes.
        postEvent(38);//通知刷新列表
        ToastUtils.show(mContext, "区域上报关闭成功");
        finish();
    }

    @Override
    public void errorView(String msg, int code, String action) {
        // A failure dismisses the dialog and keeps the page's current content; the message is
        // toasted only when it is non-empty.
        dismissDialog();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(this, msg);
        }
    }

}
