package com.common.module.ui.mine.contact;

import com.common.module.ui.base.BaseView;

/**
 * Contract for changing the login password with an SMS code. The new password and its confirmation
 * are passed separately, and the result returns as a string.
 */
public class PasswordResetContact {

    public interface Presenter {

        /**
         * 修改登录密码
         *
         * @param phoneNumber          是                          手机号
         * @param newPassword          是                          新密码
         * @param newPasswordConfirm   是                          再次输入新密码
         * @param smsVerifyCode        是                          验证码
         */
        void resetPassword(String phoneNumber, String newPassword, String newPasswordConfirm, String smsVerifyCode);

    }

    public interface View extends BaseView {

        /**
         * 修改登录密码返回
         *
         * @param result
         */
        void resetPasswordView(String result);

    }

}
