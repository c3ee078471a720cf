/*
 * Shows one work order and runs the next step on it. The work id from the extras drives two
 * presenter queries. The detail result fills the views and starts three more lookups: maintenance
 * staff for the order's area, the linked contract, and any linked faults or alarms. The order
 * status decides which action buttons are visible. Each action opens a dialog activity, and the
 * dialog's input comes back as an event-bus event that becomes an OrderOperationPresenter call. A
 * one-shot AMap location fix supplies the address and coordinates sent with the completion calls.
 */
package com.common.module.ui.workbench.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.common.module.R;
import com.common.module.bean.devices.Contract;
import com.common.module.bean.devices.ContractDevices;
import com.common.module.bean.devices.Devices;
import com.common.module.bean.faultalarm.FaultAlarmItem;
import com.common.module.bean.faultalarm.FaultAlarmLinkOrder;
import com.common.module.bean.order.Order;
import com.common.module.bean.order.OrderVisit;
import com.common.module.bean.order.RegionalManagers;
import com.common.module.bean.order.StaffVo;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.base.BaseEvent;
import com.common.module.ui.base.activity.LoadingActivity;
import com.common.module.ui.devices.contact.ContractDetailContact;
import com.common.module.ui.devices.presenter.ContractDetailPresenter;
import com.common.module.ui.dialog.WarningDialogFragment;
import com.common.module.ui.dialog.activity.OrderCompaleteDialogActivity;
import com.common.module.ui.dialog.activity.OrderExecutionDialogActivity;
import com.common.module.ui.dialog.activity.OrderFinishExamineDialogActivity;
import com.common.module.ui.dialog.activity.OrderFinishServiceDialogActivity;
import com.common.module.ui.dialog.activity.OrderSentDialogActivity;
import com.common.module.ui.workbench.adapter.OrderImageListAdapter;
import com.common.module.ui.workbench.contact.OrderDetailContact;
import com.common.module.ui.workbench.contact.OrderOperationContact;
import com.common.module.ui.workbench.contact.RegionalManagersContact;
import com.common.module.ui.workbench.presenter.OrderDetailPresenter;
import com.common.module.ui.workbench.presenter.OrderOperationPresenter;
import com.common.module.ui.workbench.presenter.RegionalManagersPresenter;
import com.common.module.utils.DateUtils;
import com.common.module.utils.ListUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.utils.UiSkipUtil;
import com.common.module.widget.LayoutShadowView;
import com.common.module.widget.refresh.XRecyclerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for four presenters, so every callback below lands on this one activity and
 * shares its fields.
 */
public class OrderDetailActivity extends LoadingActivity implements View.OnClickListener, OrderDetailContact.View, ContractDetailContact.View, RegionalManagersContact.View, OrderOperationContact.View {

    private TextView tv_order_id;
    private TextView tv_contact_no;
    private TextView tv_contract_btn;
    private TextView tv_order_create_time;
    private TextView tv_service_member;
    private TextView tv_order_sent_time;
    private TextView tv_complete_time;
    private TextView tv_customer_name;
    private TextView tv_customer_address;
    private TextView tv_area_manager;
    private TextView tv_order_des;

    private XRecyclerView recycler_view_image;//订单图片列表
    private OrderImageListAdapter orderImageListAdapter;
    private LinearLayout ll_fault_alarm;
    private LinearLayout ll_devices;
    private LayoutShadowView ls_visit;
    private TextView tv_review_time;
    private TextView tv_satisfaction;
    private TextView tv_remark;
    private TextView tv_review_btn;
    private TextView tv_complete_btn;
    private LinearLayout ll_dispatchTime;
    private LinearLayout ll_expectedCompleteTime;
    private LinearLayout ll_staff;
    private LinearLayout ll_bottom_order;

    private TextView tv_operate_ok_work;//完成工单按钮
    private TextView tv_operate_audit;//审核按钮
    private TextView tv_sent_operate;//派工按钮
    private TextView tv_operate_execution;//开始执行按钮
    private RelativeLayout rl_order_bottom_menu;

