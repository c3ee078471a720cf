/*
 * Lists fault or alarm entries and picks a row type for each item: an entry with an empty fault
 * alarm id gets a placeholder row, and every other entry gets a full row. Full rows are filled
 * with the item plus a fault-or-alarm type number held by the adapter. Only full rows respond to
 * taps, through the inherited item click listener.
 */
package com.common.module.ui.workbench.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.common.module.R;
import com.common.module.bean.faultalarm.FaultAlarmItem;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.workbench.holder.FaultAlarmListHolder;
import com.common.module.ui.workbench.holder.WorkBenchFaultAlarmEmptyDataHolder;

public class FaultAlarmListAdapter extends BaseAdapter<FaultAlarmItem> {
    /**
     * Passed to the bindData of every full row. It starts at 1 and changes only through
     * setFaultOrAlarmType.
     */
    private int faultOrAlarmType = 1;
    OnOperationListener onOperationListener;

    public FaultAlarmListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public WrapperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 1: placeholder row for an item without an id
        if (viewType == 1) {
            return new WorkBenchFaultAlarmEmptyDataHolder(mInflater.inflate(R.layout.adapter_workbench_fault_empty_data, parent, false), mContext);
        }
        return new FaultAlarmListHolder(mInflater.inflate(R.layout.adapter_workbench_faultalarm_item, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(WrapperHolder holder, int position) {
        FaultAlarmItem item = getItem(position);
        // Placeholder holders fail this check, so they are neither bound nor clickable.
        if (holder instanceof FaultAlarmListHolder) {
            FaultAlarmListHolder faultAlarmListHolder = (FaultAlarmListHolder) holder;
            faultAlarmListHolder.bindData(item, faultOrAlarmType);
            faultAlarmListHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, item, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        FaultAlarmItem item = getItem(position);
        // A null id and an empty id both give type 1, so an item whose id is "" gets the
        // placeholder layout.
        if (TextUtils.isEmpty(item.getFaultAlarmId())) {
            return 1;
        }
        return 0;
    }

    public interface OnOperationListener {
        void onBtnExpandClick(FaultAlarmItem faultAlarmItem, int position);

    }

    /**
     * Rows that are already bound keep the old value until they are bound again.
     */
    public void setFaultOrAlarmType(int faultOrAlarmType) {
        this.faultOrAlarmType = faultOrAlarmType;
    }

    public void setOnOperationListener(OnOperationListener onOperationListener) {
        this.onOperationListener = onOperationListener;
    }
}
