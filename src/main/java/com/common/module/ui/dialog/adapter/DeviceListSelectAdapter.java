/*
 * Shows a selectable list of contract devices. Each row has a checkbox icon, the factory number
 * and the corresponding load. Taps go to one listener. setItems stores the caller's list and
 * redraws. Each bind draws the row from its ContractDevices entry and tags the view with its
 * position, which the click handler from onCreateViewHolder maps back to the tapped entry. The
 * adapter never changes isSelect itself, so a tap changes the icon only after the listener updates
 * the flag and notifies the adapter.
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
import com.common.module.bean.devices.ContractDevices;

import java.util.List;

public class DeviceListSelectAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The list passed to setItems, shared with the caller rather than copied. getItems returns
     * this same object. While it is null, there are zero rows.
     */
    private List<ContractDevices> items;
    private onItemClickListener onItemClickListener;

    public DeviceListSelectAdapter(Context context) {
        this.context = context;
    }

    public List<ContractDevices> getItems() {
        return items;
    }

    public void setItems(List<ContractDevices> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_device_list_select_item, parent, false);

        // The handler is attached once per created view. It takes the position from the view's tag
        // because recycling binds the same view to different rows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DeviceListSelectAdapter.this.onItemClickListener != null) {
                    onItemClickListener.onItemClick((Integer) v.getTag(), items.get((Integer) v.getTag()));
                }
            }
        });

        return new DeviceListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ContractDevices item = items.get(position);

        // The image is set in both cases so a recycled row drops the previous row's check state.
        if (item.isSelect()) {
            ((DeviceListViewHolder) holder).iv_select.setImageResource(R.mipmap.curve_select_box_on);
        } else {
            ((DeviceListViewHolder) holder).iv_select.setImageResource(R.mipmap.curve_select_box_nomal);
        }


        DeviceListViewHolder viewHolder = (DeviceListViewHolder) holder;
        viewHolder.tv_factory_number.setText(item.getFactoryNumber());
        // The tv_device_model view displays the corresponding load, not a separate model field.
        viewHolder.tv_device_model.setText(item.getCorrespondingLoad());

        // The click handler indexes items with this tag, so it is rewritten on each bind.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }


    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        void onItemClick(int position, ContractDevices item);
    }

    class DeviceListViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_select;
        private TextView tv_factory_number;
        private TextView tv_device_model;

        public DeviceListViewHolder(View itemView) {
            super(itemView);
            iv_select = itemView.findViewById(R.id.iv_select);
            tv_factory_number = itemView.findViewById(R.id.tv_factory_number);
            tv_device_model = itemView.findViewById(R.id.tv_device_model);
        }
    }
}
