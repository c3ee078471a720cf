/*
 * Reads and edits the signed-in user's profile through token-carrying requests. queryUserInfo
 * fetches the profile, stores the raw JSON in UserStore and passes the parsed User to the view;
 * updateHeadPhoto and updateName each post a single field and, on success, pass the value the
 * caller sent back to the view. For each call an empty response becomes an errorView call with a
 * call-specific message, code -1 and the endpoint path.
 */
package com.common.module.ui.account.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.GetRequest;
import cn.jhworks.rxnet.request.PostRequest;

import com.common.module.bean.account.User;
import com.common.module.db.UserStore;
import com.common.module.ui.account.contact.UserInfoContact;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;

/**
 * 个人信息 Presenter
 */
public class UserInfoPresenter extends BasePresenter<UserInfoContact.View> implements UserInfoContact.Presenter {

    public UserInfoPresenter(UserInfoContact.View mView) {
        super(mView);
    }

    @Override
    public void queryUserInfo() {
        setFinishRelease(false);
        // No "-1" check is made here, so that reply is stored and parsed like any other text.
        GetRequest getRequest = RxNet.doGet("auth/v1/users/self/info")
                .cacheMode("NOCache");
        doGetWithToken(getRequest, new HttpCallBack() {
            @Override
            protected void onSuccess(String result, String msg) {
                if (TextUtils.isEmpty(result)) {
                    if (mView != null) {
                        mView.errorView("获取个人信息失败", -1, "auth/v1/users/self/info");
                    }
                    return;
                }
                // The raw JSON is stored before parsing, so UserStore holds it even if parsing
                // yields null; the view is then given that null User.
                UserStore.getInstances().setUserValue(result);
                User user = mGson.fromJson(result, User.class);
                if (mView != null) {
                    mView.userInfo(user);
                }
            }
        });
    }

    @Override
    public void updateHeadPhoto(String photo) {
        setFinishRelease(false);
        PostRequest postRequest = RxNet.doPost("auth/v1/users/self/updateHeadPhoto")
                .cacheMode("NOCache")
                .params("photo", photo);
        doPostWithToken(postRequest, new HttpCallBack() {
            @Override
            protected void onSuccess(String result, String msg) {
                if (TextUtils.isEmpty(result)) {
                    if (mView != null) {
                        mView.errorView("更新用户头像失败", -1, "auth/v1/users/self/updateHeadPhoto");
                    }
                    return;
                }
                if (mView != null) {
                    // The view gets the photo argument, not the server's reply, so the value shown
                    // is the one that was requested.
                    mView.updateHeadPhotoView(photo);
                }
            }
        });
    }

    @Override
    public void updateName(String name) {
        setFinishRelease(false);
        PostRequest postRequest = RxNet.doPost("auth/v1/users/self/updateName")
                .cacheMode("NOCache")
                .params("name", name);
        doPostWithToken(postRequest, new HttpCallBack() {
            @Override
            protected void onSuccess(String result, String msg) {
                if (TextUtils.isEmpty(result)) {
                    if (mView != null) {
                        mView.errorView("更新用户名失败", -1, "auth/v1/users/self/updateName");
                    }
                    return;
                }
                if (mView != null) {
                    // As with the photo, the name shown is the one passed in; the response body is
                    // only checked for emptiness.
                    mView.updateNameView(name);
                }
            }
        });
    }
}
