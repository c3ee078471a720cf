/*
 * Lists fault and alarm records, binding each FaultCollectItem into a FaultCollectListHolder
 * together with one adapter-wide type value, so the same setting decides fault or alarm display
 * for every row. Taps pass the view, item and position to the inherited item click listener.
 */
package com.common.module.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.common.module.R;
import com.common.module.bean.faultalarm.FaultCollectItem;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.mine.holder.FaultCollectListHolder;

public class FaultCollectListAdapter extends BaseAdapter<FaultCollectItem> {

    private int faultOrAlarmType = 1; //faultOrAlarmType	是	int
    // 故障与告警类型：1或101-故障，其他-告警

    public FaultCollectListAdapter(Context context) {
        super(context);
    }

    @Override
    public WrapperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FaultCollectListHolder(mInflater.inflate(R.layout.adapter_workbench_faultalarm_item, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(WrapperHolder holder, final int position) {
        final FaultCollectItem item = getItem(position);
        if (holder instanceof FaultCollectListHolder) {
            ((FaultCollectListHolder) holder).bindData(item, faultOrAlarmType);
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
     * Does not refresh the list, so rows already on screen keep the old type until they are bound
     * again; call it before setting data, or notify a change afterwards.
     */
    public void setFaultOrAlarmType(int faultOrAlarmType) {
        this.faultOrAlarmType = faultOrAlarmType;
    }
}
