/*
 * Shows DeviceDebugParamItem rows with DeviceDebugParamHolder, choosing between top, middle and
 * bottom layouts by position. getItemViewType gives the first row type 0, the last row type 2 and
 * the rest type 1, and onCreateViewHolder inflates the matching layout. Binding fills every row
 * but the first. A tap on any row, the first included, goes to the inherited item listener.
 */
package com.common.module.ui.devices.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.common.module.R;
import com.common.module.bean.devices.DeviceDebugParamItem;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.devices.holder.DeviceDebugParamHolder;

public class DeviceDebugParamAdapter extends BaseAdapter<DeviceDebugParamItem> {

    public DeviceDebugParamAdapter(Context context) {
        super(context);
    }

    @Override
    public WrapperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 0 or 1 falls through to the bottom layout, which matches
        // getItemViewType only ever returning 0, 1 or 2.
        if (viewType == 0) {
            return new DeviceDebugParamHolder(mInflater.inflate(R.layout.adapter_device_debug_param_item_top, parent, false), mContext);
        } else if (1 == viewType) {
            return new DeviceDebugParamHolder(mInflater.inflate(R.layout.adapter_device_debug_param_item_middle, parent, false), mContext);
        } else {
            return new DeviceDebugParamHolder(mInflater.inflate(R.layout.adapter_device_debug_param_item_bottom, parent, false), mContext);
        }
    }

    @Override
    public void onBindViewHolder(WrapperHolder holder, final int position) {
        final DeviceDebugParamItem item = getItem(position);
        if (holder instanceof DeviceDebugParamHolder) {
            DeviceDebugParamHolder deviceDebugParamHolder = (DeviceDebugParamHolder) holder;
            // Position 0 is not bound, so the top row shows only its inflated layout; later rows
            // get both the item and its position.
            if (position > 0) {
                deviceDebugParamHolder.bindData(item, position);
            }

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

    /**
     * The first-position check comes before the last-position check, so a one-item list gets type
     * 0. With three items the types are 0, 1 and 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position == getItemCount() - 1) {
            return 2;
        } else {
            return 1;
        }
    }
}
