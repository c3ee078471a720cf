/*
 * Binds one message-centre entry to a list row. The icon colour reflects whether the message has
 * been read, and the title, creation time and body text are copied from the Message. Views are
 * looked up once in the constructor. bindData sets every view on each call, so a recycled row
 * carries nothing over from the message it showed before.
 */
package com.common.module.ui.mine.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.Message;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.utils.DateUtils;

/**
 * 文件描述：消息中心的消息
 */

public class MessageListHolder extends BaseAdapter.WrapperHolder<Message> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private ImageView iv_message_logo;      //消息logo
    private TextView tv_message_title;      //消息标题
    private TextView tv_message_time;       //消息时间
    private TextView tv_message;            //消息内容

    public MessageListHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initView(itemView);
    }

    private void initView(View itemView) {
        iv_message_logo = (ImageView) itemView.findViewById(R.id.iv_message_logo);
        tv_message_title = (TextView) itemView.findViewById(R.id.tv_message_title);
        tv_message_time = (TextView) itemView.findViewById(R.id.tv_message_time);
        tv_message = (TextView) itemView.findViewById(R.id.tv_message);
    }

    @Override
    public void bindData(Message message) {
        super.bindData(message);

        // Unread messages get the yellow icon and read ones the gray icon. Both branches set an
        // image, so a reused row never keeps the previous message's read state.
        if (!message.getReadFlag()) {
            iv_message_logo.setImageResource(R.mipmap.message_notice_yellow);
        } else {
            iv_message_logo.setImageResource(R.mipmap.message_notice_gray);
        }
        tv_message_title.setText(message.getTitle());
        // The creation time is shown to the second.
        tv_message_time.setText(DateUtils.formatDateByYYMMDDHHmmss(message.getCreatedAt()));
        tv_message.setText(message.getText());
    }
}
