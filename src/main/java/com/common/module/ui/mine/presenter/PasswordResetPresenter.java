/*
 * Changes the password by SMS verification. One POST carries the phone number, new password, SMS
 * code and validate key, and the raw reply string is passed to resetPasswordView.
 */
package com.common.module.ui.mine.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.PostRequest;

import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.mine.contact.PasswordResetContact;

public class PasswordResetPresenter extends BasePresenter<PasswordResetContact.View> implements PasswordResetContact.Presenter {
    public PasswordResetPresenter(PasswordResetContact.View view) {
        super(view);
    }


    /**
     * 功能描述 手机修改密码
     */
    @Override
    public void resetPassword(String phone, String newPwd, String smsCode, String validateKey) {
        setFinishRelease(false);

        // newPwd is sent as given, with no length or format check in this method;
        // setFinishRelease(false) above runs before the request is built.
        PostRequest request = RxNet.doPost("auth/v1/uaa/updatePwdBySmsCode")
                .cacheMode("NOCache")
                .params("phone", phone)
                .params("newPwd", newPwd)
                .params("smsCode", smsCode)
                .params("validateKey", validateKey);

        doPostWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String msg) {
                // The "-1" reply ends the callback with no view call.
                if (!TextUtils.isEmpty(data)) {
                    if ("-1".equals(data)) {
                        return;
                    }
                }

                if (mView != null)
                    mView.resetPasswordView(data);
            }
        });

    }
}
