/*
 * Lists messages, binding each Message into a MessageListHolder. Both taps and long presses are
 * forwarded, with the view, message and position, to the matching listeners held by the base
 * adapter.
 */
package com.common.module.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.common.module.R;
import com.common.module.bean.Message;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.mine.holder.MessageListHolder;

public class MessageListAdapter extends BaseAdapter<Message> {

    public MessageListAdapter(Context context) {
        super(context);
    }

    @Override
    public WrapperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageListHolder(mInflater.inflate(R.layout.adapter_message_list_item, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(WrapperHolder holder, final int position) {
        final Message item = getItem(position);
        if (holder instanceof MessageListHolder) {
            ((MessageListHolder) holder).bindData(item);
        }
        // The item and position are fixed at bind time, so both callbacks report the row's last
        // bound values.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, item, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnLongItemClickListener != null) {
                    mOnLongItemClickListener.onLongItemClick(v, item, position);
                }
                // Returning true consumes the long press even when no listener is set, so the view
                // does not go on to treat it as a tap.
                return true;
            }
        });
    }

}
