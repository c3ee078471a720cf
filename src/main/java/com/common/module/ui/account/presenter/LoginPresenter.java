/*
 * Logs in with an account and password through the plain POST helper, parses the JSON reply into
 * LoginTokenInfo, and reports either the token or a fixed login-failed message to the view.
 */
package com.common.module.ui.account.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.PostRequest;

import com.common.module.bean.account.LoginTokenInfo;
import com.common.module.db.UserStore;
import com.common.module.ui.account.contact.LoginContact;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;

/**
 * 登录
 */
public class LoginPresenter extends BasePresenter<LoginContact.View> implements LoginContact.Presenter {

    public LoginPresenter(LoginContact.View mView) {
        super(mView);
    }

    @Override
    public void login(String account, String password) {

        // The account and password are written to UserStore before the request is sent, so they
        // are kept whatever the response is.
        UserStore.getInstances().setAccount(account);
        UserStore.getInstances().setAccountPwd(password);

        setFinishRelease(false);
        // This is the only request in these presenters that sets a connect timeout, 5000 ms.
        PostRequest postRequest = RxNet.doPost("auth/v1/uaa/loginByPassword")
                .connectTimeout(5000L)
                .cacheMode("NOCache")
                .params("username", account)
                .params("password", password);
        doPost(postRequest, new HttpCallBack() {
            @Override
            protected void onSuccess(String result, String msg) {
                // A result of exactly "-1" ends the callback with no view update, while an empty
                // result shows the login-failed error instead.
                if ("-1".equals(result)) {
                    return;
                }
                if (TextUtils.isEmpty(result)) {
                    if (mView != null) {
                        mView.errorView("登录失败", -1, "auth/v1/uaa/loginByPassword");
                    }
                    return;
                }
                LoginTokenInfo loginTokenInfo = mGson.fromJson(result, LoginTokenInfo.class);
                // A null parse result is reported with the same error text, code -1 and path as an
                // empty response.
                if (mView != null && loginTokenInfo != null) {
                    mView.loginView(loginTokenInfo);
                } else if (mView != null) {
                    mView.errorView("登录失败", -1, "auth/v1/uaa/loginByPassword");
                }
            }
        });
    }
}
