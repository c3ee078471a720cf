/*
 * Shows DevicesBean items in rows built from the company devices item layout, with
 * CompanyOtherDevicesListHolder filling each row. A tap on the whole row goes to the inherited
 * item listener. The expand icon and the expand text go to this adapter's own OnOperationListener,
 * which the host sets through setOnOperationListener. Each handler reads the listener when the
 * click happens, not when the row is bound, so a listener set after binding still receives clicks.
 */
package com.common.module.ui.devices.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.common.module.R;
import com.common.module.bean.devices.DevicesBean;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.devices.holder.CompanyOtherDevicesListHolder;

public class CompanyOtherDevicesListAdapter extends BaseAdapter<DevicesBean> {

    /**
     * Stays null until setOnOperationListener is called; every click handler checks it, so clicks
     * made before then are ignored.
     */
    OnOperationListener onOperationListener;

    public CompanyOtherDevicesListAdapter(Context context) {
        super(context);
    }

    @Override
    public WrapperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CompanyOtherDevicesListHolder(mInflater.inflate(R.layout.adapter_company_devices_item, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(WrapperHolder holder, final int position) {
        final DevicesBean item = getItem(position);
        if (holder instanceof CompanyOtherDevicesListHolder) {
            CompanyOtherDevicesListHolder companyOtherDevicesListHolder = (CompanyOtherDevicesListHolder) holder;
            companyOtherDevicesListHolder.bindData(item);

            // The item and position are captured at bind time, so a click reports the position the
            // row had when it was last bound.
            companyOtherDevicesListHolder.iv_expand_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOperationListener != null) {
                        onOperationListener.onBtnExpandClick(item, position);
                    }
                }
            });

            // The expand text and the expand icon call different callbacks: this one passes only
            // the item, while the icon also passes the position.
            companyOtherDevicesListHolder.tv_expand_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOperationListener != null) {
                        onOperationListener.onBtnCompanyDevices(item);
                    }
                }
            });
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, item, position);
                }
            }
        });
    }


    public void setOnOperationListener(OnOperationListener onOperationListener) {
        this.onOperationListener = onOperationListener;
    }


    /**
     * Holds two callbacks. onBtnExpandClick gets the item and its row position, and
     * onBtnCompanyDevices gets only the item.
     */
    public interface OnOperationListener {
        void onBtnExpandClick(DevicesBean item, int position);

        void onBtnCompanyDevices(DevicesBean item);
    }
}
