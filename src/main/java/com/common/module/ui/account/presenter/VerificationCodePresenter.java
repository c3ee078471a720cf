/*
 * Fetches two kinds of verification code: an SMS code for a phone number, whose request also
 * carries a validate code and a key, and a picture code, both returned as JSON and parsed into
 * their own types. Each callback runs the same checks in the same order: an empty response shows
 * an error, "-1" ends silently, the JSON is parsed, a missing view stops the callback, and a null
 * parse result shows the same error as an empty response.
 */
package com.common.module.ui.account.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.GetRequest;
import cn.jhworks.rxnet.request.PostRequest;

import com.common.module.bean.account.MobileValidCode;
import com.common.module.bean.account.PicValidCode;
import com.common.module.ui.account.contact.VerificationCodeContact;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;

/**
 * 验证码Presenter
 */
public class VerificationCodePresenter extends BasePresenter<VerificationCodeContact.View> implements VerificationCodeContact.Presenter {

    public VerificationCodePresenter(VerificationCodeContact.View mView) {
        super(mView);
    }

    @Override
    public void getMobileVerificationCode(String phoneNumber, String validateCode, String validateKey) {
        setFinishRelease(false);

        PostRequest postRequest = RxNet.doPost("auth/v1/uaa/sendSms")
                .cacheMode("NOCache")
                .params("phone", phoneNumber)
                .params("validateCode", validateCode)
                .params("validateKey", validateKey);
        // Both requests go through doPost and doGet rather than the token-carrying helpers that
        // the profile calls use.
        doPost(postRequest, new HttpCallBack() {
            @Override
            protected void onSuccess(String result, String msg) {
                if (TextUtils.isEmpty(result)) {
                    if (mView != null) {
                        mView.errorView("获取手机验证码失败", -1, "auth/v1/uaa/sendSms");
                    }
                    return;
                }
                // The empty check comes first, so "-1" is only tested on non-empty text, and a
                // "-1" result is dropped without any view call.
                if ("-1".equals(result)) {
                    return;
                }
                MobileValidCode mobileValidCode = mGson.fromJson(result, MobileValidCode.class);

                // Parsing happens even when the view is gone; the parsed result is then discarded.
                if (mView == null) {
                    return;
                }
                if (mobileValidCode != null) {
                    mView.mobileVerificationCodeView(mobileValidCode);
                } else {
                    mView.errorView("获取手机验证码失败", -1, "auth/v1/uaa/sendSms");
                }

            }
        });
    }

    @Override
    public void getPicVerificationCode() {
        setFinishRelease(false);
        GetRequest getRequest = RxNet.doGet("auth/v1/uaa/getValidBase64Code")
                .cacheMode("NOCache");
        doGet(getRequest, new HttpCallBack() {
            @Override
            protected void onSuccess(String result, String msg) {
                if (TextUtils.isEmpty(result)) {
                    if (mView != null) {
                        mView.errorView("获取图片验证码失败", -1, "auth/v1/uaa/getValidBase64Code");
                    }
                    return;
                }
                if ("-1".equals(result)) {
                    return;
                }
                PicValidCode picValidCode = mGson.fromJson(result, PicValidCode.class);

                if (mView == null) {
                    return;
                }
                if (picValidCode != null) {
                    // The parsed PicValidCode is passed on unchanged, and showing it is left to
                    // the view.
                    mView.PicVerificationCodeView(picValidCode);
                } else {
                    mView.errorView("获取图片验证码失败", -1, "auth/v1/uaa/getValidBase64Code");
                }
            }
        });
    }
}
