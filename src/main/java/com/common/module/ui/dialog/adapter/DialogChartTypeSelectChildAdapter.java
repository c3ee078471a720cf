/*
 * Lists HisDataTypesItem entries as rows with a checkbox icon and a name, and passes taps to one
 * listener. setChartTypeVOS stores the caller's list and redraws. Each bind takes both the icon
 * and the text color from the item's isSeclect flag and tags the row with its position. The click
 * handler from onCreateViewHolder reads that tag to find the tapped item. The flag is only read
 * here, so after a tap the listener must change it and notify the adapter for the row to change.
 */
package com.common.module.ui.dialog.adapter;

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

public class DialogChartTypeSelectChildAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The caller's list object, also returned by getDataList. While it is null, getItemCount gives
     * zero.
     */
    private List<HisDataTypesItem> chartTypeVOS;
    private onItemClickListener onItemClickListener;

    public DialogChartTypeSelectChildAdapter(Context context) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_chart_type_item_child, parent, false);

        // One handler per inflated view. It reads the row index from the tag set at bind time,
        // since views move between rows as they are recycled.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DialogChartTypeSelectChildAdapter.this.onItemClickListener != null) {
                    onItemClickListener.onItemClick((Integer) v.getTag(), chartTypeVOS.get((Integer) v.getTag()));
                }
            }
        });

        return new DialogChartTypeSelectChildAdapter.ChartTypeListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        ChartTypeListViewHolder holder_1 = (ChartTypeListViewHolder) holder;
        holder_1.tv_name.setText(chartTypeVOS.get(position).getName());
        // A selected row gets the checked icon and the color_ffffff text color. Otherwise it gets
        // the unchecked icon and color_9BA1B5. Both properties are set in each branch, so a
        // recycled view keeps nothing from its last row.
        if (chartTypeVOS.get(position).isSeclect()) {
            holder_1.iv_select.setImageResource(R.mipmap.curve_select_box_on);
            // The color is resolved through the adapter's stored Context, so that context must
            // still be usable when rows bind.
            holder_1.tv_name.setTextColor(context.getResources().getColor(R.color.color_ffffff));

        } else {
            holder_1.iv_select.setImageResource(R.mipmap.curve_select_box_nomal);
            holder_1.tv_name.setTextColor(context.getResources().getColor(R.color.color_9BA1B5));

        }
        // The click handler uses this tag as the list index, so it must be written on every bind.
        holder_1.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        if (chartTypeVOS != null) {
            return chartTypeVOS.size();
        } else {
            return 0;
        }
    }


    public void setOnItemClickListener(DialogChartTypeSelectChildAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        void onItemClick(int position, HisDataTypesItem typeItem);
    }

    class ChartTypeListViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_select;
        private TextView tv_name;


        public ChartTypeListViewHolder(View itemView) {
            super(itemView);
            iv_select = itemView.findViewById(R.id.iv_select);
            tv_name = itemView.findViewById(R.id.tv_name);

        }

    }
}
