/*
 * Binds one work order under a contract to a list row. The row shows the work type description,
 * contract number, order number, company name and creation time. The constructor finds the five
 * text views once, and bindData overwrites all five on each call. Unlike most holders here, this
 * bindData does not call the base bindData before filling the views.
 */
package com.common.module.ui.mine.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.order.OrderPlanItem;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.utils.DateUtils;

/**
 * 文件描述：合同 工单列表
 */

public class OrderPlanListHolder extends BaseAdapter.WrapperHolder<OrderPlanItem> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private TextView tv_workTime; //工单时间
    private TextView tv_contract_name;  //工单类型描述
    private TextView tv_contract_id;    //合同编号
    private TextView tv_work_id;        //工单编号
    private TextView tv_companyName;    //公司名称



    public OrderPlanListHolder(View itemView,Context context) {
        super(itemView);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initView(itemView);
    }

    private void initView(View itemView) {

        tv_contract_name = (TextView) itemView.findViewById(R.id.tv_contract_name);
        tv_contract_id = (TextView) itemView.findViewById(R.id.tv_contract_id);
        tv_work_id = (TextView) itemView.findViewById(R.id.tv_work_id);
        tv_companyName = (TextView) itemView.findViewById(R.id.tv_companyName);
        tv_workTime = (TextView) itemView.findViewById(R.id.tv_workTime);

    }

    @Override
    public void bindData(OrderPlanItem orderPlanItem) {
        // The view named for the contract name receives the order's work type description, not a
        // contract name.
        tv_contract_name.setText(orderPlanItem.getWorkTypeDesc());
        tv_contract_id.setText(orderPlanItem.getContractId());
        tv_work_id.setText(orderPlanItem.getOrderId());
        tv_companyName.setText(orderPlanItem.getCompanyName());
        // The creation time is formatted to the second.
        tv_workTime.setText(DateUtils.formatDateByYYMMDDHHmmss(orderPlanItem.getCreateTime()));
    }
}
