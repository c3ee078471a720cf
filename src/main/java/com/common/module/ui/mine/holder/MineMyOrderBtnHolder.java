/*
 * Binds one order-status button: an icon, a name and a red count badge taken from an OrderStatus.
 * The badge's visibility is decided in two steps. First the amount shows or hides it, then the
 * status switch can force it hidden. Because the switch runs last, its choice wins.
 */
package com.common.module.ui.mine.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.order.OrderStatus;
import com.common.module.ui.base.BaseAdapter;

public class MineMyOrderBtnHolder extends BaseAdapter.WrapperHolder<OrderStatus> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private ImageView iv_icon;
    private TextView tv_name;
    private TextView tv_order_num;          //对应的红点字段

    public MineMyOrderBtnHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initView(itemView);
    }

    private void initView(View itemView) {
        iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_order_num = (TextView) itemView.findViewById(R.id.tv_order_num);
    }

    @Override
    public void bindData(OrderStatus orderStatus) {
        super.bindData(orderStatus);

        tv_name.setText(orderStatus.getName());
        // The badge is visible only for a positive amount. An amount of zero or less hides it.
        if(orderStatus.getAmount()>0){
            tv_order_num.setVisibility(View.VISIBLE);
        }else{
            tv_order_num.setVisibility(View.GONE);
        }
        // The count text is written even when the badge is hidden, so the badge always holds the
        // current amount.
        tv_order_num.setText(orderStatus.getAmount()+"");
        // The work status picks the icon, and statuses 0, 6 and 7 hide the badge whatever the
        // amount. For example, status 3 with amount 4 shows the in-execution icon with badge "4",
        // while status 6 with amount 4 shows no badge. This switch must stay after the amount
        // check, or the check would show the badge again for those statuses.
        switch (orderStatus.getWorkStatus()) {
            case 0:
                iv_icon.setImageResource(R.mipmap.mine_order_all);
                tv_order_num.setVisibility(View.GONE);
                break;
            case 1:
                iv_icon.setImageResource(R.mipmap.mine_order_for_sent);
                break;
            case 2:
                iv_icon.setImageResource(R.mipmap.mine_order_to_executed);
                break;
            case 3:
                iv_icon.setImageResource(R.mipmap.mine_order_in_execution);
                break;
            case 4:
                iv_icon.setImageResource(R.mipmap.mine_order_finished);
                break;
            case 5:
                iv_icon.setImageResource(R.mipmap.mine_order_in_audited);
                break;
            case 6:
                iv_icon.setImageResource(R.mipmap.mine_order_complete_ed);
                tv_order_num.setVisibility(View.GONE);
                break;
            case 7:
                iv_icon.setImageResource(R.mipmap.mine_order_cancel);
                tv_order_num.setVisibility(View.GONE);
                break;
        }
    }
}
