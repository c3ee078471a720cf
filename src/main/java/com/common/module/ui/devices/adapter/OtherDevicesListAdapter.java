/*
 * Lists Devices in which itemType 1 marks a title row and any other value a device row. Each kind
 * has its own layout and holder, and both are bound with the item and its position. Tapping a
 * device row opens the other-device detail screen through UiSkipUtil, with the device id in a
 * Bundle, instead of calling the shared item-click listener. Title rows get no tap handling.
 */
package com.common.module.ui.devices.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.common.module.R;
import com.common.module.bean.devices.Devices;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.devices.holder.OtherDevicesListHolder;
import com.common.module.ui.devices.holder.OtherDevicesListTitleHolder;
import com.common.module.utils.UiSkipUtil;

public class OtherDevicesListAdapter extends BaseAdapter<Devices> {

    public OtherDevicesListAdapter(Context context) {
        super(context);
    }

    @Override
    public WrapperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (1 == viewType) {
            return new OtherDevicesListTitleHolder(mInflater.inflate(R.layout.adapter_company_other_devices_list_contract_title, parent, false), mContext);
        } else {
            return new OtherDevicesListHolder(mInflater.inflate(R.layout.adapter_company_other_devices_list_item, parent, false), mContext);
        }
    }

    @Override
    public void onBindViewHolder(WrapperHolder holder, final int position) {
        final Devices item = getItem(position);
        // The else branch casts without a check. That holds because onCreateViewHolder builds only
        // these two holder classes.
        if (holder instanceof OtherDevicesListTitleHolder) {
            ((OtherDevicesListTitleHolder) holder).bindData(item, position);
        } else {
            ((OtherDevicesListHolder) holder).bindData(item, position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new Bundle is made on each tap. The device id goes under the key "DATA".
                    Bundle data = new Bundle();
                    data.putString("DATA", item.getDeviceId());
                    UiSkipUtil.gotoDeviceDetailOtherActivity(mContext, data);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (1 == getItem(position).getItemType()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Callback for an expand action on a device entry, taking the entry and its position.
     */
    public interface OnOperationListener {
        void onBtnExpandClick(Devices entity, int position);
    }

    /**
     * Package-private and null until setOnOperationListener is called.
     */
    OnOperationListener onOperationListener;

    /**
     * Replaces any listener set earlier.
     */
    public void setOnOperationListener(OnOperationListener listener) {
        this.onOperationListener = listener;
    }

}
