/*
 * Sends the new phone number, its SMS code and a key to the update-phone endpoint through the
 * token-carrying POST helper, then hands the raw response string to the view.
 */
package com.common.module.ui.account.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.PostRequest;

import com.common.module.ui.account.contact.BindPhoneContact;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;

/**
 * 绑定手机号 Presenter
 */
public class BindPhonePresenter extends BasePresenter<BindPhoneContact.View> implements BindPhoneContact.Presenter {

    public BindPhonePresenter(BindPhoneContact.View mView) {
        super(mView);
    }

    @Override
    public void bindPhone(String account, String smsCode, String CkCode) {
        setFinishRelease(false);
        // CkCode is sent under the newPhoneValidateKey field.
        PostRequest postRequest = RxNet.doPost("auth/v1/users/self/updatePhone")
                .cacheMode("NOCache")
                .params("newPhone", account)
                .params("newPhoneSmsCode", smsCode)
                .params("newPhoneValidateKey", CkCode);
        doPostWithToken(postRequest, new HttpCallBack() {
            @Override
            protected void onSuccess(String result, String msg) {
                // Only a result of exactly "-1" is dropped without telling the view; a null or
                // empty result still goes on to bindPhoneView.
                if (!TextUtils.isEmpty(result) && "-1".equals(result)) {
                    return;
                }
                if (mView != null) {
                    mView.bindPhoneView(result);
                }
            }
        });

    }
}
