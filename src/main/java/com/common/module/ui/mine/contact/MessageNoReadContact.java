/*
 * Pairs a request for the total unread message count with the view callback that receives that
 * count as a string.
 */
package com.common.module.ui.mine.contact;

import com.common.module.ui.base.BaseView;

public class MessageNoReadContact {

    public interface Presenter {

        /**
         * 未读消息总数
         */
        void unReadNum();

    }

    public interface View extends BaseView {

        /**
         * 未读消息总数返回
         */
        void unReadNumView(String result);

    }


}
