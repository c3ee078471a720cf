/*
 * Binds one company row in a device list. The row has a header with the company name and total
 * device count, and a nested vertical list of that company's devices drawn by
 * OtherDevicesListAdapter. The DevicesBean expand flag chooses between the full device list and a
 * four- or five-item preview, and sets the arrow's image and visibility. The nested RecyclerView
 * uses a FullyLinearLayoutManager with nested scrolling turned off, so it lays out inside the
 * outer list.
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
import com.common.module.bean.devices.Devices;
import com.common.module.bean.devices.DevicesBean;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.devices.adapter.OtherDevicesListAdapter;
import com.common.module.widget.FullyLinearLayoutManager;

import java.util.List;

public class CompanyOtherDevicesListHolder extends BaseAdapter.WrapperHolder<DevicesBean> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    public RelativeLayout rl_company_devices;
    private TextView tv_company_devices_number;
    private ImageView iv_arrow_right;
    private TextView tv_company_name;

    public ImageView iv_expand_more;
    public RecyclerView recyclerView;
    public OtherDevicesListAdapter otherDevicesListAdapter;
    private FullyLinearLayoutManager manager;

    public CompanyOtherDevicesListHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        // The manager is created before initView, which attaches it to the nested RecyclerView.
        manager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false);
        initView(itemView);
    }

    private void initView(View view) {
        rl_company_devices = (RelativeLayout) view.findViewById(R.id.rl_company_devices);
        tv_company_devices_number = (TextView) view.findViewById(R.id.tv_company_devices_number);
        iv_arrow_right = (ImageView) view.findViewById(R.id.iv_arrow_right);
        // Hidden once at creation, since bindData never touches this arrow.
        iv_arrow_right.setVisibility(View.GONE);
        tv_company_name = (TextView) view.findViewById(R.id.tv_company_name);
        iv_expand_more = (ImageView) view.findViewById(R.id.iv_expand_more);
        tv_expand_more = (TextView) view.findViewById(R.id.tv_expand_more);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        otherDevicesListAdapter = new OtherDevicesListAdapter(mContext);
    }
    public TextView tv_expand_more;

    @Override
    public void bindData(DevicesBean data) {
        tv_company_devices_number.setText(data.getTotalDeviceNum() + "");
        tv_company_name.setText(data.getCompanyName());

        // Expanded: the whole list is shown. The up arrow appears only when the list is non-null
        // and the total count is above four, so a total of 7 shows it and a total of 4 hides it.
        if(data.isExpand()){
            otherDevicesListAdapter.setDataList(data.getDeviceList());
            iv_expand_more.setVisibility(View.VISIBLE);
            if(data.getDeviceList() != null && data.getTotalDeviceNum() > 4){
                    iv_expand_more.setImageResource(R.mipmap.devices_arrow_up);
                    iv_expand_more.setVisibility(View.VISIBLE);
            }else{
                iv_expand_more.setVisibility(View.GONE);
            }
        }else{
            iv_expand_more.setImageResource(R.mipmap.devices_arrow_down);
            tv_expand_more.setVisibility(View.GONE);
            // Collapsed preview for more than four devices: count the item-type-1 entries among
            // the first four. If there are two or more and the list has at least six devices, five
            // rows are shown, otherwise four. For example, 8 devices with two type-1 entries give
            // five rows, while 5 devices give four.
            if(data.getDeviceList() != null && data.getDeviceList().size() > 4){
                List<Devices> list = data.getDeviceList().subList(0,4);
                int deviceTypeNum = 0;
                for(int j=0;j<list.size();j++){
                    if(1 == list.get(j).getItemType()){
                        deviceTypeNum++;
                    }
                }
                if(deviceTypeNum > 1 && data.getDeviceList().size() > 5){
                    otherDevicesListAdapter.setDataList(data.getDeviceList().subList(0,5));
                }else{
                    otherDevicesListAdapter.setDataList(data.getDeviceList().subList(0,4));
                }
                iv_expand_more.setVisibility(View.VISIBLE);
            }else{
                // Four or fewer devices, or a null list, are handed over as they are and the arrow
                // is hidden.
                otherDevicesListAdapter.setDataList(data.getDeviceList());
                iv_expand_more.setVisibility(View.GONE);
            }
        }
        // The adapter is attached on every bind, after its data list has been replaced.
        recyclerView.setAdapter(otherDevicesListAdapter);

    }


}
