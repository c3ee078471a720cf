/*
 * Lets the user choose offline or online execution for a work order, enter the customer contact
 * and mobile, and add an optional remark. On confirm it posts these with the location as event 9.
 * initView starts a detail query for workId under a wait dialog. queryOrderDetailView prefills the
 * customer fields from the returned order, while errorView only closes the dialog. Event 15 keeps
 * the shown and posted address current.
 */
package com.common.module.ui.dialog.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.order.Order;
import com.common.module.ui.base.BaseEvent;
import com.common.module.ui.dialog.BaseDialogActivity;
import com.common.module.ui.workbench.contact.WorkDetailByIdContact;
import com.common.module.ui.workbench.presenter.WorkDetailByIdPresenter;

/**
 * 说明：工单执行
 */
public class OrderExecutionDialogActivity extends BaseDialogActivity implements View.OnClickListener, WorkDetailByIdContact.View {

    private EditText ed_remark, ed_customer, ed_customer_mobile;
    private String address, workId;

    /**
     * Changed only by the two option rows, so confirm posts 1 unless the online row was tapped.
     */
    private int executeType = 1;//1.线下执行 2.线上

    /**
     * @param address 定位地址
     * @param workId
     */
    public static void start(Context context, String address, String workId) {
        // Stores the address under "DATA" and the work id under "DATA2" in a Bundle passed as the
        // "bundle" extra.
        Intent intent = new Intent(context, OrderExecutionDialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", address);
        bundle.putString("DATA2", workId);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * Without a workId, no order is found to prefill the customer fields.
     */
    public static void start(Context context, String address) {
        start(context, address, null);
    }

    @Override
    protected void initBundleData(Bundle bundle) {
        if (bundle != null) {
            address = bundle.getString("DATA");
            workId = bundle.getString("DATA2");
        }
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        // If the view is not bound yet when the event arrives, the address is left unchanged.
        if (15 == event.eventCode) {
            //接收定位信息刷新地址
            if (tv_location != null) {
                address = (String) event.data;
                tv_location.setText(address);
            }
        }
    }

    private TextView dialog_cancel_btn, dialog_confirm_btn, tv_local_execution, tv_online_execution, tv_location;
    private LinearLayout ll_local_execution, ll_online_execution;
    private ImageView iv_local_execution, iv_online_execution;
    private WorkDetailByIdPresenter workDetailByIdPresenter;
    private Order order;

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_dialog_order_execution;
    }

    @Override
    protected void initView(Bundle bundle) {
        workDetailByIdPresenter = new WorkDetailByIdPresenter(this);
        ll_local_execution = findViewById(R.id.ll_local_execution);
        ll_local_execution.setOnClickListener(this);
        iv_local_execution = findViewById(R.id.iv_local_execution);
        tv_local_execution = findViewById(R.id.tv_local_execution);
        ll_online_execution = findViewById(R.id.ll_online_execution);
        ll_online_execution.setOnClickListener(this);
        iv_online_execution = findViewById(R.id.iv_online_execution);
        tv_online_execution = findViewById(R.id.tv_online_execution);
        tv_location = findViewById(R.id.tv_location);
        ed_customer = findViewById(R.id.ed_customer);
        ed_customer_mobile = findViewById(R.id.ed_customer_mobile);
        ed_remark = findViewById(R.id.ed_remark);
        dialog_confirm_btn = findViewById(R.id.dialog_confirm_btn);
        dialog_cancel_btn = findViewById(R.id.dialog_cancel_btn);
        dialog_confirm_btn.setOnClickListener(this);
        dialog_cancel_btn.setOnClickListener(this);
        if (!TextUtils.isEmpty(address)) {
            tv_location.setText(address);
        }
        // The wait dialog is closed by queryOrderDetailView or by errorView, whichever the
        // presenter calls.
        showWaitLoadingDialog("");
        workDetailByIdPresenter.queryOrderDetail(workId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_local_execution:
                // The two rows act as a radio pair: the chosen one gets the selected icon and
                // white text, the other gets the unselected icon and grey text.
                iv_local_execution.setImageResource(R.mipmap.order_radio_select);
                iv_online_execution.setImageResource(R.mipmap.order_radio_unselect);
                tv_local_execution.setTextColor(getResources().getColor(R.color.color_ffffff));
                tv_online_execution.setTextColor(getResources().getColor(R.color.color_9BA1B5));
                executeType = 1;
                break;
            case R.id.ll_online_execution:
                iv_local_execution.setImageResource(R.mipmap.order_radio_unselect);
                iv_online_execution.setImageResource(R.mipmap.order_radio_select);
                tv_local_execution.setTextColor(getResources().getColor(R.color.color_9BA1B5));
                tv_online_execution.setTextColor(getResources().getColor(R.color.color_ffffff));
                executeType = 2;
                break;
            case R.id.dialog_cancel_btn:
                finish();
                break;
            case R.id.dialog_confirm_btn:
                String remark = ed_remark.getText().toString().trim();
                String customer = ed_customer.getText().toString().trim();
                String customer_mobile = ed_customer_mobile.getText().toString().trim();
                // Contact and mobile are required and checked in that order, so an empty contact
                // is reported first; the remark may be empty.
                if (TextUtils.isEmpty(customer)) {
                    showToastDialog("客户联系人不能为空");
                    return;
                }
                if (TextUtils.isEmpty(customer_mobile)) {
                    showToastDialog("客户手机号码不能为空");
                    return;
                }
                // The address sent is the latest one, including any update from event 15.
                postEvent(9, executeType, remark, address, customer, customer_mobile);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.popup_out_anim_bottom);
    }

    @Override
    public void queryOrderDetailView(Order order) {
        dismissDialog();
        this.order = order;
        // A null order still closes the wait dialog and leaves the customer fields as typed.
        if (this.order != null) {
            ed_customer.setText(this.order.getCustomer());
            ed_customer_mobile.setText(this.order.getCustomerPhone());
        }
    }

    @Override
    public void errorView(String message, int errorCode, String path) {
        dismissDialog();
    }
}
