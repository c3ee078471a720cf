/*
 * Lists TypeItem entries as rows with a name and a checkbox icon, and reports taps together with
 * the int given to the constructor. setTypeItems swaps in the caller's list and redraws. Each bind
 * draws the name, chooses the icon from isSelect and tags the row with its position. The handler
 * made in onCreateViewHolder turns that tag back into the tapped item. Since the type value
 * travels with every click, one listener shared by several instances can tell which list was
 * tapped. The select flag is only read here.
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
import com.common.module.bean.TypeItem;

import java.util.List;

public class DeviceFilterTypeAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<TypeItem> typeItems;
    private onItemClickListener onItemClickListener;
    /**
     * Fixed at construction. It is only handed to the listener with each click.
     */
    private int type;

    public DeviceFilterTypeAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }


    public void setTypeItems(List<TypeItem> typeItems) {
        this.typeItems = typeItems;
        notifyDataSetChanged();
    }

    public List<TypeItem> getDataList() {

        return typeItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_device_filter_list_item, parent, false);

        // One handler per inflated view. It relies on the position tag from the latest bind, not
        // on a captured index, because views are reused for other rows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DeviceFilterTypeAdapter.this.onItemClickListener != null) {
                    onItemClickListener.onItemClick((Integer) v.getTag(), typeItems.get((Integer) v.getTag()), type);
                }
            }
        });

        return new DeviceFilterTypeAdapter.ChartTypeListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        ChartTypeListViewHolder holder_1 = (ChartTypeListViewHolder) holder;
        holder_1.tv_name.setText(typeItems.get(position).getName());
        // Setting the image in both branches resets recycled views. Otherwise a reused row could
        // show the previous row's check state.
        if (typeItems.get(position).isSelect()) {
            holder_1.iv_select.setImageResource(R.mipmap.curve_select_box_on);
        } else {
            holder_1.iv_select.setImageResource(R.mipmap.curve_select_box_nomal);
        }
        // The click handler uses this tag as the index into typeItems, so it must be refreshed on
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


    public void setOnItemClickListener(DeviceFilterTypeAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        void onItemClick(int position, TypeItem typeItem, int type);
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
