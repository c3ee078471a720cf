/*
 * Resets a password in three server steps that must run in order. An image captcha is fetched on
 * open and again when the image is tapped. The phone number, the typed captcha and the captcha's
 * key request an SMS code. Then the phone number, the new password, the SMS code and the key
 * returned with the SMS reply reset the password. Each step stores its reply in a field that the
 * next step checks first, and a missing reply gives a toast instead of a request. A message
 * handler runs the resend countdown on the SMS button, and a three-second timer closes the screen
 * after a successful reset.
 */
package com.common.module.ui.mine.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.account.MobileValidCode;
import com.common.module.bean.account.PicValidCode;
import com.common.module.ui.account.contact.VerificationCodeContact;
import com.common.module.ui.account.presenter.VerificationCodePresenter;
import com.common.module.ui.base.activity.LoadingActivity;
import com.common.module.ui.mine.contact.PasswordResetContact;
import com.common.module.ui.mine.presenter.PasswordResetPresenter;
import com.common.module.utils.RegexUtils;
import com.common.module.utils.ToastUtils;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;

public class PasswordResetActivity extends LoadingActivity implements View.OnClickListener, VerificationCodeContact.View, PasswordResetContact.View {
    /**
     * Used both as the message code the countdown handler checks and as the 100 ms delay before
     * its first tick.
     */
    private static final int REFRESH_TIME = 100;
    private PasswordResetPresenter passwordResetPresenter;
    private VerificationCodePresenter verificationCodePresenter;

    private EditText ed_phone;
    private EditText ed_pic_opt;
    private ImageView iv_pic_opt;
    private EditText ed_mobile_opt;
    private TextView tv_get_mobile_opt;
    private TextView ed_password;
    private TextView ed_password_confirm;
    private TextView tv_reset_password_confirm;
    private LinearLayout ll_reset_password;
    private LinearLayout ll_reset_passwd_operate_success;
    private TextView tv_operate_success_countdown;

