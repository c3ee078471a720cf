/*
 * Sends a phone-number change to the server as one POST that carries the new number and the old
 * number, each with its SMS code and validate key. The request goes through the inherited
 * doPostWithToken. The anonymous HttpCallBack filters the reply, then passes the raw response
 * string to the view.
 */
package com.common.module.ui.mine.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.PostRequest;

import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.mine.contact.BindNewPhoneContact;

public class BindNewPhonePresenter extends BasePresenter<BindNewPhoneContact.View> implements BindNewPhoneContact.Presenter {
    public BindNewPhonePresenter(BindNewPhoneContact.View view) {
        super(view);
    }

    @Override
    public void bindNewPhone(String newPhone, String newPhoneSmsCode, String newPhoneValidateKey, String oldPhone, String oldPhoneSmsCode, String oldPhoneValidateKey) {

        PostRequest request = RxNet.doPost("auth/v1/users/self/updatePhone")
                .cacheMode("NOCache")
                .params("newPhone", newPhone)
                .params("newPhoneSmsCode", newPhoneSmsCode)
                .params("newPhoneValidateKey", newPhoneValidateKey)
                .params("oldPhone", oldPhone)
                .params("oldPhoneSmsCode", oldPhoneSmsCode)
                .params("oldPhoneValidateKey", oldPhoneValidateKey);

        doPostWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String msg) {
                // A data string exactly equal to "-1" ends the callback without telling the view;
                // any other value, empty or null included, is handed on unparsed.
                if (!TextUtils.isEmpty(data)) {
                    if ("-1".equals(data)) {
                        return;
                    }
                }
                if (mView != null)
                    mView.bindNewPhoneView(data);
            }
        });
    }
}
