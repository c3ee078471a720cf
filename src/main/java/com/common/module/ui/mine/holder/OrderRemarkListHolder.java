/*
 * Binds one order log entry to a remark row. The title is built from the operation and the order
 * id, followed by a timestamp to the second and the remark text. Views are looked up once in the
 * constructor, and all three are rewritten on each bindData call.
 */
package com.common.module.ui.mine.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.order.OrderLog;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.utils.DateUtils;

/**
 * 文件描述：工单备注的列表
 */

public class OrderRemarkListHolder extends BaseAdapter.WrapperHolder<OrderLog> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private TextView tv_order_remark_title;
    private TextView tv_time;
    private TextView tv_order_remark;

    public OrderRemarkListHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initView(itemView);
    }

    private void initView(View itemView) {
        tv_order_remark_title = (TextView) itemView.findViewById(R.id.tv_order_remark_title);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        tv_order_remark = (TextView) itemView.findViewById(R.id.tv_order_remark);
    }

    @Override
    public void bindData(OrderLog orderLog) {
        super.bindData(orderLog);
        // The title joins the operation and the order id with one space: operation "Close" and
        // order id "A12" give "Close A12". Java string concatenation renders a null part as the
        // text "null".
        tv_order_remark_title.setText(orderLog.getOperate()+" "+orderLog.getOrderId());
        tv_time.setText(DateUtils.formatDateByYYMMDDHHmmss(orderLog.getTime()));
        tv_order_remark.setText(orderLog.getRemark());
    }
}
