/*
 * Binds one work order to a list row. It fills the order's text fields and shows "--" when there
 * is no engineer or area manager. It then picks which of two action labels to show from the
 * order's work status and the current user's operations in UserStore. bindData hides both action
 * views before the status switch. Without that, a label made visible for an order bound earlier to
 * this holder would stay visible.
 */
package com.common.module.ui.workbench.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.order.Order;
import com.common.module.db.UserStore;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.utils.DateUtils;

/**
 * 工单列表holder
 */
public class WorkListHolder extends BaseAdapter.WrapperHolder<Order> {

    private TextView tv_order_number;
    private TextView tv_work_type_desc;
    private TextView tv_work_service_type_desc;
    private TextView tv_contractId;
    private TextView tv_company_name;
    private TextView tv_order_create_time;
    private TextView tv_staff;
    private TextView tv_area_manager;
    /**
     * Unlike the other views, the two action labels are public, so code outside the holder can
     * reach them. Their text and visibility change on every bind.
     */
    public TextView tv_order_complete;
    public TextView tv_operate;

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public WorkListHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        initView(itemView);
    }

    private void initView(View itemView) {
        tv_order_number = (TextView) itemView.findViewById(R.id.tv_order_number);
        tv_work_type_desc = (TextView) itemView.findViewById(R.id.tv_work_type_desc);
        tv_work_service_type_desc = (TextView) itemView.findViewById(R.id.tv_work_service_type_desc);
        tv_contractId = (TextView) itemView.findViewById(R.id.tv_contractId);
        tv_company_name = (TextView) itemView.findViewById(R.id.tv_company_name);
        tv_order_create_time = (TextView) itemView.findViewById(R.id.tv_order_create_time);
        tv_staff = (TextView) itemView.findViewById(R.id.tv_staff);
        tv_area_manager = (TextView) itemView.findViewById(R.id.tv_area_manager);
        tv_order_complete = (TextView) itemView.findViewById(R.id.tv_order_complete);
        tv_operate = (TextView) itemView.findViewById(R.id.tv_operate);

        // Hidden from the start. bindData hides it again before deciding whether to show it.
        tv_order_complete.setVisibility(View.GONE);
    }

    @Override
    public void bindData(Order order) {
        super.bindData(order);

        tv_order_number.setText(order.getOrderId());
        tv_work_type_desc.setText(order.getWorkTypeDesc());
        // Only a non-empty service type gets a separator. For example, "Install" becomes " /
        // Install", and an empty or null value leaves the view blank.
        String typeDesc = TextUtils.isEmpty(order.getServiceTypeDesc()) ? "" : (" / " + order.getServiceTypeDesc());
        tv_work_service_type_desc.setText(typeDesc);
        tv_contractId.setText(order.getContractId());
        tv_company_name.setText(order.getCompanyName());
        tv_order_create_time.setText(DateUtils.formatDateByYYMMDDHHmm(order.getCreateTime()));

        // 显示工程师信息
        if (order.getMainStaff() != null) {
            // The engineer is shown as name/phone. "--" marks an order with no main staff.
            tv_staff.setText(order.getMainStaff().getStaffName() + "/" + order.getMainStaff().getStaffPhone());
        } else {
            tv_staff.setText("--");
        }

        // 显示区域经理信息
        StringBuilder areaManagerInfo = new StringBuilder();
        // Name and phone are appended separately, so either may be missing. Name "Li" with phone
        // "139" gives "Li/139", and only phone "139" gives "/139".
        if (!TextUtils.isEmpty(order.getAreaManagerName())) {
            areaManagerInfo.append(order.getAreaManagerName());
        }
        if (!TextUtils.isEmpty(order.getAreaManagerPhone())) {
            areaManagerInfo.append("/");
            areaManagerInfo.append(order.getAreaManagerPhone());
        }

        // The builder stays empty only when both name and phone are empty. That case falls through
        // to "--".
        if (!TextUtils.isEmpty(areaManagerInfo.toString())) {
            tv_area_manager.setText(areaManagerInfo.toString());
        } else {
            tv_area_manager.setText("--");
        }

        // Both action labels are reset before the switch, so each status case only has to turn on
        // what it needs.
        tv_order_complete.setVisibility(View.GONE);
        tv_operate.setVisibility(View.GONE);

        // Statuses 1 and 2 use tv_order_complete for the back-order action. Status 3 uses it for
        // finish-service and moves complete-order to tv_operate. Any status other than 1 to 7
        // leaves both labels hidden.
        switch (order.getWorkStatus()) {
            case 1:
                if (UserStore.getInstances().hasOperation("backOrder")) {
                    // 显示“回退工单”
                    tv_order_complete.setVisibility(View.VISIBLE);
                    tv_order_complete.setText("回退工单");
                }

                if (UserStore.getInstances().hasOperation("dispatchOrder")) {
                    // 显示“派单”
                    tv_operate.setText("派单");
                    tv_operate.setVisibility(View.VISIBLE);
                }
                break;

            case 2:
                if (UserStore.getInstances().hasOperation("backOrder")) {
                    // 显示“回退工单”
                    tv_order_complete.setVisibility(View.VISIBLE);
                    tv_order_complete.setText("回退工单");
                }
                if (UserStore.getInstances().hasOperation("executeOrder")) {
                    // 显示“执行”
                    tv_operate.setText("执行");
                    tv_operate.setVisibility(View.VISIBLE);
                }
                break;

            case 3:
                if (UserStore.getInstances().hasOperation("completedOrder")) {
                    // 显示“完成工单”
                    tv_operate.setText("完成工单");
                    tv_operate.setVisibility(View.VISIBLE);
                }

                if (UserStore.getInstances().hasOperation("finishService")) {
                    // 显示“完成服务”
                    tv_order_complete.setVisibility(View.VISIBLE);
                    tv_order_complete.setText("完成服务");
                }
                break;

            case 4:
                // 显示“审核”
                if (UserStore.getInstances().hasOperation("examineOrder")) {
                    tv_operate.setText("审核");
                    tv_operate.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                // 显示“回访”
                if (UserStore.getInstances().hasOperation("visitOrder")) {
                    tv_operate.setText("回访");
                    tv_operate.setVisibility(View.VISIBLE);
                }
                break;
            // Statuses 6 and 7 show the view label to every user. No operation is checked, unlike
            // the earlier cases.
            case 6:
                // 显示“查看”
                tv_operate.setText("查看");
                tv_operate.setVisibility(View.VISIBLE);
                break;
            case 7:
                // 显示“查看”
                tv_operate.setText("查看");
                tv_operate.setVisibility(View.VISIBLE);
                break;
        }
    }
}
