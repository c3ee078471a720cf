/*
 * Binds one company row with a nested device list drawn by ZinvertDevicesListAdapter, showing the
 * company name, the total device count, and either all devices or a three-item preview. The
 * DevicesBean expand flag picks between those two states. It also sets whether the arrow image or
 * the tv_expand_more text is visible. The adapter is attached once in initView, and each bind only
 * replaces its data list.
 */
package com.common.module.ui.devices.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.module.R;
import com.common.module.bean.devices.DevicesBean;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.devices.adapter.ZinvertDevicesListAdapter;
import com.common.module.widget.FullyLinearLayoutManager;

public class CompanyZinvertDevicesListHolder extends BaseAdapter.WrapperHolder<DevicesBean> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    public RelativeLayout rl_company_devices;
    private TextView tv_company_devices_number;
    private TextView tv_company_name;
    public ImageView iv_expand_more;
    public RecyclerView recyclerView;
    public ZinvertDevicesListAdapter zinvertDevicesListAdapter;
    private FullyLinearLayoutManager manager;

    public CompanyZinvertDevicesListHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        manager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false);
        initView(itemView);
    }

    private void initView(View view) {
        rl_company_devices = (RelativeLayout) view.findViewById(R.id.rl_company_devices);
        tv_company_devices_number = (TextView) view.findViewById(R.id.tv_company_devices_number);
        tv_company_name = (TextView) view.findViewById(R.id.tv_company_name);
        iv_expand_more = (ImageView) view.findViewById(R.id.iv_expand_more);
        tv_expand_more = (TextView) view.findViewById(R.id.tv_expand_more);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        zinvertDevicesListAdapter = new ZinvertDevicesListAdapter(mContext);
        // Attached once here, so the same adapter instance serves every later bind of this holder
        // through setDataList.
        recyclerView.setAdapter(zinvertDevicesListAdapter);

    }
    public TextView tv_expand_more;
    @Override
    public void bindData(DevicesBean data) {
        tv_company_devices_number.setText(data.getTotalDeviceNum() + "");
        tv_company_name.setText(data.getCompanyName());

        if(data.isExpand()){
            zinvertDevicesListAdapter.setDataList(data.getDeviceList());
            // Expanded with a non-null list: a total above ten shows the text view in place of the
            // arrow (for example 12), while a total of ten or less shows the up arrow (for example
            // 8).
            if(data.getDeviceList() != null && data.getTotalDeviceNum() > 10){
                tv_expand_more.setVisibility(View.VISIBLE);
                iv_expand_more.setVisibility(View.GONE);
            }else{
                iv_expand_more.setImageResource(R.mipmap.devices_arrow_up);
                tv_expand_more.setVisibility(View.GONE);
                iv_expand_more.setVisibility(View.VISIBLE);
            }
        }else {
            iv_expand_more.setImageResource(R.mipmap.devices_arrow_down);
            // The text view is hidden in every collapsed state.
            tv_expand_more.setVisibility(View.GONE);
            // Collapsed: more than three devices show the first three rows plus a down arrow, so
            // five devices give three rows. Three or fewer, or a null list, are passed through
            // with the arrow hidden.
            if(data.getDeviceList() != null && data.getDeviceList().size() > 3){
                zinvertDevicesListAdapter.setDataList(data.getDeviceList().subList(0,3));
                iv_expand_more.setVisibility(View.VISIBLE);
            }else{
                zinvertDevicesListAdapter.setDataList(data.getDeviceList());
                iv_expand_more.setVisibility(View.GONE);
            }
        }
    }
}
