/*
 * Lists HisDataTypesItem entries as rows with a name and an arrow. Only rows whose isSeclect flag
 * is set show the arrow and white text. setChartTypeVOS stores the caller's list and redraws. Each
 * bind styles the row from the flag and tags it with its position, which the click handler built
 * in onCreateViewHolder turns back into the tapped item for the listener. The adapter does not
 * change the flag, so the arrow moves only after the flag is changed elsewhere and the adapter is
 * notified.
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

public class DialogChartTypeSelectParentAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Shared with the caller, not copied. While it is null, the adapter shows no rows.
     */
    private List<HisDataTypesItem> chartTypeVOS;
    private onItemClickListener onItemClickListener;

    public DialogChartTypeSelectParentAdapter(Context context) {
        this.context = context;
    }


    public void setChartTypeVOS(List<HisDataTypesItem> chartTypeVOS) {
        this.chartTypeVOS = chartTypeVOS;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_chart_type_item_parent, parent, false);

        // The handler is attached once per created view and takes the position from the tag,
        // because recycled views are rebound to other rows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DialogChartTypeSelectParentAdapter.this.onItemClickListener != null) {
                    onItemClickListener.onItemClick((Integer) v.getTag(), chartTypeVOS.get((Integer) v.getTag()));
                }
            }
        });

        return new DialogChartTypeSelectParentAdapter.ChartTypeListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        ChartTypeListViewHolder holder_1 = (ChartTypeListViewHolder) holder;
        holder_1.tv_name.setText(chartTypeVOS.get(position).getName());
        // The text color and the arrow are both set in each branch, so reused views don't carry
        // the last row's state.
        if (chartTypeVOS.get(position).isSeclect()) {
            holder_1.tv_name.setTextColor(context.getResources().getColor(R.color.color_ffffff));
            holder_1.iv_arrow_select_parent.setVisibility(View.VISIBLE);
        } else {
            holder_1.tv_name.setTextColor(context.getResources().getColor(R.color.color_9BA1B5));
            // GONE, unlike INVISIBLE, also removes the arrow's space from the layout of unselected
            // rows.
            holder_1.iv_arrow_select_parent.setVisibility(View.GONE);
        }
        // The click handler indexes chartTypeVOS with this tag, so it is refreshed on every bind.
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


    public void setOnItemClickListener(DialogChartTypeSelectParentAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        void onItemClick(int position, HisDataTypesItem typeItem);
    }

    class ChartTypeListViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private ImageView iv_arrow_select_parent;


        public ChartTypeListViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_arrow_select_parent = itemView.findViewById(R.id.iv_arrow_select_parent);

        }

    }
}
