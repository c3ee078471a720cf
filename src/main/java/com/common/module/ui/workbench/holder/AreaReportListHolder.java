/*
 * Renders one AreaReportItem as a list row: title, contract ID, work type description, modified
 * time, reporter name, a logo and a status image. The constructor caches all seven views once, and
 * bindData fills them from the item on each call.
 */
package com.common.module.ui.workbench.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.order.AreaReportItem;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.utils.DateUtils;

/**
 * 销区报备列表的适配器布局
 */

public class AreaReportListHolder extends BaseAdapter.WrapperHolder<AreaReportItem> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ImageView iv_order_status_logo;
    private ImageView iv_order_status_text;
    private TextView tv_report_title;
    private TextView tv_contract_no;
    private TextView tv_work_type;
    private TextView tv_report_time;
    private TextView tv_report_username;
    public AreaReportListHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initView(itemView);
    }

    private void initView(View itemView) {
        iv_order_status_logo = itemView.findViewById(R.id.iv_order_status_logo);
        iv_order_status_text = itemView.findViewById(R.id.iv_order_status_text);
        tv_report_title = itemView.findViewById(R.id.tv_report_title);
        tv_contract_no = itemView.findViewById(R.id.tv_contract_no);
        tv_work_type = itemView.findViewById(R.id.tv_work_type);
        tv_report_time = itemView.findViewById(R.id.tv_report_time);
        tv_report_username = itemView.findViewById(R.id.tv_report_username);
    }

    @Override
    public void bindData(AreaReportItem orderItem) {
        // The logo is the same resource for every report, whatever its status.
        iv_order_status_logo.setImageResource(R.mipmap.workbench_adapter_fault_type);
        tv_report_title.setText(orderItem.getTitle());
        tv_contract_no.setText(orderItem.getContractId());
        tv_work_type.setText(orderItem.getWorkTypeDesc());
        // Shows the modified time through DateUtils rather than any other timestamp of the report.
        tv_report_time.setText(DateUtils.formatDateByYYMMDDHHmm(orderItem.getModifiedAt()));
        // TextUtils.isEmpty covers both null and "", so either shows "--"; a name such as "abc" is
        // shown as is.
        tv_report_username.setText(TextUtils.isEmpty(orderItem.getReportUserName())?"--":orderItem.getReportUserName());
        int status = orderItem.getStatus();
        // Statuses 0, 1 and 9 each pick a status image, e.g. 9 selects order_is_close; no other
        // value changes iv_order_status_text.
        switch (status){
            case 0:
                iv_order_status_text.setImageResource(R.mipmap.order_wait_for_deal);
                break;
            case 1:
                iv_order_status_text.setImageResource(R.mipmap.order_is_deal_over);
                break;
            case 9:
                iv_order_status_text.setImageResource(R.mipmap.order_is_close);
                break;
        }
    }
}
