/*
 * Shows Company search results using CustomerSearchResultListHolder and the search result company
 * item layout, one view type for all rows. Binding passes each Company to the holder, and a tap
 * anywhere on the row goes to the inherited item listener with that Company and its bind-time
 * position.
 */
package com.common.module.ui.devices.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.common.module.R;
import com.common.module.bean.company.Company;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.devices.holder.CustomerSearchResultListHolder;

public class CustomerSearchResultListAdapter extends BaseAdapter<Company> {

    public CustomerSearchResultListAdapter(Context context) {
        super(context);
    }

    @Override
    public WrapperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CustomerSearchResultListHolder(mInflater.inflate(R.layout.adapter_search_result_company_list_item, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(WrapperHolder holder, final int position) {
        final Company item = getItem(position);
        // Only this holder type gets its content filled; the click below is attached whatever the
        // holder is.
        if (holder instanceof CustomerSearchResultListHolder) {
            CustomerSearchResultListHolder serviceSearchResultListHolder = (CustomerSearchResultListHolder) holder;
            serviceSearchResultListHolder.bindData(item);
        }
        // The item listener is checked when the click happens, so a tap before it is set is
        // ignored rather than failing.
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
