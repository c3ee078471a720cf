/*
 * Runs a bottom-sheet dialog for dispatching a work order: the user picks a main and an optional
 * deputy staff member from the regional managers passed to start, sets an expected completion date
 * and may edit the customer name and mobile. The customer fields are filled from an order-detail
 * query that the presenter answers in queryOrderDetailView. The date comes back from
 * OneDaySelectDialogActivity as an event with code 21. Both staff pickers share options1Items:
 * opening the deputy picker removes the chosen main staff from it, and opening the main picker
 * restores the full list. Confirm checks that a main staff and a date are set, then posts event 8
 * with every value and closes.
 */
package com.common.module.ui.dialog.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.common.module.R;
import com.common.module.bean.order.Order;
import com.common.module.bean.order.RegionalManagers;
import com.common.module.bean.order.StaffVo;
import com.common.module.ui.base.BaseEvent;
import com.common.module.ui.dialog.BaseDialogActivity;
import com.common.module.ui.dialog.adapter.RegionalManagersFilterOptionAdapter;
import com.common.module.ui.dialog.filterdialog.RegionalManagersFilterOption;
import com.common.module.ui.workbench.contact.WorkDetailByIdContact;
import com.common.module.ui.workbench.presenter.WorkDetailByIdPresenter;
import com.common.module.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

public class OrderSentDialogActivity extends BaseDialogActivity implements View.OnClickListener, WorkDetailByIdContact.View {

    /**
     * Packs the manager list under "DATA" and the work id under "DATA2" in a bundle stored as the
     * "bundle" extra. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
     */
    public static void start(Context context, ArrayList<RegionalManagers> regionalManagers, String workId) {
        Intent intent = new Intent(context, OrderSentDialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("DATA", regionalManagers);
        bundle.putString("DATA2", workId);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    private TextView tv_main_staff, tv_deputy_staff, tv_date_complete;
    private TextView dialog_confirm_btn, dialog_cancel_btn;
    StaffVo mainStaffvo;
    StaffVo deputyStaffvo;
    private EditText et_remark, ed_customer, ed_customer_mobile;
    private String workId;
    String remark;
    private WorkDetailByIdPresenter workDetailByIdPresenter;
    private Order order;

    /**
     * Backing list for whichever picker is open. Its contents change between the main and deputy
     * pickers, and the selection callback indexes into it.
     */
    private ArrayList<RegionalManagers> options1Items;

    RegionalManagersFilterOption option;
    RecyclerView recyclerView;
    RegionalManagersFilterOptionAdapter regionalManagersFilterOptionAdapter;

    /**
     * Full manager list as received, kept unchanged so options1Items can be refilled from it.
     */
    private ArrayList<RegionalManagers> regionalManagers;

    @Override
    protected void initBundleData(Bundle bundle) {
        if (bundle != null) {
            regionalManagers = bundle.getParcelableArrayList("DATA");
            // options1Items starts as a copy, so the deputy filter's removals never touch
            // regionalManagers.
            options1Items = new ArrayList<RegionalManagers>();
            options1Items.clear();
            options1Items.addAll(regionalManagers);
            workId = bundle.getString("DATA2");
        }
    }

    /**
     * Expected completion time as a long; 0 means not chosen yet, and confirm rejects values at or
     * below 0.
     */
    long completeDate;

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        // Event 21 carries the chosen date as a Long. It is stored for the confirm step and shown
        // as formatted text.
        if (21 == event.eventCode) {
            completeDate = (Long) event.data;
            String dateStr = DateUtils.formatDateByYYMMDD(completeDate);
            tv_date_complete.setText(dateStr);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The presenter calls back into this activity through queryOrderDetailView or errorView.
        workDetailByIdPresenter = new WorkDetailByIdPresenter(this);
        tv_main_staff = findViewById(R.id.tv_main_staff);
        tv_main_staff.setOnClickListener(this);
        tv_deputy_staff = findViewById(R.id.tv_deputy_staff);
        tv_deputy_staff.setOnClickListener(this);
        tv_date_complete = findViewById(R.id.tv_date_complete);
        tv_date_complete.setOnClickListener(this);
        ed_customer = findViewById(R.id.ed_customer);
        ed_customer_mobile = findViewById(R.id.ed_customer_mobile);
        et_remark = findViewById(R.id.et_remark);
        dialog_confirm_btn = findViewById(R.id.dialog_confirm_btn);
        dialog_cancel_btn = findViewById(R.id.dialog_cancel_btn);
        dialog_confirm_btn.setOnClickListener(this);
        dialog_cancel_btn.setOnClickListener(this);

        option = new RegionalManagersFilterOption(mContext);
        recyclerView = option.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        regionalManagersFilterOptionAdapter = new RegionalManagersFilterOptionAdapter(mContext);
        recyclerView.setAdapter(regionalManagersFilterOptionAdapter);
        regionalManagersFilterOptionAdapter.setRegionalManagers(regionalManagers);

        if (order != null) {
            ed_customer.setText(order.getCustomer());
            ed_customer_mobile.setText(order.getCustomerPhone());
        } else {
            // A loading dialog covers the query; both presenter callbacks dismiss it.
            showWaitLoadingDialog("");
            workDetailByIdPresenter.queryOrderDetail(workId);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_main_staff:
                // Refills the list before building the main picker, undoing any removal made by an
                // earlier deputy click.
                options1Items.clear();
                options1Items.addAll(regionalManagers);
                initOptionPicker(1);
                pvOptions.show();
                break;
            case R.id.tv_deputy_staff:
                // the main staff member cannot also be the deputy
                for (Iterator<RegionalManagers> it = options1Items.iterator(); it.hasNext(); ) {
                    RegionalManagers NoSelectedRole = it.next();
                    if (mainStaffvo != null) {
                        if (mainStaffvo.getStaffId().equals(NoSelectedRole.getId())) {
                            it.remove();
                        }
                    }
                }
                initOptionPicker(0);
                pvOptions.show();
                break;
            case R.id.tv_date_complete:
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                // Opens the date dialog with the current value. The result comes back
                // asynchronously as event 21, not as a return value.
                OneDaySelectDialogActivity.start(mContext, completeDate);
                break;
            case R.id.dialog_confirm_btn:
                remark = et_remark.getText().toString().trim();
                // The main staff is required; a StaffVo with an empty name counts as missing.
                if (mainStaffvo == null || TextUtils.isEmpty(mainStaffvo.getStaffName())) {
                    showToastDialog("主运维人员不能为空");
                    return;
                }
                if (completeDate <= 0) {
                    showToastDialog("预计完成时间不能为空");
                    return;
                }

                String name = ed_customer.getText().toString().trim();
                String mobile = ed_customer_mobile.getText().toString().trim();

                // Subscribers receive, in this order: main staff, deputy staff (null if none
                // chosen or cleared), completion time, customer name, mobile and remark.
                postEvent(8,
                        mainStaffvo, deputyStaffvo, completeDate, name, mobile, remark
                );
                finish();
                break;
            case R.id.dialog_cancel_btn:
                finish();
                break;
        }
    }

    @Override
    public void queryOrderDetailView(Order order) {
        dismissDialog();
        this.order = order;
        if (order != null) {
            ed_customer.setText(order.getCustomer());
            ed_customer_mobile.setText(order.getCustomerPhone());
        }
    }

    @Override
    public void errorView(String errMsg, int errCode, String reqApi) {
        dismissDialog();
    }

    private OptionsPickerView<RegionalManagers> pvOptions;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.popup_out_anim_bottom);
    }

