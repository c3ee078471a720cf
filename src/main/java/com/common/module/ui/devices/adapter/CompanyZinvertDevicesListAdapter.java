/*
 * Shows DevicesBean items with CompanyZinvertDevicesListHolder, using the same item layout as
 * CompanyOtherDevicesListAdapter. Each row has three click paths into the adapter's
 * OnOperationListener: the expand icon calls onBtnExpandClick, while the expand text and the
 * company-devices area both call onBtnCompanyDevices. A tap on the whole row goes to the inherited
 * item listener. The operation listener is looked up at click time, so it may be set through
 * setOnOperationListener before or after rows are bound.
 */
package com.common.module.ui.devices.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.common.module.R;
import com.common.module.bean.devices.DevicesBean;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.devices.holder.CompanyZinvertDevicesListHolder;

public class CompanyZinvertDevicesListAdapter extends BaseAdapter<DevicesBean> {

    /**
     * Null until setOnOperationListener is called; each of the three handlers checks it, so those
     * clicks do nothing until then.
     */
    OnOperationListener onOperationListener;

    public CompanyZinvertDevicesListAdapter(Context context) {
        super(context);
    }

    @Override
    public WrapperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CompanyZinvertDevicesListHolder(mInflater.inflate(R.layout.adapter_company_devices_item, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(WrapperHolder holder, final int position) {
        final DevicesBean item = getItem(position);
        if (holder instanceof CompanyZinvertDevicesListHolder) {
            CompanyZinvertDevicesListHolder companyOtherDevicesListHolder = (CompanyZinvertDevicesListHolder) holder;
            companyOtherDevicesListHolder.bindData(item);

            // Item and position are fixed when the row is bound, so the callback reports the row's
            // bind-time position.
            companyOtherDevicesListHolder.iv_expand_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOperationListener != null) {
                        onOperationListener.onBtnExpandClick(item, position);
                    }
                }
            });

            companyOtherDevicesListHolder.tv_expand_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOperationListener != null) {
                        onOperationListener.onBtnCompanyDevices(item);
                    }
                }
            });

            // This area leads to the same callback and item as the expand text, so either view
            // opens the same company-devices action.
            companyOtherDevicesListHolder.rl_company_devices.setOnClickListener(new View.OnClickListener() {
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
     * onBtnExpandClick gets the item and its row position, and onBtnCompanyDevices gets only the
     * item.
     */
    public interface OnOperationListener {
        void onBtnExpandClick(DevicesBean item, int position);

        void onBtnCompanyDevices(DevicesBean item);
    }
}
