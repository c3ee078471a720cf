/*
 * Shows fault and alarm history entries with one layout and one FaultAlarmHistoryListHolder for
 * every FaultAlarmItem. Binding hands the item to the holder. Row taps forward the view, the item
 * and the bind-time position to the shared item-click listener, if one is set.
 */
package com.common.module.ui.devices.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.common.module.R;
import com.common.module.bean.faultalarm.FaultAlarmItem;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.devices.holder.FaultAlarmHistoryListHolder;

/**
 * 故障/告警列表
 */
public class FaultAlarmHistoryListAdapter extends BaseAdapter<FaultAlarmItem> {

    public FaultAlarmHistoryListAdapter(Context context) {
        super(context);
    }

    @Override
    public WrapperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FaultAlarmHistoryListHolder(mInflater.inflate(R.layout.adapter_fault_alarm_history_item, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(WrapperHolder holder, final int position) {
        final FaultAlarmItem item = getItem(position);
        if (holder instanceof FaultAlarmHistoryListHolder) {
            ((FaultAlarmHistoryListHolder) holder).bindData(item);
        }
        // This sits outside the instanceof block, so every row gets it. It is replaced on each
        // bind, so a recycled row reports its current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, item, position);
                }
            }
        });
    }
}