    /**
     * Cache of maintenance staff for the dispatch dialog. It starts empty and is filled only by
     * queryRegionalManagersView.
     */
    private ArrayList<RegionalManagers> regionalManagers;
    /**
     * Last order received in queryOrderDetailView. It stays null until that callback runs, so the
     * contract button does nothing before then.
     */
    private Order order;

    private OrderDetailPresenter orderDetailPresenter;
    private ContractDetailPresenter contractDetailPresenter;
    private RegionalManagersPresenter regionalManagersPresenter;

    /**
     * Written only by the location listener, so it is null until the first successful fix and is
     * passed as it stands to every operation dialog and request.
     */
    private String currentAddress;//当前地址信息

    private OrderOperationPresenter orderOperationPresenter;

    /**
     * Id of the order shown here. Every detail query and operation call uses it.
     */
    private String workId;
    /**
     * A value of 1 hides the bottom operation menu in initView. A missing extra reads as 0, which
     * keeps the menu visible.
     */
    private int COME_FROM=0;//来源标识

    @Override
    protected void initBundleData(Bundle extras) {
        super.initBundleData(extras);
        if (extras != null) {
            // Expected extras: "DATA" holds the work id and "DATA2" holds the source flag.
            workId = extras.getString("DATA");
            COME_FROM=extras.getInt("DATA2");
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Presenters are created before requestData at the end of this method, because their
        // callbacks need the views bound below.
        orderDetailPresenter = new OrderDetailPresenter(this);
        contractDetailPresenter = new ContractDetailPresenter(this);
        regionalManagersPresenter = new RegionalManagersPresenter(this);
        orderOperationPresenter = new OrderOperationPresenter(this);
        regionalManagers = new ArrayList<>();

        setCenterTitle(getString(R.string.order_detail_title));
        setBackArrowVisable(View.VISIBLE);
        getView(R.id.iv_right_option).setVisibility(View.VISIBLE);
        getView(R.id.iv_right_option).setOnClickListener(this);
        // Starts a location fix as soon as the screen opens, so an address is more likely to be
        // ready when an operation button is pressed.
        initLocation();

        tv_order_id = getView(R.id.tv_order_id);
        tv_contact_no = getView(R.id.tv_contact_no);
        tv_contract_btn = getView(R.id.tv_contract_btn);
        tv_contract_btn.setOnClickListener(this);
        tv_order_create_time = getView(R.id.tv_order_create_time);
        tv_service_member = getView(R.id.tv_service_member);
        tv_order_sent_time = getView(R.id.tv_order_sent_time);
        tv_complete_time = getView(R.id.tv_complete_time);

        ll_staff = getView(R.id.ll_staff);
        ll_dispatchTime = getView(R.id.ll_dispatchTime);
        ll_expectedCompleteTime = getView(R.id.ll_expectedCompleteTime);

        tv_customer_name = getView(R.id.tv_customer_name);
        tv_customer_address = getView(R.id.tv_customer_address);
        tv_area_manager = getView(R.id.tv_area_manager);
        tv_order_des = getView(R.id.tv_order_des);

        recycler_view_image = getView(R.id.recycler_view_image);
        // Three-column grid for the order photos. Pull-to-refresh and load-more are turned off so
        // the list acts as a static gallery inside the page scroll.
        recycler_view_image.setLayoutManager(new GridLayoutManager(OrderDetailActivity.this, 3));
        orderImageListAdapter = new OrderImageListAdapter(OrderDetailActivity.this);
        recycler_view_image.setAdapter(orderImageListAdapter);
        recycler_view_image.setNestedScrollingEnabled(false);
        recycler_view_image.setPullRefreshEnabled(false);
        recycler_view_image.setLoadingMoreEnabled(false);

        ll_fault_alarm = getView(R.id.ll_fault_alarm);

        ll_devices = getView(R.id.ll_devices);

        ls_visit = getView(R.id.ls_visit);
        tv_review_time = getView(R.id.tv_review_time);
        tv_satisfaction = getView(R.id.tv_satisfaction);
        tv_remark = getView(R.id.tv_remark);
        tv_review_btn = getView(R.id.tv_review_btn);
        tv_review_btn.setOnClickListener(this);
        tv_complete_btn = getView(R.id.tv_complete_btn);
        tv_complete_btn.setOnClickListener(this);
        tv_sent_operate = getView(R.id.tv_sent_operate);
        tv_sent_operate.setOnClickListener(this);
        tv_operate_execution = getView(R.id.tv_operate_execution);
        tv_operate_execution.setOnClickListener(this);
        tv_operate_audit = getView(R.id.tv_operate_audit);
        tv_operate_audit.setOnClickListener(this);
        tv_operate_ok_work = getView(R.id.tv_operate_ok_work);
        tv_operate_ok_work.setOnClickListener(this);

        ll_bottom_order = getView(R.id.ll_bottom_order);

        rl_order_bottom_menu = getView(R.id.rl_order_bottom_menu);//工单操作的底部菜单

        // Only the source flag is applied here. Statuses 5 to 7 can still hide this menu later in
        // queryOrderDetailView.
        if (1 == COME_FROM) {
            rl_order_bottom_menu.setVisibility(View.GONE);//来源为1时隐藏底部操作
        } else {
            rl_order_bottom_menu.setVisibility(View.VISIBLE);
        }

        // Runs after every view is bound, because the callbacks write straight into these fields.
        requestData();

    }

    /**
     * Sends two independent requests with no ordering between them. The detail callback then fans
     * out into further requests of its own.
     */
    private void requestData() {
        //获取工单信息
        orderDetailPresenter.queryOrderDetail(workId);
        //获取工单最近回访信息
        orderDetailPresenter.queryOrderLastVisit(workId);
    }

    @Override
    public void onClick(View v) {
        // One bundle is shared by all cases. Each case sets only the keys its target page reads.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_right_option://工单操作记录

                bundle.putString("DATA", workId);
                UiSkipUtil.gotoOrderLogPage(mContext, bundle);

                break;
            case R.id.tv_contract_btn://查看关联合同
                if (order != null) {
                    // Opens the contract by its main id, not the contract number shown in
                    // tv_contact_no.
                    bundle.putString("DATA", order.getContractMainId());
                    UiSkipUtil.gotoContractDetailPage(mContext, bundle);
                }
                break;
            case R.id.tv_review_btn:// 回退工单
                WarningDialogFragment warningDialogFragment = WarningDialogFragment.newInstance("提示", "是否确认回退该工单到上一步");
                if (warningDialogFragment.isAdded()) {
                    warningDialogFragment.dismissAllowingStateLoss();
                }
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(warningDialogFragment, "back_order_dialog");
                fragmentTransaction.commitAllowingStateLoss();
                // On confirm, the back request is sent with a null second argument; backOrderView
                // then reports success and closes the page.
                warningDialogFragment.setOnDialogBtnClickListener(new WarningDialogFragment.OnDialogBtnClickListener() {
                    @Override
                    public void onConfirmClick() {
                        showWaitLoadingDialog("操作中...");
                        orderOperationPresenter.backOrder(workId, null);
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
                break;
            case R.id.tv_sent_operate://派工
                // With no cached staff, this tap only refreshes the list with a null area and does
                // not open the dialog. A later tap, once queryRegionalManagersView has filled the
                // list, opens it.
                if (ListUtils.isEmpty(regionalManagers)) {
                    showWaitLoadingDialog("更新运维人员数据...");
                    regionalManagersPresenter.queryMaintenancePersonnels(null);
                } else {
                    OrderSentDialogActivity.start(mContext, regionalManagers, workId);
                }
                break;
            case R.id.tv_operate_execution://开始执行
                // A missing address triggers a new fix, but the dialog opens at once with the
                // value held now, which may be empty. The later fix reaches other screens only
                // through event 15.
                if (TextUtils.isEmpty(currentAddress)) {
                    if (null != mLocationClient) {
                        mLocationClient.startLocation();
                    }
                }
                OrderExecutionDialogActivity.start(mContext, currentAddress);
                break;
            case R.id.tv_operate_audit://审核工单
                // The audit, finish-service and complete dialogs all receive the cached address.
                // Their results come back through onMessageEvent codes 13, 12 and 11.
                OrderFinishExamineDialogActivity.start(mContext, currentAddress);
                break;
            case R.id.tv_complete_btn://完成服务
                OrderFinishServiceDialogActivity.start(mContext, currentAddress);
                break;
            case R.id.tv_operate_ok_work://完成工单
                OrderCompaleteDialogActivity.start(mContext, currentAddress);
                break;
            default:
                break;
        }
    }

    @Override
    public void queryOrderDetailView(Order orderDetail) {
        // A null detail leaves the page as laid out, with no buttons changed and no follow-up
        // requests.
        if (null == orderDetail) {
            return;
        }

        order = orderDetail;
        // Prefetches staff for the order's area so the dispatch button can open its dialog without
        // waiting.
        regionalManagersPresenter.queryMaintenancePersonnels(orderDetail.getArea());
        tv_order_id.setText(orderDetail.getOrderId());
        tv_contact_no.setText(orderDetail.getContractId());

        contractDetailPresenter.getContractDetail(orderDetail.getContractMainId());//获取合同详情

        tv_order_create_time.setText(DateUtils.formatDateByYYMMDDHHmm(orderDetail.getCreateTime()));
        if (!ListUtils.isEmpty(orderDetail.getWorkStaffVOS())) {
            // The staff shown is the last entry with orderLead == 1. For [A lead, B, C lead], C is
            // shown. With no lead entry, the order's own staff name and phone fields are used as
            // they came.
            for (int i = 0; i < orderDetail.getWorkStaffVOS().size(); i++) {
                Order.WorkStaffVOSBean item = orderDetail.getWorkStaffVOS().get(i);
                if (1 == item.getOrderLead()) {
                    orderDetail.setStaffName(item.getStaffName());
                    orderDetail.setStaffPhone(item.getStaffPhone());
                }
            }
            String staffInfo = orderDetail.getStaffName() + "/" + orderDetail.getStaffPhone();
            tv_service_member.setText(staffInfo);

        } else {
            ll_staff.setVisibility(View.GONE);
        }
        // Times of 0 or less count as unset and hide their whole row instead of showing a
        // formatted epoch.
        if (orderDetail.getDispatchTime() > 0) {
            ll_dispatchTime.setVisibility(View.VISIBLE);
            tv_order_sent_time.setText(DateUtils.formatDateByYYMMDDHHmm(orderDetail.getDispatchTime()));
        } else {
            ll_dispatchTime.setVisibility(View.GONE);
        }
        if (orderDetail.getExpectedCompleteTime() > 0) {
            ll_expectedCompleteTime.setVisibility(View.VISIBLE);
            tv_complete_time.setText(DateUtils.formatDateByYYMMDDHHmm(orderDetail.getExpectedCompleteTime()));
        } else {
            ll_expectedCompleteTime.setVisibility(View.GONE);
        }
        tv_customer_name.setText(orderDetail.getCompanyName());
        // Name and phone are joined with "/". A missing part still prints, so this concatenation
        // can show "null".
        tv_area_manager.setText(orderDetail.getAreaManagerName() + "/" + orderDetail.getAreaManagerPhone());
        tv_order_des.setText(orderDetail.getWorkDesc());
        if (!ListUtils.isEmpty(orderDetail.getPhotoUrls())) {
            orderImageListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<String>() {
                @Override
                public void onItemClick(View view, String data, int position) {
                    // The viewer gets the full photo list plus the tapped URL to start from. The
                    // cast requires getPhotoUrls to return an ArrayList.
                    UiSkipUtil.gotoPhotoViewActivity(mContext, (ArrayList<String>) orderDetail.getPhotoUrls(), data);
                }
            });
            orderImageListAdapter.setDataList(orderDetail.getPhotoUrls());
        }

        /**
         * 查询工单关联的故障和预警
         */
        if (!ListUtils.isEmpty(orderDetail.getWorkRelationVOS())) {
            // The section is shown now and filled later by queryOrderBindFaultAlarmListView, which
            // hides it again if the lookup returns nothing.
            ll_fault_alarm.setVisibility(View.VISIBLE);
            String alarmParams = "";
            for (int i = 0; i < orderDetail.getWorkRelationVOS().size(); i++) {
                FaultAlarmLinkOrder item = orderDetail.getWorkRelationVOS().get(i);
                // Relation type 1 is kept as 1, and every other value is sent as 2.
                int type = 0;
                if (item.getRelationType() == 1) {
                    type = 1;
                } else {
                    type = 2;
                }
                // Builds "id_type" pairs joined by commas without a trailing comma. Relations (F7,
                // 1) and (W3, 4) give "F7_1,W3_2".
                if (i == orderDetail.getWorkRelationVOS().size() - 1) {
                    alarmParams += (item.getRelationId() + "_" + type);
                } else {
                    alarmParams += (item.getRelationId() + "_" + type + ",");
                }
            }
            orderDetailPresenter.queryOrderBindFaultAlarmList(alarmParams);

        } else {
            ll_fault_alarm.setVisibility(View.GONE);
        }

        if (!ListUtils.isEmpty(orderDetail.getDeviceIds())) {
            ll_devices.setVisibility(View.VISIBLE);
            for (int i = 0; i < orderDetail.getDeviceIds().size(); i++) {
                Devices item = orderDetail.getDeviceIds().get(i);
                // Each bound device gets its own inflated row, added in list order under
                // ll_devices.
                View itemView = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.adapter_order_bind_devices_item, null);
                TextView tv_devices_model = itemView.findViewById(R.id.tv_devices_model);
                TextView tv_factory_number = itemView.findViewById(R.id.tv_factory_number);
                TextView tv_devices_more_btn = itemView.findViewById(R.id.tv_devices_more_btn);

                tv_devices_model.setText(item.getDeviceModel());
                tv_factory_number.setText(item.getFactoryNumber());
                tv_devices_more_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("DATA", item.getDeviceId());
                        // Product type 1 opens the main device detail page; any other type opens
                        // the alternate detail page. Both receive the device id under "DATA".
                        if (1 == item.getProductType()) {
                            UiSkipUtil.gotoDevicesDetail(OrderDetailActivity.this, bundle);
                        } else {
                            UiSkipUtil.gotoDeviceDetailOtherActivity(mContext, bundle);
                        }

                    }
                });

                ll_devices.addView(itemView);
            }
        } else {
            ll_devices.setVisibility(View.GONE);
        }

        /**
         * 先隐藏全部操作按钮，再按工单状态显示
         */
        tv_review_btn.setVisibility(View.GONE);
        // All six buttons are hidden first, so only the cases below make any visible. A status
        // outside 1 to 7 leaves none shown and both bars as they were.
        tv_complete_btn.setVisibility(View.GONE);
        tv_sent_operate.setVisibility(View.GONE);
        tv_operate_execution.setVisibility(View.GONE);
        tv_operate_audit.setVisibility(View.GONE);
        tv_operate_ok_work.setVisibility(View.GONE);
        switch (orderDetail.getWorkStatus()) {
            // Status 1 offers back and dispatch, 2 offers back and start execution, 3 offers
            // finish service and complete order, and 4 offers audit only.
            case 1:
                tv_review_btn.setVisibility(View.VISIBLE);
                tv_sent_operate.setVisibility(View.VISIBLE);
                ll_bottom_order.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_review_btn.setVisibility(View.VISIBLE);
                tv_operate_execution.setVisibility(View.VISIBLE);
                ll_bottom_order.setVisibility(View.VISIBLE);
                break;
            case 3:
                tv_complete_btn.setVisibility(View.VISIBLE);
                tv_operate_ok_work.setVisibility(View.VISIBLE);
                ll_bottom_order.setVisibility(View.VISIBLE);
                break;
            case 4:
                tv_operate_audit.setVisibility(View.VISIBLE);
                ll_bottom_order.setVisibility(View.VISIBLE);
                break;
            // Statuses 5, 6 and 7 hide both bottom bars, overriding the source-flag setting made
            // in initView.
            case 5:
                ll_bottom_order.setVisibility(View.GONE);
                rl_order_bottom_menu.setVisibility(View.GONE);
                break;
            case 6://隐藏底部操作
                ll_bottom_order.setVisibility(View.GONE);
                rl_order_bottom_menu.setVisibility(View.GONE);
                break;
            case 7://隐藏底部操作
                ll_bottom_order.setVisibility(View.GONE);
                rl_order_bottom_menu.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void queryOrderBindFaultAlarmListView(List<FaultAlarmItem> faultAlarmList) {
        // Each returned item adds an inflated row with its id, description and a create time
        // formatted to seconds.
        if (!ListUtils.isEmpty(faultAlarmList)) {
            ll_fault_alarm.setVisibility(View.VISIBLE);
            for (int i = 0; i < faultAlarmList.size(); i++) {
                FaultAlarmItem item = faultAlarmList.get(i);
                View itemView = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.adapter_order_bind_fault_alarm_item, null);
                TextView tv_fault_no = itemView.findViewById(R.id.tv_fault_no);
                TextView tv_fault_alarm_more_btn = itemView.findViewById(R.id.tv_fault_alarm_more_btn);
                TextView tv_fault_alarm_des = itemView.findViewById(R.id.tv_fault_alarm_des);
                TextView tv_fault_alarm_create_time = itemView.findViewById(R.id.tv_fault_alarm_create_time);

                tv_fault_no.setText(item.getFaultAlarmId());
                tv_fault_alarm_des.setText(item.getFaultAlarmDesc());
                tv_fault_alarm_create_time.setText(DateUtils.formatDateByYYMMDDHHmmss(item.getFaultAlarmTime()));
                tv_fault_alarm_more_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("DATA", item.getFaultAlarmId());
                        // The detail page gets type 1 when the item's type string is exactly "1",
                        // and 2 otherwise, null included. The device id travels under "DATA3".
                        bundle.putInt("DATA2", "1".equals(item.getFaultAlarmType()) ? 1 : 2);
                        bundle.putString("DATA3", item.getFdeviceId());
                        UiSkipUtil.gotoFaultAlarmDetail(OrderDetailActivity.this.mContext, bundle);
                    }
                });
                ll_fault_alarm.addView(itemView);

            }
        } else {
            ll_fault_alarm.setVisibility(View.GONE);
        }

    }

    @Override
    public void queryOrderLastVisitView(OrderVisit orderVisit) {
        // An empty work id counts the same as no visit and hides the visit card.
        if (null == orderVisit || TextUtils.isEmpty(orderVisit.getWorkId()))
        {
            ls_visit.setVisibility(View.GONE);
            return;
        }
        ls_visit.setVisibility(View.VISIBLE);
        // Only the visit time and remark are written here.
        tv_review_time.setText(DateUtils.formatDateByYYMMDDHHmmss(orderVisit.getTime()));
        tv_remark.setText(orderVisit.getRemark());
    }

    @Override
    public void getContractDetailView(Contract contractDetails) {
        if (null != contractDetails) {
            // The customer address comes from the contract's factory address, not from the order.
            // A null contract leaves the field unchanged.
            tv_customer_address.setText(contractDetails.getFactoryAddress());
        }
    }

    @Override
    public void getContractDevicesListView(List<ContractDevices> listDevicesData) {
    }

    @Override
    public void queryRegionalManagersView(List<RegionalManagers> regionalManagersData) {
        // Ends the loading dialog shown by the dispatch button, if one is open. An empty result
        // keeps whatever list was cached before.
        dismissDialog();
        if (!ListUtils.isEmpty(regionalManagersData)) {
            // Each result replaces the list, so the area query in queryOrderDetailView and the
            // area-less query from the dispatch button do not both add to the same list.
            this.regionalManagers.clear();
            this.regionalManagers.addAll(regionalManagersData);
        }
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        // Code 8 comes from the dispatch dialog. data holds the lead staff, data1 an optional
        // deputy, data2 a boxed long time and data3 the remark. The casts fail with
        // ClassCastException if the sender uses other types.
        if (8 == event.eventCode)//派工
        {
            StaffVo staffVo = (StaffVo) event.data;
            StaffVo staffVoDeputy = (StaffVo) event.data1;
            long dispatchTime = (long) event.data2;
            String remark = (String) event.data3;
            // Lead first and deputy second when present, so the request carries one or two staff.
            ArrayList<StaffVo> staffVos = new ArrayList<StaffVo>();
            staffVos.add(staffVo);
            if (null != staffVoDeputy)
                staffVos.add(staffVoDeputy);
            Log.e("派单=-=", new Gson().toJson(staffVos) + " " + dispatchTime + remark);
            showWaitLoadingDialog("派单...");
            orderOperationPresenter.dispatchOrder(workId, staffVos, dispatchTime, remark);
        } else if (9 == event.eventCode) {
            // Code 9 packs its values in dataArray as service kind, department and address. The
            // address is only logged; executeOrder receives the kind and department.
            int serviceKind = (int) event.dataArray[0];
            String dept = (String) event.dataArray[1];
            String address = (String) event.dataArray[2];
            Log.e("执行=-=", serviceKind + " " + dept + " " + address);

            showWaitLoadingDialog("执行...");
            orderOperationPresenter.executeOrder(workId, serviceKind, dept);
        } else if (10 == event.eventCode)//不做处理
        {

        } else if (11 == event.eventCode) {
            // Code 11 carries the address entered in the dialog and the photo URLs. The request
            // sends both that address and the located one.
            String address = (String) event.data;
            List<String> urls = (List<String>) event.data1;
            Log.e("完成工单=", address + " " + new Gson().toJson(urls));
            showWaitLoadingDialog("完成...");
            String photoUrlParams = "";
            // Joins URLs with commas and no trailing comma, so ["a.jpg", "b.jpg"] gives
            // "a.jpg,b.jpg". A null or empty list gives "".
            if (!ListUtils.isEmpty(urls)) {
                for (int i = 0; i < urls.size(); i++) {
                    if (i == urls.size() - 1) {
                        photoUrlParams += urls.get(i).toString();
                    } else {
                        photoUrlParams += urls.get(i).toString() + ",";
                    }
                }
            }
            // longitude and latitude are still 0.0 if no fix has arrived, and are then sent as
            // "0.0".
            orderOperationPresenter.completedOrder(workId, address, currentAddress, longitude + "", latitude + "", photoUrlParams);
        } else if (12 == event.eventCode) {
            // Code 12 uses dataArray as service kind, department and photo URL list, then joins
            // the URLs the same way as code 11.
            int serviceKind = (int) event.dataArray[0];
            String dept = (String) event.dataArray[1];
            List<String> urls = (List<String>) event.dataArray[2];
            Log.e("完成服务=", serviceKind + " " + dept + " " + new Gson().toJson(urls));
            showWaitLoadingDialog("完成服务...");

            String pictureUrls = "";
            if (!ListUtils.isEmpty(urls)) {
                for (int i = 0; i < urls.size(); i++) {
                    if (i == urls.size() - 1) {
                        pictureUrls += urls.get(i).toString();
                    } else {
                        pictureUrls += urls.get(i).toString() + ",";
                    }
                }
            }
            orderOperationPresenter.finishService(workId, serviceKind, dept, currentAddress, longitude + "", latitude + "", pictureUrls);
        } else if (13 == event.eventCode) {
            // Code 13 carries the audit result as a boxed int in data and the remark in data1.
            int auditResult = (int) event.data;
            String auditResultRemark = (String) event.data1;
            Log.e("审核工单=", auditResultRemark + " " + auditResult);
            showWaitLoadingDialog("审核...");
            orderOperationPresenter.examineOrder(workId, auditResult, auditResultRemark);
        }
    }

    @Override
    public void backOrderView(String response) {
        dismissDialog();
        ToastUtils.show(mContext, "回退工单成功");
        // Every operation success path ends in operateSuccess, so the page closes instead of
        // reloading the changed order.
        operateSuccess();
    }

    @Override
    public void dispatchOrderView(String response) {
        dismissDialog();
        ToastUtils.show(mContext, "派单成功");
        operateSuccess();
    }

    @Override
    public void executeOrderView(String response) {
        dismissDialog();
        ToastUtils.show(mContext, "执行工单成功");
        operateSuccess();
    }

    @Override
    public void cancelOrderView(String response) {
        dismissDialog();
        ToastUtils.show(mContext, "取消工单成功");
        // Cancel posts only event 14 before closing, while other successes also post 22.
        postEvent(14);
        finish();
    }

    @Override
    public void completedOrderView(String response) {
        dismissDialog();
        ToastUtils.show(mContext, "完成工单成功");
        operateSuccess();
    }

    @Override
    public void finishServiceView(String response) {
        dismissDialog();
        ToastUtils.show(mContext, "完成服务成功");
        operateSuccess();
    }

    @Override
    public void examineOrderView(String response) {
        dismissDialog();
        ToastUtils.show(mContext, "审核工单成功");
        operateSuccess();

    }

    /**
     * Both events are posted before finish so other listeners see the change while this page is
     * closing.
     */
    private void operateSuccess() {
        postEvent(14);
        postEvent(22);
        finish();
    }

    @Override
    public void errorView(String message, int code, String moduleName) {
        // Always clears the loading dialog so a failed request does not leave it showing. An empty
        // message shows no toast.
        dismissDialog();
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(this, message);
        }
    }

    /**
     * 定位服务
     */
    public AMapLocationClient mLocationClient = null;
    // 高德定位监听
    public AMapLocationListener mLocationListener = new MyAMapLocationListener();
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Coordinates from the last successful fix. They stay at 0.0 until one arrives.
     */
    private double longitude;
    private double latitude;

    private void initLocation() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);

        mLocationOption = new AMapLocationClientOption();
        // Asks for one fix with a resolved address. Mock locations and the location cache are both
        // disabled, so each start asks for a new reading.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setMockEnable(false);
        mLocationOption.setLocationCacheEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();//启动定位
    }

    @Override
    protected void onDestroy() {
        // The location client and its listener are released with the screen.
        if (mLocationClient != null) {
            // Stops, unregisters, then destroys before clearing the reference, so the null check
            // in onClick skips startLocation after teardown.
            mLocationClient.stopLocation();
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    class MyAMapLocationListener implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // Error code 0 marks success. Only then are the address and coordinates replaced,
                // and the address is broadcast as event 15. Failures keep the old values and are
                // logged.
                if (amapLocation.getErrorCode() == 0) {
                    currentAddress = amapLocation.getAddress();//地址
                    longitude = amapLocation.getLongitude();//经度
                    latitude = amapLocation.getLatitude();//纬度
                    postEvent(currentAddress, 15);
                    Log.e("位置：", amapLocation.getAddress());

                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    }

}
