/*
 * Screen for binding a phone number in three steps. On creation it asks VerificationCodePresenter
 * for a picture captcha, whose callback shows the image and keeps its key. The SMS button sends
 * the phone, the captcha text and that key; its callback keeps the returned SMS key and starts a
 * 60-second resend countdown driven by RefreshTimeHandle. The confirm button sends the phone, SMS
 * code and SMS key to BindPhonePresenter. Success saves the phone in UserStore and leaves for the
 * main screen, while any presenter error closes the loading dialog and shows the message.
 */
package com.common.module.ui.account;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.account.MobileValidCode;
import com.common.module.bean.account.PicValidCode;
import com.common.module.db.UserStore;
import com.common.module.ui.account.contact.BindPhoneContact;
import com.common.module.ui.account.contact.VerificationCodeContact;
import com.common.module.ui.account.presenter.BindPhonePresenter;
import com.common.module.ui.account.presenter.VerificationCodePresenter;
import com.common.module.ui.base.activity.LoadingActivity;
import com.common.module.utils.RegexUtils;
import com.common.module.utils.ToastUtils;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;

public class BindPhoneActivity extends LoadingActivity implements View.OnClickListener, VerificationCodeContact.View, BindPhoneContact.View {
    private TextView tv_bind_phone_confirm;
    /**
     * Seconds in a full countdown. The handler keeps the running count inside each message, and
     * this field is only reset to 60 when a countdown ends.
     */
    private int mRefreshOtpTime = 60;   // 重新获取验证码时间
    private static final int REFRESH_TIME = 100; //计时器消息值
    /**
     * Created along with the activity, so its weak reference points at this instance.
     */
    private RefreshTimeHandle mRefreshTimeHandle = new RefreshTimeHandle(this);
    private TextView tv_get_mobile_opt;
    private ImageView iv_pic_opt;
    private VerificationCodePresenter verificationCodePresenter;
    private BindPhonePresenter bindPhonePresenter;
    private EditText ed_pic_opt;
    /**
     * Last captcha from the server; its key must be present before an SMS code can be requested.
     */
    private PicValidCode picValidCode;
    private EditText ed_mobile_opt;
    private EditText ed_phone;
    /**
     * Result of the last successful SMS request; bindMobile requires its key.
     */
    private MobileValidCode mobileValidCode;

