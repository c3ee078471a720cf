/*
 * Shows HisDataTypesItem entries as the group level of a filter list. In each row, the name's
 * colour and an arrow image that appears or disappears mark the item's isSeclect flag. The list
 * comes in through setChartTypeVOS, which redraws every row. A tap reports the row position and
 * item to the registered onItemClickListener without touching selection, so the listener has to
 * update the flag and refresh. One click handler is set per created view, and it finds its row
 * through the view tag that each bind rewrites.
 */
package com.common.module.ui.devices.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.module.R;
import com.common.module.bean.devices.HisDataTypesItem;

import java.util.List;

public class DeviceFaultAlarmHisDataFilterOptionGroupAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * This is the same reference the caller passed and getDataList returns. Null is allowed and
     * yields no rows.
     */
    private List<HisDataTypesItem> chartTypeVOS;
    private DeviceFaultAlarmHisDataFilterOptionGroupAdapter.onItemClickListener onItemClickListener;

    public DeviceFaultAlarmHisDataFilterOptionGroupAdapter(Context context) {
        this.context = context;
    }

    public void setChartTypeVOS(List<HisDataTypesItem> chartTypeVOS) {
        this.chartTypeVOS = chartTypeVOS;
        notifyDataSetChanged();
    }

    public List<HisDataTypesItem> getDataList() {
        return chartTypeVOS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_chart_type_item_parent, parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The tag is the Integer written at the end of onBindViewHolder, so the
                    // handler sees the row the view is bound to right now.
                    onItemClickListener.onItemClick((Integer) view.getTag(), chartTypeVOS.get((Integer) view.getTag()));
                }
            }
        });
        return new DeviceFaultAlarmHisDataFilterOptionGroupAdapter.ChartTypeListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DeviceFaultAlarmHisDataFilterOptionGroupAdapter.ChartTypeListViewHolder myViewHolder = (DeviceFaultAlarmHisDataFilterOptionGroupAdapter.ChartTypeListViewHolder) holder;
        myViewHolder.tv_name.setText(chartTypeVOS.get(position).getName());
        // Selected rows get white text and a visible arrow. Other rows get grey text, and the
        // arrow is removed from the layout with GONE rather than just hidden.
        if(chartTypeVOS.get(position).isSeclect()){
            myViewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.color_ffffff));
            myViewHolder.iv_select.setVisibility(View.VISIBLE);
        }else{
            myViewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.color_9BA1B5));
            myViewHolder.iv_select.setVisibility(View.GONE);
        }
        myViewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return chartTypeVOS != null ? chartTypeVOS.size() : 0;
    }

    class ChartTypeListViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private ImageView iv_select;

        public ChartTypeListViewHolder(View itemView) {
            super(itemView);
            iv_select = (ImageView) itemView.findViewById(R.id.iv_arrow_select_parent);
            tv_name = itemView.findViewById(R.id.tv_name);
        }

    }


    public interface onItemClickListener {
        void onItemClick(int position, HisDataTypesItem chartTypeVO);
    }

    public void setOnItemClickListener(DeviceFaultAlarmHisDataFilterOptionGroupAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
