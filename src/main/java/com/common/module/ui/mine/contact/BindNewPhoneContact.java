package com.common.module.ui.mine.contact;

import com.common.module.ui.base.BaseView;

/**
 * Contract for binding a new phone. The old and new numbers both need their verification codes in
 * the same call.
 */
public class BindNewPhoneContact {

    public interface Presenter {

        /**
         * 修改手机号-绑定新手机
         *
         * @param countryCode            是                          区号，例如：86
         * @param phoneNumber            是                          手机号
         * @param oldCountryCode         是                          旧手机区号，例如：+86
         * @param oldPhoneNumber         是                          旧手机号
         * @param oldPhoneSMSVerifyCode  是                          旧手机验证码
         * @param phoneSMSVerifyCode     是                          新手机验证码
         */
        void bindNewPhone(String countryCode, String phoneNumber, String oldCountryCode, String oldPhoneNumber, String oldPhoneSMSVerifyCode, String phoneSMSVerifyCode);

    }

    /**
     * The result reaches the view as a plain string.
     */
    public interface View extends BaseView {

        /**
         * 绑定新手机返回
         *
         * @param result
         */
        void bindNewPhoneView(String result);

    }

}
