/*
 * Renders one OrderStatus as a number and a status label chosen by getWorkStatus. The number's
 * color is reset to color_ffffff on every bind and switches to color_FC5231 only when status 1 has
 * a positive amount.
 */
package com.common.module.ui.workbench.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.order.OrderStatus;
import com.common.module.ui.base.BaseAdapter;

/**
 * 工作台header列表
 */

public class WorkBenchHeaderListHolder extends BaseAdapter.WrapperHolder<OrderStatus> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private TextView tv_order_status_number;
    private TextView tv_order_status_name;
    public WorkBenchHeaderListHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initView(itemView);
    }

    private void initView(View itemView) {
        tv_order_status_number = itemView.findViewById(R.id.tv_order_status_number);
        tv_order_status_name = itemView.findViewById(R.id.tv_order_status_name);
    }

    @Override
    public void bindData(OrderStatus re) {
        super.bindData(re);
        // Appending "" turns the amount into text, e.g. 12 becomes "12"; a bare numeric value
        // would select setText(int), which treats it as a string resource ID.
        tv_order_status_number.setText(re.getAmount() + "");
        int status = re.getWorkStatus();
        // Reset before the switch so a row that was highlighted for status 1 on an earlier bind
        // does not keep color_FC5231.
        tv_order_status_number.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
        // Statuses 0 to 7 each set a label; any other value leaves the label text from the
        // previous bind.
        switch (status) {
            case 0:
                tv_order_status_name.setText("待分配");
                break;
            case 1:
                tv_order_status_name.setText("待派单");
                // Example: status 1 with amount 3 shows 3 in color_FC5231; with amount 0 it stays
                // color_ffffff.
                if(re.getAmount() > 0) tv_order_status_number.setTextColor(mContext.getResources().getColor(R.color.color_FC5231));
                break;
            case 2:
                tv_order_status_name.setText("已派单");
                break;
            case 3:
                tv_order_status_name.setText("执行中");
                break;
            case 4:
                tv_order_status_name.setText("已完工");
                break;
            case 5:
                tv_order_status_name.setText("已审核");
                break;
            case 6:
                tv_order_status_name.setText("已完成");
                break;
            case 7:
                tv_order_status_name.setText("已取消");
                break;
        }
    }
}
