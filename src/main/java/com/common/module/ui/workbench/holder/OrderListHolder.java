/*
 * Fills one order row with its number, type description, contract id, company name and creation
 * time, then shows up to two action buttons whose labels depend on the order's work status. Both
 * buttons are public so OrderListAdapter can attach click handlers; this holder only sets their
 * text and visibility. Statuses 1 to 3 show both buttons, statuses 4 to 7 show only the operate
 * button, and any other value, including 0, shows neither.
 */
package com.common.module.ui.workbench.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.order.Order;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.utils.DateUtils;

public class OrderListHolder extends BaseAdapter.WrapperHolder<Order> {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private TextView tv_order_number;
    private TextView tv_work_type_desc;
    private TextView tv_contractId;
    private TextView tv_company_name;
    private TextView tv_order_create_time;

    public TextView tv_order_complete;
    public TextView tv_operate;

    public OrderListHolder(View itemView, Context mContext) {
        super(itemView);
        this.mContext = mContext;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        initView(itemView);
    }

    private void initView(View view) {
        tv_order_number = (TextView) view.findViewById(R.id.tv_order_number);
        tv_work_type_desc = (TextView) view.findViewById(R.id.tv_work_type_desc);
        tv_contractId = (TextView) view.findViewById(R.id.tv_contractId);
        tv_company_name = (TextView) view.findViewById(R.id.tv_company_name);
        tv_order_create_time = (TextView) view.findViewById(R.id.tv_order_create_time);
        tv_order_complete = (TextView) view.findViewById(R.id.tv_order_complete);
        tv_operate = (TextView) view.findViewById(R.id.tv_operate);
        // Starts hidden; bindData sets its visibility again for each order.
        tv_order_complete.setVisibility(View.GONE);
    }

    @Override
    public void bindData(Order itemData) {
        super.bindData(itemData);
        tv_order_number.setText( itemData.getOrderId());
        tv_work_type_desc.setText(itemData.getWorkTypeDesc());
        tv_contractId.setText(itemData.getContractId());
        tv_company_name.setText(itemData.getCompanyName());
        tv_order_create_time.setText(DateUtils.formatDateByYYMMDDHHmm(itemData.getCreateTime()));

        // Both buttons are reset before the switch because holders are recycled. Without this, a
        // row that last showed a status-3 order would keep its buttons when rebound to a status-0
        // order, which has no case below.
        tv_order_complete.setVisibility(View.GONE);
        tv_operate.setVisibility(View.GONE);
        //0待分配 1待派单 2已派单 3执行中 4已完工 5已审核 6已完成 7已取消
        switch (itemData.getWorkStatus()) {
            // Status 1 offers returning the order and dispatching it.
            case 1:
                tv_order_complete.setVisibility(View.VISIBLE);
                tv_order_complete.setText("回退工单");
                tv_operate.setText("派单");
                tv_operate.setVisibility(View.VISIBLE);
                break;
            // Status 2 offers returning and executing, with the same return label as status 1.
            case 2:
                tv_order_complete.setVisibility(View.VISIBLE);
                tv_order_complete.setText("回退工单");
                tv_operate.setText("执行");
                tv_operate.setVisibility(View.VISIBLE);
                break;
            // Status 3 offers completing the service and completing the order; OrderListAdapter
            // routes these to onBtnWorkCompleteClick and onBtnOperateClick.
            case 3:
                tv_order_complete.setVisibility(View.VISIBLE);
                tv_order_complete.setText("完成服务");
                tv_operate.setText("完成工单");
                tv_operate.setVisibility(View.VISIBLE);
                break;
            // From status 4 on only the operate button appears, labelled review for 4 and view for
            // 5, 6 and 7.
            case 4:
                tv_operate.setText("审核");
                tv_operate.setVisibility(View.VISIBLE);
                break;
            case 5:
                tv_operate.setText("查看");
                tv_operate.setVisibility(View.VISIBLE);
                break;
            case 6:
                tv_operate.setText("查看");
                tv_operate.setVisibility(View.VISIBLE);
                break;
            case 7:
                tv_operate.setText("查看");
                tv_operate.setVisibility(View.VISIBLE);
                break;
        }

    }
}
