/*
 * Lays out device unit data as a table in which each row is a List of DeviceUnitItem. Row 0 uses a
 * header layout and is never bound with data, the last row uses a footer layout, and all others
 * use a middle layout. Each row is held in a DeviceUnitDataHolder that also receives the position.
 * Every row, header included, forwards taps with its list to the base adapter's click listener.
 */
package com.common.module.ui.devices.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.common.module.R;
import com.common.module.bean.devices.DeviceUnitItem;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.devices.holder.DeviceUnitDataHolder;

import java.util.List;

public class DeviceUnitDataAdapter extends BaseAdapter<List<DeviceUnitItem>> {

    public DeviceUnitDataAdapter(Context context) {
        super(context);
    }

    @Override
    public WrapperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //如果是顶部标题
        if (viewType == 0) {
            return new DeviceUnitDataHolder(mInflater.inflate(R.layout.adapter_device_unit_item_top, parent, false), mContext);
        }
        //如果是中间
        else if (1 == viewType) {
            return new DeviceUnitDataHolder(mInflater.inflate(R.layout.adapter_device_unit_item_middle, parent, false), mContext);
        }
        //底部
        else {
            return new DeviceUnitDataHolder(mInflater.inflate(R.layout.adapter_device_unit_item_bottom, parent, false), mContext);
        }
    }

    @Override
    public void onBindViewHolder(WrapperHolder holder, int position) {

        final List<DeviceUnitItem> item = getItem(position);

        if (holder instanceof DeviceUnitDataHolder) {
            final DeviceUnitDataHolder viewHolder = (DeviceUnitDataHolder) holder;
            // Skips the header row at position 0. Data rows receive their index as well.
            if (position > 0){
                viewHolder.bindData(item, position);
            }

        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, item, position);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is checked first, so a single row is only a header. With three rows the types
        // are 0, 1, 2.
        if (position == 0){
            return 0;
        }else if (position == getItemCount() - 1){
            return 2;
        }else {
            return 1;
        }
    }
}
