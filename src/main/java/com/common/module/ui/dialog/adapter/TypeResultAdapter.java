/*
 * Shows a list of TypeItem names in a RecyclerView and reports each tap back with the row position
 * and its item. setPoiItems replaces the list and redraws every row. onBindViewHolder writes each
 * row's name and stores its position as the row view's tag. The click listener, attached once per
 * row in onCreateViewHolder, reads that tag to find the item.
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
import com.common.module.bean.TypeItem;

import java.util.List;

public class TypeResultAdapter extends RecyclerView.Adapter {

    private onItemClickListener onItemClickListener;
    private Context context;
    /**
     * May stay null until setPoiItems is called; getItemCount then reports 0, so no row is created
     * or bound.
     */
    private List<TypeItem> poiItems;

    public TypeResultAdapter(Context context) {
        this.context = context;
    }

    public void setPoiItems(List<TypeItem> poiItems) {
        this.poiItems = poiItems;
        notifyDataSetChanged();
    }

    public List<TypeItem> getDataList() {
        return poiItems;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.adapter_dialog_type_item, parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The tag holds the position written by the most recent bind of this row, and
                    // the item is read from whatever list is held when the tap happens. With no
                    // listener set, taps do nothing.
                    onItemClickListener.onItemClick((Integer) v.getTag(), poiItems.get((Integer) v.getTag()));
                }
            }
        });
        return new ChartTypeListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TypeItem item = poiItems.get(position);
        ChartTypeListViewHolder holder1 = (ChartTypeListViewHolder) holder;
        holder1.tv_name.setText(item.getName());
        // Setting the tag here on every bind keeps a recycled row view pointing at its current
        // position rather than the one it was created for.
        holder1.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return poiItems != null ? poiItems.size() : 0;
    }

    class ChartTypeListViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;

        public ChartTypeListViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
        }
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        void onItemClick(int position, TypeItem item);
    }
}