    @Override
    protected void initView(Bundle savedInstanceState) {
        verificationCodePresenter = new VerificationCodePresenter(this);
        bindPhonePresenter = new BindPhonePresenter(this);
        setCenterTitle(R.string.login_bind_phone_title);
        setBackArrowVisable(View.VISIBLE);

        ed_phone = (EditText) getView(R.id.ed_phone);
        ed_pic_opt = (EditText) getView(R.id.ed_pic_opt);
        iv_pic_opt = (ImageView) getView(R.id.iv_pic_opt);
        iv_pic_opt.setOnClickListener(this);
        ed_mobile_opt = (EditText) getView(R.id.ed_mobile_opt);
        tv_get_mobile_opt = (TextView) getView(R.id.tv_get_mobile_opt);
        tv_get_mobile_opt.setOnClickListener(this);
        tv_bind_phone_confirm = (TextView) getView(R.id.tv_bind_phone_confirm);
        tv_bind_phone_confirm.setOnClickListener(this);
        // Fetches the first captcha only after the views are wired, so iv_pic_opt is set before
        // the callback uses it.
        verificationCodePresenter.getPicVerificationCode();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_get_mobile_opt) {
            getMobileOpt();
        } else if (id == R.id.iv_pic_opt) {
            // Tapping the image fetches a new captcha, which replaces picValidCode and its key.
            verificationCodePresenter.getPicVerificationCode();
        } else if (id == R.id.tv_bind_phone_confirm) {
            bindMobile();
        }
    }

    /**
     * Checks run in order and stop at the first failure: empty phone, phone format, empty captcha
     * text, then a missing captcha key, which asks the user to fetch the image again.
     */
    private void getMobileOpt() {
        String mobile = ed_phone.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show(this, R.string.mobile_num_empty_notice);
            return;
        }
        if (!RegexUtils.isMobileExact(mobile)) {
            ToastUtils.show(this, R.string.mobile_num_not_legitimate_notice);
            return;
        }
        String picCode = ed_pic_opt.getText().toString().trim();
        if (TextUtils.isEmpty(picCode)) {
            ToastUtils.show(this, R.string.mobile_pic_code_empty_notice);
            return;
        }

        String otpKey = "";
        if (picValidCode != null) {
            otpKey = picValidCode.getValidateCodeKey();
        }
        if (TextUtils.isEmpty(otpKey)) {
            ToastUtils.show(this, R.string.mobile_pic_code_reply_get_notice);
            return;
        }
        // mobileVerificationCodeView or errorView closes this loading dialog.
        showWaitLoadingDialog(getString(R.string.loading));
        verificationCodePresenter.getMobileVerificationCode(mobile, picCode, otpKey);
    }

    /**
     * Runs the same phone checks as getMobileOpt, then requires the SMS code and a key from a
     * successful SMS request before calling the presenter.
     */
    private void bindMobile() {
        String mobile = ed_phone.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show(this, R.string.mobile_num_empty_notice);
            return;
        }
        if (!RegexUtils.isMobileExact(mobile)) {
            ToastUtils.show(this, R.string.mobile_num_not_legitimate_notice);
            return;
        }
        String mobileCode = ed_mobile_opt.getText().toString().trim();
        if (TextUtils.isEmpty(mobileCode)) {
            ToastUtils.show(this, R.string.mobile_code_empty_notice);
            return;
        }

        String otpKey = "";
        if (mobileValidCode != null) {
            otpKey = mobileValidCode.getValidateKey();
        }
        if (TextUtils.isEmpty(otpKey)) {
            ToastUtils.show(this, R.string.mobile_code_reply_get_notice);
            return;
        }
        showWaitLoadingDialog(getString(R.string.loading));
        bindPhonePresenter.bindPhone(mobile, mobileCode, otpKey);
    }

    @Override
    public void bindPhoneView(String result) {
        dismissDialog();
        // The phone is read from the field again when the result arrives, so the stored number is
        // whatever the field holds at that moment.
        UserStore.getInstances().setUserPhone(ed_phone.getText().toString().trim());
        ToastUtils.show(this,"绑定手机成功");
        gotoMainHome();
        finish();
    }

    /**
     * 获取手机验证码回调
     * @param mobileValidCode
     */
    @Override
    public void mobileVerificationCodeView(MobileValidCode mobileValidCode) {
        Log.i("mobileCodeView", String.valueOf(mobileValidCode != null ? mobileValidCode.getValidateKey() : null));
        dismissDialog();
        // A response without a key counts as a failure and leaves any earlier mobileValidCode in
        // place.
        if (mobileValidCode != null && !TextUtils.isEmpty(mobileValidCode.getValidateKey())) {
            this.mobileValidCode = mobileValidCode;
            ToastUtils.show(this, "验证码已发送，请注意查收");
            if (mRefreshOtpTime == 60) {
                Message msg = Message.obtain();
                msg.what = REFRESH_TIME;
                msg.obj = mRefreshOtpTime;
                // Starts the countdown with 60 after 100 ms; the handler turns it into 59 and
                // shows that at once.
                mRefreshTimeHandle.sendMessageDelayed(msg, 100);
            }
        } else {
            ToastUtils.show(this, "发送验证码失败");
        }
    }

    /**
     * 获取图片验证码回调
     * @param picValidCode
     */
    @Override
    public void PicVerificationCodeView(PicValidCode picValidCode) {
        // Keeps the key for getMobileOpt and shows the decoded image; an undecodable image yields
        // null, which clears the view.
        Log.i("PicCodeView",new Gson().toJson(picValidCode));
        this.picValidCode = picValidCode;
        Bitmap bitmap = base64ToBimap(picValidCode.getBase64());
        iv_pic_opt.setImageBitmap(bitmap);
    }

    @Override
    public void errorView(String message, int code, String traceId) {
        dismissDialog();
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(this, message);
        }
    }

    /**
     * Decodes standard Base64 without line breaks into a Bitmap. Returns null if decoding throws,
     * and BitmapFactory itself returns null for bytes it cannot read as an image.
     */
    public Bitmap base64ToBimap(String base64Data) {
        try {
            byte[] bytes = Base64.decode(base64Data, Base64.NO_WRAP);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Static and holding only a weak reference, so delayed countdown messages do not keep a
     * finished activity alive. If the activity is gone, the message is dropped and the countdown
     * stops.
     */
    private static class RefreshTimeHandle extends Handler {
        private WeakReference<BindPhoneActivity> mReference;

        public RefreshTimeHandle(BindPhoneActivity activity) {
            mReference = new WeakReference<>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final BindPhoneActivity activity = mReference.get();
            if (activity == null)
                return;
            if (msg.what == REFRESH_TIME) { //重发短信验证码等待
                // Each message carries the previous value; one is subtracted, and the result is
                // either shown or, at zero, restores the button. Trace: 60 shows 59s, one second
                // later 58s, and so on down to 1s; the next message reaches 0 and re-enables the
                // button.
                int time = ((int) msg.obj) - 1;
                if (time == 0) {
                    activity.mRefreshOtpTime = 60;
                    activity.tv_get_mobile_opt.setText(R.string.mobile_valid_code);
                    activity.tv_get_mobile_opt.setEnabled(true);
                    activity.tv_get_mobile_opt.setTextColor(activity.getResources().getColor(R.color.color_ffffff));
                    // Clears any other pending ticks so nothing changes the text after the reset.
                    removeMessages(REFRESH_TIME);
                } else {
                    activity.tv_get_mobile_opt.setText("重新获取 " + time + "s");
                    // While the countdown runs, the disabled button blocks new SMS requests
                    // through onClick.
                    activity.tv_get_mobile_opt.setEnabled(false);
                    activity.tv_get_mobile_opt.setTextColor(activity.getResources().getColor(R.color.color_999999));
                    Message timeMsg = Message.obtain();
                    timeMsg.what = REFRESH_TIME;
                    timeMsg.obj = time;
                    // The next tick is posted one second later and carries the new value.
                    sendMessageDelayed(timeMsg, 1000);
                }
            }
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected boolean isShowCommonErrorView() {
        return true;
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

}
