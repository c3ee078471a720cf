/*
 * Lists provinces as rows with a name and a checkbox icon, and forwards taps to one listener.
 * setTypeItems swaps in the caller's list and redraws all rows. Each bind draws the city name,
 * picks the icon from the item's isSelect flag and tags the row with its position. The click
 * handler from onCreateViewHolder uses that tag to fetch the tapped Province. The adapter only
 * reads the select flag, so the icon changes only after someone else flips the flag and notifies
 * the adapter.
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
import com.common.module.bean.Province;

import java.util.List;

public class DeviceFilterProvinceAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The same list object the caller passed, not a copy. While it is null, getItemCount reports
     * zero rows.
     */
    private List<Province> typeItems;
    private onItemClickListener onItemClickListener;
    private int type;

    public DeviceFilterProvinceAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }


    public void setTypeItems(List<Province> typeItems) {
        this.typeItems = typeItems;
        notifyDataSetChanged();
    }

    public List<Province> getDataList() {

        return typeItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_device_filter_list_item, parent, false);

        // The handler is set once per created view. The position comes from the tag written in
        // onBindViewHolder, because one view is rebound to different rows while scrolling.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DeviceFilterProvinceAdapter.this.onItemClickListener != null) {
                    onItemClickListener.onItemClick((Integer) v.getTag(), typeItems.get((Integer) v.getTag()));
                }
            }
        });

        return new ChartTypeListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        ChartTypeListViewHolder holder_1 = (ChartTypeListViewHolder) holder;
        holder_1.tv_name.setText(typeItems.get(position).getCityName());
        // Both branches set the image, so a recycled view never keeps the previous row's icon.
        if (typeItems.get(position).isSelect()) {
            holder_1.iv_select.setImageResource(R.mipmap.curve_select_box_on);
        } else {
            holder_1.iv_select.setImageResource(R.mipmap.curve_select_box_nomal);
        }
        // The click handler reads this tag as the index into typeItems, so the tag is rewritten on
        // every bind.
        holder_1.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        if (typeItems != null) {
            return typeItems.size();
        } else {
            return 0;
        }
    }


    public void setOnItemClickListener(DeviceFilterProvinceAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        void onItemClick(int position, Province typeItem);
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
