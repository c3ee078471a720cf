/*
 * Asks the server for the current user's unread message count with a parameterless POST. The reply
 * string is passed to the view as is and is not converted to a number here.
 */
package com.common.module.ui.mine.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.PostRequest;

import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.mine.contact.MessageNoReadContact;

/**
 * @ClassName: MessageNoReadPresenter
 */
public class MessageNoReadPresenter extends BasePresenter<MessageNoReadContact.View> implements MessageNoReadContact.Presenter {
    public MessageNoReadPresenter(MessageNoReadContact.View view) {
        super(view);
    }

    /**
     * 功能描述 未读消息数量查询
     */
    @Override
    public void unReadNum() {
        PostRequest request = RxNet.doPost("msg/v1/self/msgs/unreadnum")
                .cacheMode("NOCache");

        doPostWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String msg) {
                // A "-1" reply ends the callback silently; every other value, including an empty
                // one, reaches unReadNumView unchanged.
                if (!TextUtils.isEmpty(data)) {
                    if ("-1".equals(data)) {
                        return;
                    }
                }

                if (mView != null)
                    mView.unReadNumView(data);
            }
        });
    }
}
