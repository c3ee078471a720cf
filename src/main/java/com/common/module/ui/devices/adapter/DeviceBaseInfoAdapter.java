/*
 * Lists DeviceBaseInfoVo entries as either title rows or info rows. getItemViewType decides each
 * row's type by comparing the item's name with fixed strings. onCreateViewHolder makes type 0 a
 * DeviceBaseInfoTitleHolder with the title layout and makes every other type a
 * DeviceBaseInfoHolder with the list item layout. onBindViewHolder then dispatches on the holder's
 * class, so it fills whichever holder was built. Every row, title or not, also forwards taps to
 * the inherited item listener.
 */
package com.common.module.ui.devices.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.common.module.R;
import com.common.module.bean.devices.DeviceBaseInfoVo;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.devices.holder.DeviceBaseInfoHolder;
import com.common.module.ui.devices.holder.DeviceBaseInfoTitleHolder;

public class DeviceBaseInfoAdapter extends BaseAdapter<DeviceBaseInfoVo> {

    public DeviceBaseInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public WrapperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 0 is special here; types 1 and 2 from getItemViewType both inflate the plain
        // info layout.
        if (viewType == 0) {
            return new DeviceBaseInfoTitleHolder(mInflater.inflate(R.layout.adapter_devices_base_info_title, parent, false), mContext);
        } else {
            return new DeviceBaseInfoHolder(mInflater.inflate(R.layout.adapter_devices_base_info_list_item, parent, false), mContext);
        }
    }

    @Override
    public void onBindViewHolder(WrapperHolder holder, final int position) {
        final DeviceBaseInfoVo item = getItem(position);

        // Binding follows the holder's class rather than the view type, so it matches whatever
        // onCreateViewHolder built for that type.
        if (holder instanceof DeviceBaseInfoHolder) {
            DeviceBaseInfoHolder deviceBaseDetailHolder = (DeviceBaseInfoHolder) holder;
            deviceBaseDetailHolder.bindData(item);
        } else if (holder instanceof DeviceBaseInfoTitleHolder) {
            DeviceBaseInfoTitleHolder deviceBaseTitleDetailHolder = (DeviceBaseInfoTitleHolder) holder;
            deviceBaseTitleDetailHolder.bindData(item);
        }

        // Title rows get the same click handler as info rows, so the item listener also receives
        // taps on titles.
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
     * The name is compared with fixed strings in order, and the first match wins: the first string
     * gives type 0, and each of the next fifteen gives type 1. Any other name gives 2, and so does
     * a null name, since equals on a string literal returns false for null. For example, an item
     * named with the ICCID string returns 1 and so gets a DeviceBaseInfoHolder, just as an
     * unlisted name returning 2 does.
     */
    @Override
    public int getItemViewType(int position) {
        if ("特定标题".equals(getItem(position).getName())) {
            return 0;
        } else if ("工程管理".equals(getItem(position).getName())) {
            return 1;
        } else if ("投运报告".equals(getItem(position).getName())) {
            return 1;
        } else if ("主板版本".equals(getItem(position).getName())) {
            return 1;
        } else if ("单元体型号".equals(getItem(position).getName())) {
            return 1;
        } else if ("其他特点".equals(getItem(position).getName())) {
            return 1;
        } else if ("阀门开度/液偶转速/静叶或者动叶角度".equals(getItem(position).getName())) {
            return 1;
        } else if ("合同编号".equals(getItem(position).getName())) {
            return 1;
        } else if ("合同名称".equals(getItem(position).getName())) {
            return 1;
        } else if ("贴牌单位".equals(getItem(position).getName())) {
            return 1;
        } else if ("厂家地址".equals(getItem(position).getName())) {
            return 1;
        } else if ("厂家电话".equals(getItem(position).getName())) {
            return 1;
        } else if ("客户名称".equals(getItem(position).getName())) {
            return 1;
        } else if ("位置".equals(getItem(position).getName())) {
            return 1;
        } else if ("ICCID号".equals(getItem(position).getName())) {
            return 1;
        } else if ("现场进展情况".equals(getItem(position).getName())) {
            return 1;
        } else {
            return 2;
        }
    }

}