    /**
     * Holds the latest captcha reply; its key has to go with the typed captcha when an SMS code is
     * requested.
     */
    private PicValidCode picValidCode;
    /**
     * Set only from an SMS reply that carries a non-empty validate key, which resetPassword
     * requires.
     */
    private MobileValidCode mobileValidCode;
    @Override
    protected int getViewLayout() {
        return R.layout.activity_reset_password;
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
        passwordResetPresenter = new PasswordResetPresenter(this);
        verificationCodePresenter = new VerificationCodePresenter(this);

        setCenterTitle(R.string.password_reset_title);
        setBackArrowVisable(View.VISIBLE);

        ed_phone = (EditText) getView(R.id.ed_phone);
        ed_pic_opt = (EditText) getView(R.id.ed_pic_opt);
        iv_pic_opt = (ImageView) getView(R.id.iv_pic_opt);
        iv_pic_opt.setOnClickListener(this);
        ed_mobile_opt = (EditText) getView(R.id.ed_mobile_opt);
        tv_get_mobile_opt = (TextView) getView(R.id.tv_get_mobile_opt);
        tv_get_mobile_opt.setOnClickListener(this);
        ed_password = (TextView) getView(R.id.ed_password);
        ed_password_confirm = (TextView) getView(R.id.ed_password_confirm);
        tv_reset_password_confirm = (TextView) getView(R.id.tv_reset_password_confirm);
        tv_reset_password_confirm.setOnClickListener(this);
        ll_reset_password = (LinearLayout) getView(R.id.ll_reset_password);
        ll_reset_passwd_operate_success = (LinearLayout) getView(R.id.ll_reset_passwd_operate_success);
        tv_operate_success_countdown = (TextView) getView(R.id.tv_operate_success_countdown);

        // A captcha is loaded at once because an SMS code request is refused until a captcha key
        // exists.
        verificationCodePresenter.getPicVerificationCode();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pic_opt:
                verificationCodePresenter.getPicVerificationCode();
                break;
            case R.id.tv_reset_password_confirm:
                resetPassword();
                break;
            case R.id.tv_get_mobile_opt:
                getMobileOpt();
                break;
        }
    }

    private void getMobileOpt() {
        String mobileNum = ed_phone.getText().toString().trim();
        if (TextUtils.isEmpty(mobileNum)) {
            ToastUtils.show(this, R.string.mobile_num_empty_notice);
            return;
        }
        if (!RegexUtils.isMobileExact(mobileNum)) {
            ToastUtils.show(this, R.string.mobile_num_not_legitimate_notice);
            return;
        }

        String picCode = ed_pic_opt.getText().toString().trim();
        if (TextUtils.isEmpty(picCode)) {
            ToastUtils.show(this, R.string.mobile_pic_code_empty_notice);
            return;
        }
        // A missing reply or an empty key means no captcha has loaded yet, so the user is asked to
        // fetch one again rather than an empty key being sent.
        String validateCodeKey= picValidCode != null ? picValidCode.getValidateCodeKey(): "";
        if (TextUtils.isEmpty(validateCodeKey)) {
            ToastUtils.show(this, R.string.mobile_pic_code_reply_get_notice);
            return;
        }

        showWaitLoadingDialog(getString(R.string.loading));
        verificationCodePresenter.getMobileVerificationCode(mobileNum, picCode, validateCodeKey);
    }

    /**
     * Checks run in screen order and stop at the first failure, each with its own toast: phone
     * present and well formed, SMS code typed, SMS reply received, password present and at least 6
     * characters, confirmation present and equal.
     */
    private void resetPassword() {
        String mobileNum = ed_phone.getText().toString().trim();
        if (TextUtils.isEmpty(mobileNum)) {
            ToastUtils.show(this, R.string.mobile_num_empty_notice);
            return;
        }
        if (!RegexUtils.isMobileExact(mobileNum)) {
            ToastUtils.show(this, R.string.mobile_num_not_legitimate_notice);
            return;
        }

        String mobileCode = ed_mobile_opt.getText().toString().trim();
        if (TextUtils.isEmpty(mobileCode)) {
            ToastUtils.show(this, R.string.mobile_code_empty_notice);
            return;
        }

        String validateKey = mobileValidCode != null ? mobileValidCode.getValidateKey() : "";
        if (TextUtils.isEmpty(validateKey)) {
            ToastUtils.show(this, R.string.mobile_code_reply_get_notice);
            return;
        }

        String password = ed_password.getText().toString().trim();
        String confirmPassword = ed_password_confirm.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(this, R.string.password_reset_empty);
            return;
        }
        // Length is counted after trimming, so "  abc12 " counts as 5 and is rejected.
        if (password.length() < 6) {
            ToastUtils.show(this, R.string.password_reset_length_limit_notice);
            return;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtils.show(this, R.string.password_reset_confirm_empty_notice);
            return;
        }
        if (!password.equals(confirmPassword)) {
            ToastUtils.show(this, R.string.password_reset_confirm_not_same_notice);
            return;
        }

        showWaitLoadingDialog(getString(R.string.loading));
        passwordResetPresenter.resetPassword(mobileNum, password, mobileCode, validateKey);
    }
    private CountDownTimer countDownTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long l) {
            // Integer division truncates, so 2,999 ms left shows as "2S".
            String time = String.valueOf((int) (l / 1000));
            tv_operate_success_countdown.setText(time + "S");
        }

        @Override
        public void onFinish() {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        // Stops the success countdown so it does not outlive the screen.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void resetPasswordView(String msg) {
        dismissDialog();
        // The form is hidden and the success panel shown before the timer starts, so the countdown
        // text has a visible place to appear.
        ll_reset_password.setVisibility(View.GONE);
        ll_reset_passwd_operate_success.setVisibility(View.VISIBLE);
        //倒计时三秒后关闭页面
        countDownTimer.start();
    }

    @Override
    public void mobileVerificationCodeView(MobileValidCode mobileValidCode) {
        dismissDialog();
        // A reply without a validate key counts as a failure and leaves any earlier stored reply
        // in place.
        if (mobileValidCode != null && !TextUtils.isEmpty(mobileValidCode.getValidateKey())) {
            this.mobileValidCode = mobileValidCode;
            ToastUtils.show(this, "验证码已发送，请注意查收");
            // The countdown starts only while mRefreshOtpTime holds 60; the first message carries
            // that value, and the handler shows 59 on its first tick about 100 ms later.
            if (mRefreshOtpTime == 60) {
                Message msg = Message.obtain();
                msg.what = REFRESH_TIME;
                msg.obj = mRefreshOtpTime;
                mRefreshTimeHandle.sendMessageDelayed(msg, REFRESH_TIME);
            }
        } else {
            ToastUtils.show(this, "发送验证码失败");
        }

    }

    @Override
    public void PicVerificationCodeView(PicValidCode picValidCode) {
        Log.i("PicCodeView", new Gson().toJson(picValidCode));
        this.picValidCode = picValidCode;
        // A captcha that fails to decode gives null, which clears the image instead of throwing.
        iv_pic_opt.setImageBitmap(base64ToBimap(picValidCode.getBase64()));
    }

    @Override
    public void errorView(String logCode, int code, String msg) {
        Log.i("ERROR-->:", logCode + ":" + msg);
        dismissDialog();
        if (!TextUtils.isEmpty(logCode)) {
            ToastUtils.show(this, logCode);
        }
    }

    /**
     * Decodes the Base64 text to bytes and then to an image; any decode error returns null, and
     * BitmapFactory also returns null for bytes that are not an image.
     */
    public Bitmap base64ToBimap(String base64) {
        try {
            byte[] bytes = Base64.decode(base64, Base64.NO_WRAP);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Starting seconds for the resend countdown; the live count travels in each message, and this
     * field is not decremented.
     */
    private int mRefreshOtpTime = 60;
    private RefreshTimeHandle mRefreshTimeHandle = new RefreshTimeHandle(this);

    /**
     * Counts down the SMS button by posting itself one message per second, each carrying the
     * seconds left. The activity is held weakly so a pending message does not keep a closed screen
     * alive, and a cleared reference ends the chain.
     */
    private static class RefreshTimeHandle extends Handler {
        private WeakReference<PasswordResetActivity> mReference;
        public RefreshTimeHandle(PasswordResetActivity passwordResetActivity) {
            mReference = new WeakReference<>(passwordResetActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PasswordResetActivity mActivity = mReference.get();
            if (mActivity == null) {
                return;
            }
            if (msg.what == REFRESH_TIME) {
                Message message = null;
                // Trace: the first message carries 60, so this tick shows 59 and disables the
                // button; after 59 ticks the value reaches 0, and the button gets back its
                // original label, white text and enabled state.
                int timeOut = (int) msg.obj;
                timeOut = timeOut - 1;
                if (timeOut == 0) {
                    mActivity.mRefreshOtpTime = 60;
                    mActivity.tv_get_mobile_opt.setText(R.string.mobile_valid_code);
                    mActivity.tv_get_mobile_opt.setEnabled(true);
                    mActivity.tv_get_mobile_opt.setTextColor(mActivity.getResources().getColor(R.color.color_ffffff));
                    // Drops any other queued countdown message so no stale tick relabels the
                    // button after it is reset.
                    removeMessages(REFRESH_TIME);
                } else {
                    mActivity.tv_get_mobile_opt.setText("重新获取 " + timeOut + "s");
                    // A disabled button takes no taps, so no second SMS request is made while the
                    // count runs.
                    mActivity.tv_get_mobile_opt.setEnabled(false);
                    mActivity.tv_get_mobile_opt.setTextColor(mActivity.getResources().getColor(R.color.color_999999));
                    message = Message.obtain();
                    message.what = REFRESH_TIME;
                    message.obj = timeOut;
                    sendMessageDelayed(message, 1000);
                }
            }
        }
    }
}
