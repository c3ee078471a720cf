/*
 * Drives the message screen: paged message list, single message detail, marking messages read,
 * clearing all and deleting one. Every method first calls setFinishRelease(false), then builds a
 * GET or POST on the msg/v1/self/msgs endpoints and runs it through the inherited token-bearing
 * helper. List and detail replies are parsed with mGson into MessageBean or Message, while read,
 * clean and delete replies reach the view as raw strings. In all five callbacks a reply of "-1" is
 * dropped without any view call.
 */
package com.common.module.ui.mine.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.GetRequest;
import cn.jhworks.rxnet.request.PostRequest;

import com.common.module.bean.Message;
import com.common.module.bean.MessageBean;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.mine.contact.MessageContact;

public class MessagePresenter extends BasePresenter<MessageContact.View> implements MessageContact.Presenter {
    public MessagePresenter(MessageContact.View view) {
        super(view);
    }

    /**
     * 功能描述 消息列表查询
     */
    @Override
    public void queryMessageList(Integer pageNo, Integer pageSize) {
        setFinishRelease(false);
        GetRequest request = RxNet.doGet("msg/v1/self/msgs")
                .cacheMode("NOCache")
                .params("pageNo", pageNo)
                .params("pageSize", pageSize);

        doGetWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String msg) {
                if (!TextUtils.isEmpty(data)) {
                    if ("-1".equals(data)) {
                        return;
                    }
                }

                // Gson returns null for an empty reply, so queryMessageListView may receive null.
                MessageBean messageBean = mGson.fromJson(data, MessageBean.class);
                if (mView != null)
                    mView.queryMessageListView(messageBean);
            }
        });

    }

    /**
     * 功能描述 根据id 获取消息详情
     */
    @Override
    public void queryMessageInfoById(String id) {
        setFinishRelease(false);
        // The message id is sent as a query parameter on a GET; the parsed Message is a single
        // record, not a page.
        GetRequest request = RxNet.doGet("msg/v1/self/msgs/get")
                .cacheMode("NOCache")
                .params("id", id);


        doGetWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String msg) {
                if (!TextUtils.isEmpty(data)) {
                    if ("-1".equals(data)) {
                        return;
                    }
                }

                Message message = mGson.fromJson(data, Message.class);
                if (mView != null)
                    mView.queryMessageInfoByIdView(message);
            }
        });

    }

    /**
     * 功能描述 标记已读
     */
    @Override
    public void readMessage(String ids) {
        setFinishRelease(false);
        // ids is sent under the singular key id; whatever list form the caller packs into this one
        // string is passed through unchanged.
        PostRequest request = RxNet.doPost("msg/v1/self/msgs/read")
                .cacheMode("NOCache")
                .params("id", ids);


        doPostWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String msg) {
                if (!TextUtils.isEmpty(data)) {
                    if ("-1".equals(data)) {
                        return;
                    }
                }

                // The read reply string goes to the view unparsed.
                if (mView != null)
                    mView.readMessageView(data);
            }
        });

    }

    /**
     * 功能描述 消息清理
     */
    @Override
    public void queryMessageCleanAll() {
        setFinishRelease(false);
        PostRequest request = RxNet.doPost("msg/v1/self/msgs/clean")
                .cacheMode("NOCache");


        doPostWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String msg) {
                if (!TextUtils.isEmpty(data)) {
                    if ("-1".equals(data)) {
                        return;
                    }
                }

                if (mView != null)
                    mView.queryMessageCleanAllView(data);
            }
        });

    }

    /**
     * 功能描述 消息删除
     */
    @Override
    public void deleteMessageById(int position, String id) {
        setFinishRelease(false);
        // Only id goes to the server; position never leaves the device.
        PostRequest request = RxNet.doPost("msg/v1/self/msgs/delete")
                .cacheMode("NOCache")
                .params("id", id);


        doPostWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String msg) {
                if (!TextUtils.isEmpty(data)) {
                    if ("-1".equals(data)) {
                        return;
                    }
                }

                // position is captured by the anonymous callback and handed back with the reply,
                // which lets the view match each reply to its row: a delete started at row 3
                // reports 3 even if other deletes finished first.
                if (mView != null)
                    mView.deleteMessageByIdView(position, data);
            }
        });

    }
}
