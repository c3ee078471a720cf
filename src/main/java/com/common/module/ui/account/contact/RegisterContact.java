/*
 * Defines the registration pair: the presenter requests an image code and submits a registration,
 * and the view is notified after each succeeds.
 */
package com.common.module.ui.account.contact;

import com.common.module.ui.base.BaseView;

/**
 * 注册 契约类
 */

public class RegisterContact {

    public interface View extends BaseView {

        void showOtpView();

        void registerView();
    }

    public interface Presenter {
        void sendImgOtp();

        void register(String login_name, String password, String img_otp, String cookie);
    }
}
