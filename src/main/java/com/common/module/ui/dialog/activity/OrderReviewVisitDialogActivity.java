/*
 * Records a return visit for a work order: whether the customer was visited, the visit date, the
 * customer's satisfaction and a remark. It then posts event 40 and closes. On open it shows the
 * wait dialog and sends two requests, one for the order detail of workId (to show the customer
 * name and phone) and one for the satisfaction types (to replace the five built-in levels). Either
 * reply dismisses the dialog. Tapping the date opens OneDaySelectDialogActivity, and the new time
 * comes back as event 21. Satisfaction is chosen in a bottom options picker, which writes the
 * item's numeric code into satisfaction.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.common.module.R;
import com.common.module.bean.TypeItem;
import com.common.module.bean.order.Order;
import com.common.module.ui.base.BaseEvent;
import com.common.module.ui.dialog.BaseDialogActivity;
import com.common.module.ui.workbench.contact.SatisfactionTypeContact;
import com.common.module.ui.workbench.contact.WorkDetailByIdContact;
import com.common.module.ui.workbench.presenter.SatisfactionTypePresenter;
import com.common.module.ui.workbench.presenter.WorkDetailByIdPresenter;
import com.common.module.utils.DateUtils;
import com.common.module.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives results from two presenters: the order-detail reply and the satisfaction-type list.
 */
public class OrderReviewVisitDialogActivity extends BaseDialogActivity implements View.OnClickListener, WorkDetailByIdContact.View, SatisfactionTypeContact.View {

    /**
     * 1 after the visited row is tapped, 0 after the not-visited row. It starts at 1, with the
     * date and satisfaction rows visible.
     */
    int visit = 1;
    /**
     * Numeric code of the chosen satisfaction item. Before any reply or pick it is 5, the code of
     * the built-in top level.
     */
    Integer satisfaction = 5;
    private LinearLayout ll_local_execution;
    private ImageView iv_local_execution;
    private TextView tv_visited;
    private LinearLayout ll_online_execution;
    private ImageView iv_online_execution;
    private TextView tv_not_visit;
    private LinearLayout ll_date_visit;
    private TextView tv_date_visit;
    private TextView tv_customer;
    private LinearLayout ll_customer_satisfaction;
    private TextView tv_customer_satisfaction;
    private TextView dialog_confirm_btn;
    private TextView dialog_cancel_btn;
    private String address;
    private TextView tv_location;
    private EditText ed_remark;
    /**
     * Visit time in milliseconds. It starts at the moment initView runs and changes only through
     * event 21.
     */
    long visitTime;

    /**
     * Order id passed to queryOrderDetail. It is null if the bundle lacks "DATA2".
     */
    private String workId;

