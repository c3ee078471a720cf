/*
 * Shows Contract items with ContractListHolder and the company contract list item layout, one view
 * type for every row. Each bind fills the row through the holder and sends a tap on the whole row
 * to the inherited item listener, passing the item and its bind-time position.
 */
package com.common.module.ui.devices.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.common.module.R;
import com.common.module.bean.devices.Contract;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.devices.holder.ContractListHolder;

public class ContractListAdapter extends BaseAdapter<Contract> {

    public ContractListAdapter(Context context) {
        super(context);
    }

    @Override
    public WrapperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContractListHolder(mInflater.inflate(R.layout.adapter_company_contract_list_item, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(WrapperHolder holder, final int position) {
        final Contract item = getItem(position);
        // Content is filled only for a ContractListHolder; the row click is attached for any
        // holder.
        if (holder instanceof ContractListHolder) {
            ContractListHolder contractListHolder = (ContractListHolder) holder;
            contractListHolder.bindData(item);
        }
        // Item and position are captured here, so the listener gets the values from the last bind,
        // not the row's current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, item, position);
                }
            }
        });
    }
}
