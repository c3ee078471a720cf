/*
 * Shows contract search results as a RecyclerView list, one text row per Contract, and passes taps
 * to a single listener. setPoiItems stores the caller's list and redraws every row. Each bind
 * writes the row text and tags the row view with its position. The click handler created in
 * onCreateViewHolder reads that tag to find the tapped Contract. Until a list is set, the adapter
 * reports zero rows.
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
import com.common.module.bean.devices.Contract;

import java.util.List;

public class ContractSearchResultAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The caller's own list object, not a copy, so changes made through getDataList appear only
     * after the adapter is notified.
     */
    private List<Contract> poiItems;
    private onItemClickListener onItemClickListener;

    public ContractSearchResultAdapter(Context context) {
        this.context = context;
    }


    public void setPoiItems(List<Contract> poiItems) {
        this.poiItems = poiItems;
        notifyDataSetChanged();
    }

    public List<Contract> getDataList() {

        return poiItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_dialog_search_contract_item, parent, false);

        // The handler is attached once per inflated view. Because views are recycled across rows,
        // it reads the position from the tag rather than capturing one here.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContractSearchResultAdapter.this.onItemClickListener != null) {
                    onItemClickListener.onItemClick((Integer) v.getTag(), poiItems.get((Integer) v.getTag()));
                }
            }
        });

        return new ContractSearchResultAdapter.ChartTypeListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Contract poiItem = poiItems.get(position);

        ContractSearchResultAdapter.ChartTypeListViewHolder holder_1 = (ContractSearchResultAdapter.ChartTypeListViewHolder) holder;
        // For example, id "C01" and name "Pump" give "C01(合同名:Pump)". A null name is printed as
        // "null" by string concatenation.
        holder_1.tv_name.setText(poiItem.getContractId() + "(合同名:" + poiItem.getContractName() + ")");
        // The click handler depends on this tag, so it must be rewritten on every bind.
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


    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        void onItemClick(int position, Contract poiItem);
    }

    class ChartTypeListViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;

        public ChartTypeListViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);

        }

    }
}
