/*
 * Shows AreaReportItem entries as rows inflated from a single layout and filled by their holder. A
 * tap on a row passes the item and position it was bound with to the inherited item click
 * listener, if one is set.
 */
package com.common.module.ui.workbench.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.common.module.R;
import com.common.module.bean.order.AreaReportItem;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.workbench.holder.AreaReportListHolder;

public class AreaReportListAdapter extends BaseAdapter<AreaReportItem>{

    public AreaReportListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public WrapperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AreaReportListHolder(mInflater.inflate(R.layout.adapter_area_report_list_item, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(WrapperHolder holder, int position) {
        AreaReportItem item = getItem(position);
        if (holder instanceof AreaReportListHolder) {
            AreaReportListHolder areaReportListHolder = (AreaReportListHolder) holder;
            areaReportListHolder.bindData(item);
            // A new listener is set on every bind and replaces the one left on a recycled row, so
            // a tap reports the item the row now shows.
            areaReportListHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, item, position);
                    }
                }
            });
        }
    }
}
