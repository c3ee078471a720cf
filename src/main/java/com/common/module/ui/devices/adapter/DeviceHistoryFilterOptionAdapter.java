/*
 * Shows MeasureStatusItem entries as a selectable filter list, reusing the child check-box row
 * layout. Each row shows getFname and an on or normal box image chosen from isSelect. The caller
 * supplies the list through setChartTypeVOS, which redraws all rows, and receives taps through
 * onItemClickListener as a position plus item. The adapter never changes selection itself, so the
 * listener must update the flag and refresh. One click handler is attached per created view and
 * reads its row from the view tag that each bind sets.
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
import com.common.module.bean.devices.MeasureStatusItem;

import java.util.List;

public class DeviceHistoryFilterOptionAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Kept by reference and returned as is by getDataList. Null means an empty list.
     */
    private List<MeasureStatusItem> chartTypeVOS;
    private DeviceHistoryFilterOptionAdapter.onItemClickListener onItemClickListener;

    public DeviceHistoryFilterOptionAdapter(Context context) {
        this.context = context;
    }

    public void setChartTypeVOS(List<MeasureStatusItem> chartTypeVOS) {
        this.chartTypeVOS = chartTypeVOS;
        notifyDataSetChanged();
    }

    public List<MeasureStatusItem> getDataList() {
        return chartTypeVOS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_chart_type_item_child, parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // Both the index and the item are resolved at tap time, from the tag and the
                    // current list.
                    onItemClickListener.onItemClick((Integer) view.getTag(), chartTypeVOS.get((Integer) view.getTag()));
                }
            }
        });
        return new DeviceHistoryFilterOptionAdapter.ChartTypeListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DeviceHistoryFilterOptionAdapter.ChartTypeListViewHolder myViewHolder = (DeviceHistoryFilterOptionAdapter.ChartTypeListViewHolder) holder;
        myViewHolder.tv_name.setText(chartTypeVOS.get(position).getFname());
        // The box image is the only sign of selection in this row.
        if(chartTypeVOS.get(position).isSelect()){
            myViewHolder.iv_select.setImageResource(R.mipmap.curve_select_box_on);
        }else{
            myViewHolder.iv_select.setImageResource(R.mipmap.curve_select_box_nomal);
        }
        // Without this tag, the shared click handler cannot tell which row was tapped.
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
        void onItemClick(int position, MeasureStatusItem chartTypeVO);
    }

    public void setOnItemClickListener(DeviceHistoryFilterOptionAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
