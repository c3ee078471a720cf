/*
 * Drives registration in two steps: sendImgOtp asks the server for an image code and then tells
 * the view to show it, and register posts the login name, password, image code and cookie. Each
 * step counts as a success on any non-empty response, and neither step reports an error for an
 * empty one.
 */
package com.common.module.ui.account.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.PostRequest;

import com.common.module.ui.account.contact.RegisterContact;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;

/**
 * 注册 Presenter
 */
public class RegisterPresenter extends BasePresenter<RegisterContact.View> implements RegisterContact.Presenter {

    public RegisterPresenter(RegisterContact.View mView) {
        super(mView);
    }

    @Override
    public void sendImgOtp() {
        // The request carries only the act field, and the response body is not passed to the view;
        // only whether it is empty matters.
        PostRequest postRequest = RxNet.doPost("auth/v1/uaa/loginByPassword")
                .cacheMode("NOCache")
                .params("act", "register.req");
        doPost(postRequest, new HttpCallBack() {
            @Override
            protected void onSuccess(String result, String msg) {
                if (TextUtils.isEmpty(result)) return;
                if (mView != null) {
                    mView.showOtpView();
                }
            }
        });
    }

    @Override
    public void register(String login_name, String password, String img_otp, String cookie) {
        PostRequest postRequest = RxNet.doPost("auth/v1/uaa/loginByPassword")
                .cacheMode("NOCache")
                .params("func", "regist")
                .params("login_name", login_name)
                .params("password", password)
                .params("img_otp", img_otp)
                .params("cookie", cookie);
        // Unlike sendImgOtp, this call goes through the token-carrying helper.
        doPostWithToken(postRequest, new HttpCallBack() {
            @Override
            protected void onSuccess(String result, String msg) {
                // An empty result ends silently, and any non-empty text, including "-1", counts as
                // success here.
                if (TextUtils.isEmpty(result)) return;
                if (mView != null) {
                    mView.registerView();
                }
            }
        });
    }
}
