/*
 * Shows FaultAlarmSectionUnitVo rows styled by their place in the list: the first row gets the top
 * layout, the last row the bottom layout, and the rest the middle layout, all with one holder
 * class. Each row sends four kinds of tap to the same item-click listener. Taps on tv_a_value,
 * tv_b_value and tv_c_value pass the fixed indexes 0, 1 and 2 as the position argument. A tap on
 * the row itself passes its real adapter position. The listener must use the view passed in to
 * tell a value tap from a row tap.
 */
package com.common.module.ui.devices.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.common.module.R;
import com.common.module.bean.faultalarm.FaultAlarmSectionUnitVo;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.devices.holder.FaultAlarmSectionUnitHolder;

public class FaultAlarmSectionUnitAdapter extends BaseAdapter<FaultAlarmSectionUnitVo> {

    public FaultAlarmSectionUnitAdapter(Context context) {
        super(context);
    }

    @Override
    public WrapperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TYPE_TOP and TYPE_MIDDLE are matched here, and every other type, including TYPE_BOTTOM,
        // gets the bottom layout.
        if (TYPE_TOP == viewType)
            return new FaultAlarmSectionUnitHolder(mInflater.inflate(R.layout.adapter_fault_alarm_section_item_top, parent, false), mContext);
        else if (TYPE_MIDDLE == viewType)
            return new FaultAlarmSectionUnitHolder(mInflater.inflate(R.layout.adapter_fault_alarm_section_item_middle, parent, false), mContext);
        else
            return new FaultAlarmSectionUnitHolder(mInflater.inflate(R.layout.adapter_fault_alarm_section_item_bottom, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(WrapperHolder holder, final int position) {
        final FaultAlarmSectionUnitVo item = getItem(position);
        if (holder instanceof FaultAlarmSectionUnitHolder) {
            FaultAlarmSectionUnitHolder sectionUnitHolder = (FaultAlarmSectionUnitHolder) holder;
            sectionUnitHolder.bindData(item);
            // The third argument here is value index 0, not the row's list position.
            sectionUnitHolder.tv_a_value.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, item, 0);
                    }
                }
            });
            // Same as above, with value index 1.
            sectionUnitHolder.tv_b_value.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, item, 1);
                    }
                }
            });
            // Same as above, with value index 2.
            sectionUnitHolder.tv_c_value.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, item, 2);
                    }
                }
            });
        }
        // Only the row-level tap passes the real position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, item, position);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is tested first, so a one-item list shows a top row and no bottom row. With 3
        // items the types are top, middle, bottom. With 2 items they are top and bottom.
        if (0 == position) {
            return TYPE_TOP;
        } else if (getItemCount() - 1 == position) {
            return TYPE_BOTTOM;
        } else {
            return TYPE_MIDDLE;
        }
    }

    /**
     * These values are shared by getItemViewType and onCreateViewHolder and must stay distinct.
     */
    public static final int TYPE_TOP = 0;//顶部
    public static final int TYPE_MIDDLE = 1;//中部
    public static final int TYPE_BOTTOM = 2;//底部
}
