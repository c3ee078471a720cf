/*
 * Shows DeviceControlParamItem rows in three layouts, all handled by DeviceControlParamHolder.
 * getItemViewType marks position 0 as type 0, the last position as type 2 and the rest as type 1.
 * onCreateViewHolder maps these to the top, bottom and middle layouts. Binding fills every row
 * except the first. Each row's more text opens a DeviceControlParamMoreDialog filled from that
 * row's item, and a tap on the whole row goes to the inherited item listener.
 */
package com.common.module.ui.devices.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.devices.DeviceControlParamItem;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.devices.holder.DeviceControlParamHolder;
import com.common.module.ui.dialog.filterdialog.DeviceControlParamMoreDialog;

public class DeviceControlParamAdapter extends BaseAdapter<DeviceControlParamItem> {

    public DeviceControlParamAdapter(Context context) {
        super(context);
    }

    @Override
    public WrapperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 gets the top layout and type 1 the middle layout; any other type, which
        // getItemViewType only gives as 2, gets the bottom layout.
        if (viewType == 0) {
            return new DeviceControlParamHolder(mInflater.inflate(R.layout.adapter_device_control_param_item_top, parent, false), mContext);
        } else if (1 == viewType) {
            return new DeviceControlParamHolder(mInflater.inflate(R.layout.adapter_device_control_param_item_middle, parent, false), mContext);
        } else {
            return new DeviceControlParamHolder(mInflater.inflate(R.layout.adapter_device_control_param_item_bottom, parent, false), mContext);
        }
    }

    @Override
    public void onBindViewHolder(WrapperHolder holder, final int position) {
        final DeviceControlParamItem item = getItem(position);
        if (holder instanceof DeviceControlParamHolder) {
            DeviceControlParamHolder deviceControlParamHolder = (DeviceControlParamHolder) holder;
            // Position 0 is never bound, so the top row keeps whatever its inflated layout holds;
            // rows from 1 on get the item together with its position.
            if (position > 0) {
                deviceControlParamHolder.bindData(item, position);
            }

            // A new dialog is built on every tap and filled from the item captured at bind time.
            // It therefore shows the data the row was last bound with.
            deviceControlParamHolder.tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeviceControlParamMoreDialog deviceControlParamMoreDialog = new DeviceControlParamMoreDialog(mContext);

                    // The text views are looked up inside the dialog just created, so their ids
                    // must exist in that dialog's content.
                    TextView tv_code = (TextView) deviceControlParamMoreDialog.findViewById(R.id.tv_code);
                    TextView tv_name = (TextView) deviceControlParamMoreDialog.findViewById(R.id.tv_name);
                    TextView tv_unit = (TextView) deviceControlParamMoreDialog.findViewById(R.id.tv_unit);
                    TextView tv_step = (TextView) deviceControlParamMoreDialog.findViewById(R.id.tv_step);
                    TextView tv_range = (TextView) deviceControlParamMoreDialog.findViewById(R.id.tv_range);
                    TextView tv_value = (TextView) deviceControlParamMoreDialog.findViewById(R.id.tv_value);
                    tv_code.setText("代码：" + item.getFunctionCode());
                    tv_name.setText("名称：" + item.getFunctionName());
                    // An empty or null unit shows as two dashes, since TextUtils.isEmpty is true
                    // for both. The other fields are joined to their labels as they are, so a null
                    // value prints as the text null.
                    tv_unit.setText("单位：" + (TextUtils.isEmpty(item.getUnit()) ? "--" : item.getUnit()));
                    tv_step.setText("步长：" + item.getStep());
                    tv_range.setText("范围：" + item.getStep());
                    tv_value.setText("设定值：" + item.getValue());
                    // The dialog is shown with the tapped more view passed as v.
                    deviceControlParamMoreDialog.showPopupWindow(v);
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

    /**
     * The checks run in order, so with a single item position 0 gets type 0 rather than 2. With
     * four items the types are 0, 1, 1, 2, and with two items they are 0 and 2.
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