    /**
     * Rebuilds the picker on each open. type 0 fills deputyStaffvo with orderLead 0; any other
     * value fills mainStaffvo with orderLead 1. Both records copy the manager's id, name and phone
     * plus this workId.
     */
    private void initOptionPicker(int type) {
        pvOptions = new OptionsPickerBuilder(mContext, (options1, options2, options3, v) -> {
            // options1 is an index into options1Items as it was when the picker was built, so the
            // list must not change while the picker is showing.
            RegionalManagers regionalManagers = options1Items.get(options1);

            if (type == 0) {
                deputyStaffvo = new StaffVo();
                deputyStaffvo.setOrderLead(0);
                deputyStaffvo.setStaffId(regionalManagers.getId());
                deputyStaffvo.setStaffName(regionalManagers.getName());
                deputyStaffvo.setStaffPhone(regionalManagers.getPhone());
                deputyStaffvo.setWorkId(workId);
                tv_deputy_staff.setText(regionalManagers.getPickerViewText());
            } else {
                mainStaffvo = new StaffVo();
                mainStaffvo.setOrderLead(1);
                mainStaffvo.setStaffId(regionalManagers.getId());
                mainStaffvo.setStaffName(regionalManagers.getName());
                mainStaffvo.setStaffPhone(regionalManagers.getPhone());
                mainStaffvo.setWorkId(workId);
                tv_main_staff.setText(regionalManagers.getPickerViewText());
                // the main staff member cannot also be the deputy, so a matching deputy is cleared
                if (deputyStaffvo != null && mainStaffvo.getStaffId().equals(deputyStaffvo.getStaffId())) {
                    deputyStaffvo = null;
                    tv_deputy_staff.setText(null);
                }
            }
        })
                .setBgColor(getResources().getColor(R.color.color_2B2D3C))
                .setTextColorCenter(Color.WHITE)
                .setDividerColor(getResources().getColor(R.color.color_343952))
                .setContentTextSize(18)
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        final TextView ivCancel = v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires the selection callback above with the wheel's
                                // current index; the picker is then dismissed.
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });
                    }
                })
                .setOutSideCancelable(false)
                .build();

        // Pins the picker content to the bottom at full width with no side margins, and gives its
        // window a slide animation and a 30% background dim.
        Dialog dialog = pvOptions.getDialog();
        if (dialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvOptions.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            //修改底部进出动画
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3f);
            }
        }
        // Binds the same list instance the callback reads, which keeps the shown rows and the
        // indexes in step.
        pvOptions.setPicker(options1Items);

    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_dialog_order_sent;
    }
}