    /**
     * Packs the address, the order id and the listCome flag as "DATA", "DATA2" and "DATA3" in a
     * nested Bundle under "bundle". NEW_TASK lets a non-activity context start it.
     */
    public static void start(Context context, String Address, String Data2, boolean listCome) {
        Intent intent = new Intent(context, OrderReviewVisitDialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Bundle bundle = new Bundle();
        bundle.putString("DATA", Address);
        bundle.putString("DATA2", Data2);
        bundle.putBoolean("DATA3", listCome);

        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * Not used by this screen except to pass it back unchanged in event 40.
     */
    private boolean ListCome = false;

    @Override
    protected void initBundleData(Bundle bundle) {
        if (bundle != null) {
            address = bundle.getString("DATA");
            workId = bundle.getString("DATA2");
            ListCome = bundle.getBoolean("DATA3", false);
        }
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (21 == event.eventCode) {
            // The cast requires a Long payload, and any other type throws. The date label is
            // updated to match, using the same format initView uses.
            visitTime = (long) event.data;
            String dateText = DateUtils.formatDateByYYMMDD(visitTime);
            tv_date_visit.setText(dateText);

        }

    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_dialog_order_review_visit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        workDetailByIdPresenter = new WorkDetailByIdPresenter(this);
        satisfactionTypePresenter = new SatisfactionTypePresenter(OrderReviewVisitDialogActivity.this);
        options1Items = new ArrayList<>();
        // Built-in levels with codes "1" to "5". They are shown until satisfactionTypesView
        // replaces them, and remain if that reply is empty.
        options1Items.add(new TypeItem("1", "很差"));
        options1Items.add(new TypeItem("2", "不满意"));
        options1Items.add(new TypeItem("3", "一般"));
        options1Items.add(new TypeItem("4", "基本满意"));
        options1Items.add(new TypeItem("5", "非常满意"));
        // Index 4 is "非常满意", so the picker, satisfaction and the label all start at the top level.
        defaultIndex = 4;
        satisfaction = 5;
        satisfactionName = options1Items.get(defaultIndex).getName();
        visitTime = System.currentTimeMillis();
        ll_local_execution = (LinearLayout) findViewById(R.id.ll_local_execution);
        ll_local_execution.setOnClickListener(this);
        iv_local_execution = (ImageView) findViewById(R.id.iv_local_execution);
        tv_visited = (TextView) findViewById(R.id.tv_visited);
        ll_online_execution = (LinearLayout) findViewById(R.id.ll_online_execution);
        ll_online_execution.setOnClickListener(this);
        iv_online_execution = (ImageView) findViewById(R.id.iv_online_execution);
        tv_not_visit = (TextView) findViewById(R.id.tv_not_visit);
        ll_date_visit = (LinearLayout) findViewById(R.id.ll_date_visit);
        tv_date_visit = (TextView) findViewById(R.id.tv_date_visit);
        tv_date_visit.setOnClickListener(this);
        tv_customer = (TextView) findViewById(R.id.tv_customer);
        ll_customer_satisfaction = (LinearLayout) findViewById(R.id.ll_customer_satisfaction);
        tv_customer_satisfaction = (TextView) findViewById(R.id.tv_customer_satisfaction);
        tv_customer_satisfaction.setOnClickListener(this);
        ed_remark = (EditText) findViewById(R.id.ed_remark);
        tv_location = (TextView) findViewById(R.id.tv_location);
        dialog_confirm_btn = (TextView) findViewById(R.id.dialog_confirm_btn);
        dialog_cancel_btn = (TextView) findViewById(R.id.dialog_cancel_btn);
        dialog_confirm_btn.setOnClickListener(this);
        dialog_cancel_btn.setOnClickListener(this);
        if (!TextUtils.isEmpty(address)) tv_location.setText(address);
        tv_date_visit.setText(DateUtils.formatDateByYYMMDD(visitTime));
        // Must run before any tap on the satisfaction label, because that click handler uses
        // pvOptions without a null check.
        initOptionPicker();
        tv_customer_satisfaction.setText(satisfactionName);
        // A single wait dialog covers both requests, and the first reply to arrive dismisses it.
        showWaitLoadingDialog("");
        workDetailByIdPresenter.queryOrderDetail(workId);
        satisfactionTypePresenter.satisfactionTypes();
    }
    /**
     * Kept as a field only to carry the trimmed remark into the posted event. An empty remark is
     * accepted here.
     */
    String desc;
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_local_execution:
                iv_local_execution.setImageResource(R.mipmap.order_radio_select);
                iv_online_execution.setImageResource(R.mipmap.order_radio_unselect);
                tv_visited.setTextColor(getResources().getColor(R.color.color_ffffff));
                tv_not_visit.setTextColor(getResources().getColor(R.color.color_9BA1B5));
                visit = 1;
                ll_date_visit.setVisibility(View.VISIBLE);
                ll_customer_satisfaction.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_online_execution:
                iv_local_execution.setImageResource(R.mipmap.order_radio_unselect);
                iv_online_execution.setImageResource(R.mipmap.order_radio_select);
                tv_visited.setTextColor(getResources().getColor(R.color.color_9BA1B5));
                tv_not_visit.setTextColor(getResources().getColor(R.color.color_ffffff));
                visit = 0;
                // Hiding the two rows does not reset visitTime or satisfaction, so their last
                // values are still sent when visit is 0.
                ll_date_visit.setVisibility(View.GONE);
                ll_customer_satisfaction.setVisibility(View.GONE);
                break;
            case R.id.dialog_cancel_btn:
                finish();
                break;
            case R.id.dialog_confirm_btn:
                desc = ed_remark.getText().toString().trim();
                // Posts the values as visitTime, visit, satisfaction, desc, ListCome, in that
                // order.
                postEvent(40, visitTime, visit, satisfaction, desc, ListCome);
                finish();
                break;
            case R.id.tv_customer_satisfaction:
                //弹出选择器
                pvOptions.setSelectOptions(defaultIndex);
                pvOptions.show();
                break;
            case R.id.tv_date_visit:
                // Passes the current visitTime as the starting value. The chosen time returns as
                // event 21.
                OneDaySelectDialogActivity.start(mContext, visitTime);
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.popup_out_anim_bottom);
    }

