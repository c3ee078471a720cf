package com.common.module.ui.mine.contact;

import com.common.module.bean.Message;
import com.common.module.bean.MessageBean;
import com.common.module.ui.base.BaseView;

/**
 * Contract for the message list, detail, delete, clear-all and mark-read calls.
 */
public class MessageContact {

    /**
     * deleteMessageById takes a list position next to the id. deleteMessageByIdView gets a
     * position back, so the view can tell which row the result is for.
     */
    public interface Presenter {

        /**
         * 获取消息分页列表
         *
         * @param pageNum  是        页号
         * @param pageSize 是        页数
         */
        void queryMessageList(Integer pageNum, Integer pageSize);

        /**
         * 查询消息详情
         *
         * @param messageId 否       消息编码
         */
        void queryMessageInfoById(String messageId);

        /**
         * 查询消息删除
         *
         * @param position  是       位置
         * @param messageId 否       消息编码
         */
        void deleteMessageById(int position, String messageId);

        /**
         * 查询消息全部删除
         */
        void queryMessageCleanAll();
        /**
         * 查询消息已读
         *
         * @param messageId 否       消息编码
         */
        void readMessage(String messageId);

    }

    /**
     * Apart from the list and detail replies, results arrive as plain strings.
     */
    public interface View extends BaseView {

        /**
         * 查询消息列表返回
         */
        void queryMessageListView(MessageBean result);

        /**
         * 查询消息详情返回
         */
        void queryMessageInfoByIdView(Message result);

        /**
         * 查询消息删除返回
         */
        void deleteMessageByIdView(int position, String result);

        /**
         * 查询消息全部删除返回
         */
        void queryMessageCleanAllView(String result);

        /**
         * 查询消息已读返回
         */
        void readMessageView(String result);

    }


}
