/*
 * Shows AMap PoiItem search results as single-line rows and reports taps to one listener.
 * setPoiItems stores the caller's list and redraws. Each bind builds the row text from the item
 * and tags the view with its position. The click handler from onCreateViewHolder reads that tag to
 * look up the PoiItem and passes it on. Before any list is set, there are no rows.
 */
package com.common.module.ui.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.common.module.R;

import java.util.List;

public class MapAddressSearchResultAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The caller's list object, returned as-is by getDataList. A null list counts as zero rows.
     */
    private List<PoiItem> poiItems;
    private onItemClickListener onItemClickListener;

    public MapAddressSearchResultAdapter(Context context) {
        this.context = context;
    }


    public void setPoiItems(List<PoiItem> poiItems) {
        this.poiItems = poiItems;
        notifyDataSetChanged();
    }

    public List<PoiItem> getDataList() {

        return poiItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_map_address_search_item, parent, false);

        // One handler per created view. It reads the position from the tag instead of capturing
        // it, since recycled views show different rows over time.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MapAddressSearchResultAdapter.this.onItemClickListener != null) {
                    onItemClickListener.onItemClick((Integer) v.getTag(), poiItems.get((Integer) v.getTag()));
                }
            }
        });

        return new MapAddressSearchResultAdapter.ChartTypeListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PoiItem poiItem = poiItems.get(position);

        MapAddressSearchResultAdapter.ChartTypeListViewHolder holder_1 = (MapAddressSearchResultAdapter.ChartTypeListViewHolder) holder;
        // The city name, getAdName and the title are joined with no separator. For example, "A",
        // "B" and "C" display as "ABC".
        holder_1.tv_name.setText(poiItem.getCityName() + poiItem.getAdName() + poiItem.getTitle());
        // The click handler uses this tag as the index into poiItems, so it must be set on every
        // bind.
        holder_1.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        if (poiItems != null) {
            return poiItems.size();
        } else {
            return 0;
        }
    }


    public void setOnItemClickListener(MapAddressSearchResultAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        void onItemClick(int position, PoiItem poiItem);
    }

    class ChartTypeListViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;

        public ChartTypeListViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);

        }

    }
}
