/*
 * Fills one order row. It copies an Order's contract, work type, company, area manager and
 * creation time into text views found once in the constructor, then picks a lead and a deputy
 * staff name from the order's staff list. The constructor finds every view before bindData can
 * run, so bindData only sets text and keeps nothing between calls besides the view references.
 */
package com.common.module.ui.devices.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.order.Order;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.utils.DateUtils;
import com.common.module.utils.ListUtils;

/*
* 设备订单信息
* */
public class DevicesLinkOrderHolder extends BaseAdapter.WrapperHolder<Order> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * Filled by initView and used by bindData without null checks, so each of these ids must exist
     * in the layout the holder is built from.
     */
    private TextView tv_contract_name;
    private TextView tv_workType;
    private TextView tv_contract_id;
    private TextView tv_companyName;
    private TextView tv_areaManagerName;
    private TextView tv_workStaff_main;
    private TextView tv_workStaff_deputy;
    private TextView tv_createTime;

    public DevicesLinkOrderHolder(View view, Context context) {
        super(view);
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        initView(view);
    }

    private void initView(View view) {
        tv_contract_name = view.findViewById(R.id.tv_contract_name);
        tv_workType = view.findViewById(R.id.tv_workType);
        tv_contract_id = view.findViewById(R.id.tv_contract_id);
        tv_companyName = view.findViewById(R.id.tv_companyName);
        tv_areaManagerName = view.findViewById(R.id.tv_areaManagerName);
        tv_workStaff_main = view.findViewById(R.id.tv_workStaff_main);
        tv_workStaff_deputy = view.findViewById(R.id.tv_workStaff_deputy);
        tv_createTime = view.findViewById(R.id.tv_createTime);
    }

    @Override
    public void bindData(Order data) {
        tv_contract_name.setText(data.getContractName());
        tv_workType.setText(data.getWorkTypeDesc());
        tv_contract_id.setText(data.getContractId());
        tv_companyName.setText(data.getCompanyName());
        tv_areaManagerName.setText(data.getAreaManagerName());
        tv_createTime.setText(DateUtils.formatDateByYYMMDDHHmmss(data.getCreateTime()));
        // Staff views are cleared first and set only when a matching entry is found; with an empty
        // list or no match they stay empty.
        tv_workStaff_main.setText("");
        tv_workStaff_deputy.setText("");
        if (!ListUtils.isEmpty(data.getWorkStaffVOS())) {
            Order.WorkStaffVOSBean mainWorkStaff = null;
            Order.WorkStaffVOSBean deputyWorkStaff = null;
            // Scans the whole list. An entry with orderLead 1 becomes the main staff and one with
            // 0 the deputy, and a later match overwrites an earlier one, so the last of each wins.
            // For example, leads [1 A, 0 B, 1 C] show main C and deputy B, and any other lead
            // value is ignored.
            for (int i = 0; i < data.getWorkStaffVOS().size(); i++) {
                if (1 == data.getWorkStaffVOS().get(i).getOrderLead()) {
                    mainWorkStaff = data.getWorkStaffVOS().get(i);
                }

                if (0 == data.getWorkStaffVOS().get(i).getOrderLead()) {
                    deputyWorkStaff = data.getWorkStaffVOS().get(i);
                }
            }

            // The two names are set independently, so an order with only a deputy still shows the
            // deputy while the main view stays cleared.
            if (null != mainWorkStaff) {
                tv_workStaff_main.setText(mainWorkStaff.getStaffName());
            }
            if (null != deputyWorkStaff) {
                tv_workStaff_deputy.setText(deputyWorkStaff.getStaffName());
            }
        }
    }
}
