/*
 * Collects a mobile number, user name, password and image verification code, checks them locally,
 * and passes them to RegisterPresenter. A verification image is requested when the screen opens
 * and again each time the image is tapped. Presenter results come back through errorView,
 * showOtpView and registerView, and each of them returns early once the activity is no longer
 * valid. The presenter is detached in onDestroy.
 */
package com.common.module.ui.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.common.module.App;
import com.common.module.R;
import com.common.module.ui.account.contact.RegisterContact;
import com.common.module.ui.account.presenter.RegisterPresenter;
import com.common.module.ui.base.activity.LoadingActivity;
import com.common.module.utils.DigestUtils;
import com.common.module.utils.ToastUtils;

public class RegisterActivity extends LoadingActivity implements View.OnClickListener, RegisterContact.View {

    private RegisterPresenter registerPresenter;
    private ImageView iv_sent_otp;

    private EditText ed_mobile, ed_username, ed_password, ed_otp;
    private TextView tv_register;

    @Override
    protected int getViewLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    @Override
    protected boolean isShowCommonErrorView() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        registerPresenter = new RegisterPresenter(this);
        setCenterTitle(R.string.register);
        iv_sent_otp = getView(R.id.iv_sent_otp);
        iv_sent_otp.setOnClickListener(this);
        ed_mobile = getView(R.id.ed_mobile);
        ed_username = getView(R.id.ed_username);
        ed_password = getView(R.id.ed_password);
        ed_otp = getView(R.id.ed_otp);
        tv_register = getView(R.id.tv_register);
        tv_register.setOnClickListener(this);
        // The first verification image is requested as soon as the views are bound, so a code is
        // available before the user fills in the form.
        registerPresenter.sendImgOtp();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_sent_otp:
                registerPresenter.sendImgOtp();
                break;
            case R.id.tv_register:
                register();
                break;
        }
    }

    /**
     * Fields are checked in the order password, mobile, user name, code; the first failure shows
     * its toast and nothing is sent.
     */
    private void register() {
        String password = ed_password.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(this, R.string.password_empty_notice);
            return;
        }
        String phone = ed_mobile.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, R.string.mobile_empty_notice);
            return;
        }
        // A non-empty but malformed number shows the same message as an empty one.
        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtils.show(this, R.string.mobile_empty_notice);
            return;
        }
        String userName = ed_username.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.show(this, R.string.name_empty_notice);
            return;
        }
        // A one-character name is rejected; two characters, such as "ab", pass.
        if (userName.length() < 2) {
            ToastUtils.show(this, R.string.login_name_letter_num_limit);
            return;
        }
        String verification = ed_otp.getText().toString().trim();
        if (TextUtils.isEmpty(verification)) {
            ToastUtils.show(this, R.string.login_name_verification_code_tip);
            return;
        }
        // The password goes through DigestUtils.encodeBase64 before it is sent, so the presenter
        // never receives the raw text.
        String base64Pwd = DigestUtils.encodeBase64(password);
        showWaitLoadingDialog("");
        registerPresenter.register(userName, base64Pwd, verification, "");

    }

    @Override
    public void errorView(String msg, int code, String extra) {
        // Callbacks can arrive after the activity is gone, so each one checks validity before
        // touching UI or the dialog.
        if (!isActivityValid()) return;
        ToastUtils.show(this, msg);
        dismissDialog();
    }

    @Override
    public void showOtpView() {
        if (!isActivityValid()) return;
        dismissDialog();

    }

    @Override
    public void registerView() {
        if (!isActivityValid()) return;
        dismissDialog();
        // The toast uses the application context and the screen stays open after success.
        ToastUtils.show(App.getApp(), R.string.register_success);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops the presenter from calling back into this destroyed view.
        if (registerPresenter != null) {
            registerPresenter.detachView();
        }
    }
}
