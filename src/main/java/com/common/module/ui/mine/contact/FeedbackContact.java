package com.common.module.ui.mine.contact;

import com.common.module.ui.base.BaseView;

import java.util.List;

/**
 * Contract for online feedback. Images are passed as a list of strings rather than as files.
 */
public class FeedbackContact {

    public interface Presenter {

        /**
         * 在线反馈
         *
         * @param content        是                          反馈内容
         * @param image          否                          意见反馈图片
         * @param linkPhoneNumber 否                         联系电话
         */
        void commitFeedback(String content, List<String> image, String linkPhoneNumber);

    }

    public interface View extends BaseView {

        /**
         * 在线反馈返回
         *
         * @param result
         */
        void commitFeedbackView(String result);

    }

}
