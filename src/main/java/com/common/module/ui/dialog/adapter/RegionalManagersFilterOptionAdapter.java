/*
 * Lists RegionalManagers entries by name and reports taps to one listener. setRegionalManagers
 * stores the caller's list and redraws all rows. Each bind sets the row's name and tags the view
 * with its position. The click handler made in onCreateViewHolder reads the tag to find the tapped
 * entry and passes both index and entry on. No selection state is drawn, so a tap changes nothing
 * on screen unless the listener acts on it.
 */
package com.common.module.ui.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.module.R;
import com.common.module.bean.order.RegionalManagers;

import java.util.List;

public class RegionalManagersFilterOptionAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The caller's own list, also handed back by getDataList. While it is null, getItemCount
     * returns zero.
     */
    private List<RegionalManagers> regionalManagers;
    private onItemClickListener onItemClickListener;

    public RegionalManagersFilterOptionAdapter(Context context) {
        this.context = context;
    }


    public void setRegionalManagers(List<RegionalManagers> regionalManagers) {
        this.regionalManagers = regionalManagers;
        notifyDataSetChanged();
    }

    public List<RegionalManagers> getDataList() {

        return regionalManagers;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_regional_managers_item, parent, false);

        // The handler is attached once per inflated view. It relies on the position tag from the
        // latest bind because views are reused for other rows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RegionalManagersFilterOptionAdapter.this.onItemClickListener != null) {
                    onItemClickListener.onItemClick((Integer) v.getTag(), regionalManagers.get((Integer) v.getTag()));
                }
            }
        });

        return new RegionalManagersFilterOptionAdapter.ChartTypeListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        ChartTypeListViewHolder holder_1 = (ChartTypeListViewHolder) holder;
        // Only the name is shown. Other fields of the entry reach the caller through the click
        // callback.
        holder_1.tv_name.setText(regionalManagers.get(position).getName());
        // The click handler reads this tag as the list index, so it is rewritten on every bind.
        holder_1.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        if (regionalManagers != null) {
            return regionalManagers.size();
        } else {
            return 0;
        }
    }


    public void setOnItemClickListener(RegionalManagersFilterOptionAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        /**
         * The second parameter is the single tapped entry, despite its plural name.
         */
        void onItemClick(int position, RegionalManagers regionalManagers);
    }

    class ChartTypeListViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;


        public ChartTypeListViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);

        }

    }
}