    private OptionsPickerView pvOptions;
    /**
     * Index the picker opens at. It is set to 4 in initView and to the "非常满意" index when the
     * server list arrives.
     */
    private int defaultIndex = 0;
    private ArrayList<TypeItem> options1Items;

    /**
     * The custom layout replaces the picker's own buttons, so confirm and cancel are wired by hand
     * inside customLayout.
     */
    private void initOptionPicker() {//条件选择器初始化，自定义布局
        pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                TypeItem item = options1Items.get(options1);
                // The selected item's code must be a numeric string, because Integer.parseInt
                // throws NumberFormatException on anything else.
                satisfaction = Integer.parseInt(item.getCode());

                tv_customer_satisfaction.setText(item.getPickerViewText());
            }
        }).setBgColor(getResources().getColor(R.color.color_2B2D3C))
                .setTextColorCenter(Color.WHITE)
                .setDividerColor(getResources().getColor(R.color.color_343952))
                .setContentTextSize(18)
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        TextView ivCancel = v.findViewById(R.id.iv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData triggers onOptionsSelect with the current wheel
                                // position, and only then does the picker close.
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel closes the picker without calling returnData, so
                                // satisfaction and the label stay as they were.
                                pvOptions.dismiss();
                            }
                        });

                    }
                })
                .setOutSideCancelable(false)
                .build();

        // Anchors the picker's content to the bottom at full width with no side margins. The dim
        // and animation are set only when the dialog and its window exist.
        Dialog mDialog = pvOptions.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvOptions.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        // Hands the picker the same list object that satisfactionTypesView later clears and
        // refills.
        pvOptions.setPicker(options1Items);
    }


    private WorkDetailByIdPresenter workDetailByIdPresenter;

    private SatisfactionTypePresenter satisfactionTypePresenter;

    private ArrayList<TypeItem> satisfactionTypes;

    @Override
    public void satisfactionTypesView(List<TypeItem> types) {
        dismissDialog();
        // A null or empty reply leaves the built-in levels, defaultIndex and satisfaction as they
        // were.
        if (!ListUtils.isEmpty(types)) {
            satisfactionTypes = new ArrayList<>();
            satisfactionTypes.addAll(types);
            options1Items.clear();
            options1Items.addAll(satisfactionTypes);
            // If several items are named "非常满意", the last one wins. If none is, the earlier
            // defaultIndex, code and name are kept, even though the list now holds different
            // items.
            for (int i = 0; i < options1Items.size(); i++) {
                if ("非常满意".equals(options1Items.get(i).getName())) {
                    defaultIndex = i;
                    satisfaction = Integer.parseInt(options1Items.get(i).getCode());
                    satisfactionName = options1Items.get(i).getName();
                }
            }
            tv_customer_satisfaction.setText(satisfactionName);
        }

    }

    private Order order;

    private String satisfactionName;


    @Override
    public void queryOrderDetailView(Order orderDetail) {
        // The wait dialog is dismissed even when the reply is null, and in that case the customer
        // label keeps its layout text.
        dismissDialog();
        order = orderDetail;
        if (order != null) {
            // Shows the customer name followed by the phone in parentheses.
            tv_customer.setText(order.getCustomer() + "(" + order.getCustomerPhone() + ")");
        }
    }

    @Override
    public void errorView(String message, int errorCode, String tag) {
        // Only closes the wait dialog. Nothing is shown to the user, and the built-in satisfaction
        // levels stay in use.
        dismissDialog();
    }
}
