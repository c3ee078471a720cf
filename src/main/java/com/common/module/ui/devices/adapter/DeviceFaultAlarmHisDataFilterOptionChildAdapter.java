/*
 * Shows a list of HisDataTypesItem entries as rows, each with a name and a check-box image that
 * reflects the item's isSeclect flag. The caller passes in the list through setChartTypeVOS and
 * registers an onItemClickListener. A tap reports the row position and its item but changes
 * nothing here, so the listener must flip the flag itself and refresh the adapter. The click
 * handler is attached once per created view and finds its row through the view tag that each bind
 * rewrites, so a recycled view reports the row it currently shows.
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

public class DeviceFaultAlarmHisDataFilterOptionChildAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Held by reference and not copied: getDataList hands the same list back, and edits made to it
     * show up on the next bind.
     */
    private List<HisDataTypesItem> chartTypeVOS;
    private DeviceFaultAlarmHisDataFilterOptionChildAdapter.onItemClickListener onItemClickListener;

    public DeviceFaultAlarmHisDataFilterOptionChildAdapter(Context context) {
        this.context = context;
    }

    public void setChartTypeVOS(List<HisDataTypesItem> chartTypeVOS) {
        this.chartTypeVOS = chartTypeVOS;
        // Redraws every row. A null list gives zero rows because getItemCount guards against it.
        notifyDataSetChanged();
    }

    public List<HisDataTypesItem> getDataList() {
        return chartTypeVOS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_chart_type_item_child, parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // Reads the position that onBindViewHolder stored as the tag, then looks the
                    // item up in the current list at tap time.
                    onItemClickListener.onItemClick((Integer) view.getTag(), chartTypeVOS.get((Integer) view.getTag()));
                }
            }
        });
        return new DeviceFaultAlarmHisDataFilterOptionChildAdapter.ChartTypeListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DeviceFaultAlarmHisDataFilterOptionChildAdapter.ChartTypeListViewHolder myViewHolder = (DeviceFaultAlarmHisDataFilterOptionChildAdapter.ChartTypeListViewHolder) holder;
        myViewHolder.tv_name.setText(chartTypeVOS.get(position).getName());
        if(chartTypeVOS.get(position).isSeclect()){
            myViewHolder.iv_select.setImageResource(R.mipmap.curve_select_box_on);
        }else{
            myViewHolder.iv_select.setImageResource(R.mipmap.curve_select_box_nomal);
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
            iv_select = (ImageView) itemView.findViewById(R.id.iv_select);
            tv_name = itemView.findViewById(R.id.tv_name);
        }

    }


    public interface onItemClickListener {
        void onItemClick(int position, HisDataTypesItem chartTypeVO);
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
