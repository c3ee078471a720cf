/*
 * Runs a two-step phone rebinding flow: step 1 verifies the current number with an SMS code, and
 * step 2 requests a code for the new number and submits both numbers, codes and keys to
 * bindPhonePresenter. Each SMS request first needs a picture code, fetched through
 * verificationCodePresenter and shown as a Base64 bitmap, and its key is kept in picValidCode.
 * Presenter callbacks store the returned keys by step and start a 60-second resend countdown
 * driven by RefreshTimeHandle. On success the form is hidden and a three-second timer closes the
 * screen.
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
import com.common.module.ui.mine.contact.BindNewPhoneContact;
import com.common.module.ui.mine.presenter.BindNewPhonePresenter;
import com.common.module.utils.RegexUtils;
import com.common.module.utils.ToastUtils;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;

public class BindNewPhoneActivity extends LoadingActivity implements View.OnClickListener, VerificationCodeContact.View, BindNewPhoneContact.View {
    /**
     * Message what code shared by every resend-countdown message, so the whole countdown can be
     * cancelled with one removeMessages call.
     */
    private static final int REFRESH_TIME = 100;
    private LinearLayout ll_operate_success, ll_bind_phone;
    private ImageView iv_mine_bine_phone_logo, iv_pic_opt;
    private TextView tv_operate_success_countdown, tv_operate_success_phone, tv_bind_phone_confirm, tv_get_mobile_opt;
    private EditText ed_phone, ed_pic_opt, ed_mobile_opt;

    private VerificationCodePresenter verificationCodePresenter;
    private BindNewPhonePresenter bindPhonePresenter;

    private PicValidCode picValidCode;//图片验证码
    private MobileValidCode oldMobileValidCode;//旧手机验证码
    private MobileValidCode newMobileValidCode;//新手机验证码

    /**
     * Only 1 or 2 is used: it picks the click action for the confirm button and which field
     * receives a phone number or SMS key.
     */
    private int BIND_NEW_PHONE_STEP = 1;//绑定新手机步骤

    private String oldPhoneNumber = "";//旧手机号码
    private String oldPhoneValidCode = "";//旧手机验证码

    private String newPhoneNumber = "";//新手机号码
    private String newPhoneValidCode = "";//输入的图片验证码

    /**
     * Closes the screen three seconds after a successful bind, ticking about once a second.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds are truncated, so a tick at 2500 ms left shows "2S".
            String time = String.valueOf((int) (millisUntilFinished / 1000));
            tv_operate_success_countdown.setText(time + "S");
        }

        @Override
        public void onFinish() {
            finish();
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        //1.初始化P层
        verificationCodePresenter = new VerificationCodePresenter(this);
        bindPhonePresenter = new BindNewPhonePresenter(this);
        //2.初始化标题
        setCenterTitle(R.string.mine_bind_new_phone_title);
        setBackArrowVisable(View.VISIBLE);
        //绑定新手机容器
        iv_mine_bine_phone_logo = getView(R.id.iv_mine_bine_phone_logo);
        ed_phone = getView(R.id.ed_phone);
        ed_pic_opt = getView(R.id.ed_pic_opt);
        iv_pic_opt = getView(R.id.iv_pic_opt);
        iv_pic_opt.setOnClickListener(this);
        ed_mobile_opt = (EditText) getView(R.id.ed_mobile_opt);
        tv_get_mobile_opt = (TextView) getView(R.id.tv_get_mobile_opt);
        tv_get_mobile_opt.setOnClickListener(this);
        tv_bind_phone_confirm = getView(R.id.tv_bind_phone_confirm);
        tv_bind_phone_confirm.setOnClickListener(this);
        //绑定新手机成功容器
        ll_bind_phone = (LinearLayout) getView(R.id.ll_bind_phone);
        ll_operate_success = (LinearLayout) getView(R.id.ll_operate_success);
        tv_operate_success_phone = (TextView) getView(R.id.tv_operate_success_phone);
        tv_operate_success_countdown = (TextView) getView(R.id.tv_operate_success_countdown);
        // A picture code is needed before any SMS code can be requested, so one is loaded as soon
        // as the views are bound.
        verificationCodePresenter.getPicVerificationCode();
    }

    @Override
    protected void onDestroy() {
        // Stops the success countdown so it does not outlive the screen.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_bind_new_phone;
    }

    @Override
    protected boolean isShowCommonErrorView() {
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Calling onFinish directly runs finish() at once, without starting the timer.
                if (countDownTimer != null) countDownTimer.onFinish();
                break;
            case R.id.iv_pic_opt: //获取图片验证码
                verificationCodePresenter.getPicVerificationCode();
                break;
            case R.id.tv_get_mobile_opt: //获取手机验证码
                getMobileOpt();
                break;
            case R.id.tv_bind_phone_confirm: //下一步操作绑定或绑定新手机
                // Step 1 only validates locally and moves on; step 2 sends the bind request.
                if (BIND_NEW_PHONE_STEP == 1) {
                    nextStep();
                } else {//绑定手机
                    bindMobile();
                }
                break;
        }
    }

    //第一步点击下一步，校验第一个手机信息和验证码后进入第二步
    private void nextStep() {
        //获取手机号码
        oldPhoneNumber = ed_phone.getText().toString().trim();
        //校验手机号码
        if (TextUtils.isEmpty(oldPhoneNumber)) {
            ToastUtils.show(this, R.string.mobile_num_empty_notice);
            return;
        }
        if (!RegexUtils.isMobileExact(oldPhoneNumber)) {
            ToastUtils.show(this, R.string.mobile_num_not_legitimate_notice);
            return;
        }
        //校验第一步验证码
        oldPhoneValidCode = ed_mobile_opt.getText().toString().trim();
        if (TextUtils.isEmpty(oldPhoneValidCode)) {
            ToastUtils.show(this, R.string.mobile_code_empty_notice);
            return;
        }

        // A non-empty key from mobileVerificationCodeView proves an SMS code was sent for step 1;
        // step 2 relies on this to read oldMobileValidCode without a null check.
        String validateKey = oldMobileValidCode != null ? oldMobileValidCode.getValidateKey() : "";
        if (TextUtils.isEmpty(validateKey)) {
            ToastUtils.show(this, R.string.mobile_code_reply_get_notice);
            return;
        }
        //走到第二步
        mRefreshTimeHandle.removeMessages(REFRESH_TIME);

        // Old inputs are cleared so the same fields can be reused for the new number.
        ed_phone.setText("");
        ed_pic_opt.setText("");
        ed_mobile_opt.setText("");

        tv_get_mobile_opt.setText(R.string.mobile_valid_code);
        tv_get_mobile_opt.setTextColor(getResources().getColor(R.color.color_ffffff));
        tv_get_mobile_opt.setEnabled(true);

        setCenterTitle(R.string.mine_bind_new_phone_title2);
        iv_mine_bine_phone_logo.setImageResource(R.mipmap.bind_phone_logo);
        tv_bind_phone_confirm.setText(R.string.confirm);
        // A new picture code is loaded for the new number's SMS request.
        verificationCodePresenter.getPicVerificationCode();
        // The step changes last, so a failed check above leaves the flow in step 1.
        BIND_NEW_PHONE_STEP = 2;
    }

    //获取手机验证码
    private void getMobileOpt() {
        //获取手机号码
        String phone = ed_phone.getText().toString().trim();
        //校验手机号码
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, R.string.mobile_num_empty_notice);
            return;
        }
        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtils.show(this, R.string.mobile_num_not_legitimate_notice);
            return;
        }
        // The number is stored before the picture code is checked, so it is kept even when the
        // request below does not go out.
        if (BIND_NEW_PHONE_STEP == 1) {//保存手机号码
            oldPhoneNumber = phone;
        } else {
            newPhoneNumber = phone;
        }

        newPhoneValidCode = ed_pic_opt.getText().toString().trim();
        if (TextUtils.isEmpty(newPhoneValidCode)) {
            ToastUtils.show(this, R.string.mobile_pic_code_empty_notice);
            return;
        }
        // An empty key means no picture code has loaded yet, so the user is asked to get one.
        String validateCodeKey = picValidCode != null ? picValidCode.getValidateCodeKey() : "";
        if (TextUtils.isEmpty(validateCodeKey)) {
            ToastUtils.show(this, R.string.mobile_pic_code_reply_get_notice);
            return;
        }
        // The loading dialog is dismissed in mobileVerificationCodeView or errorView.
        showWaitLoadingDialog(getString(R.string.loading));
        verificationCodePresenter.getMobileVerificationCode(phone, newPhoneValidCode, validateCodeKey);
    }

    //绑定新手机
    private void bindMobile() {
        //获取手机号码
        newPhoneNumber = ed_phone.getText().toString().trim();
        //校验手机号码
        if (TextUtils.isEmpty(newPhoneNumber)) {
            ToastUtils.show(this, R.string.mobile_num_empty_notice);
            return;
        }
        if (!RegexUtils.isMobileExact(newPhoneNumber)) {
            ToastUtils.show(this, R.string.mobile_num_not_legitimate_notice);
            return;
        }
        String validCode = ed_mobile_opt.getText().toString().trim();
        if (TextUtils.isEmpty(validCode)) {
            ToastUtils.show(this, R.string.mobile_code_empty_notice);
            return;
        }
        String validateKey = newMobileValidCode != null ? newMobileValidCode.getValidateKey() : "";
        if (TextUtils.isEmpty(validateKey)) {
            ToastUtils.show(this, R.string.mobile_code_reply_get_notice);
            return;
        }

        showWaitLoadingDialog(getString(R.string.loading));

        // oldMobileValidCode is non-null here because step 2 is only reached through nextStep,
        // which checks its key.
        bindPhonePresenter.bindNewPhone(newPhoneNumber, validCode, validateKey, oldPhoneNumber, oldPhoneValidCode, oldMobileValidCode.getValidateKey());
    }

    @Override
    public void bindNewPhoneView(String message) {
        dismissDialog();
        // Stops the resend countdown so it no longer updates the hidden form.
        if (mRefreshTimeHandle.hasMessages(REFRESH_TIME)) {
            mRefreshTimeHandle.removeMessages(REFRESH_TIME);
        }
        ll_bind_phone.setVisibility(View.GONE);
        ll_operate_success.setVisibility(View.VISIBLE);
        tv_operate_success_phone.setText(newPhoneNumber);
        // onFinish closes the screen when the timer runs out.
        countDownTimer.start();
    }

    @Override
    public void mobileVerificationCodeView(MobileValidCode mobileCode) {
        Log.i("mobileCodeView", String.valueOf(mobileCode != null ? mobileCode.getValidateKey() : null));
        dismissDialog();
        // A response without a key counts as a failure, and no stored key is changed.
        if (mobileCode != null && !TextUtils.isEmpty(mobileCode.getValidateKey())) {
            if (BIND_NEW_PHONE_STEP == 1) {//旧手机验证码
                oldMobileValidCode = mobileCode;
            } else {//新手机验证码
                newMobileValidCode = mobileCode;
            }
            ToastUtils.show(this, "验证码已发送，请注意查收");
            // A countdown starts only while the counter shows its starting value of 60.
            if (mRefreshOtpTime == 60) {
                Message msg = Message.obtain();
                msg.what = REFRESH_TIME;
                msg.obj = mRefreshOtpTime;
                // The first message arrives after 100 ms carrying 60; the handler lowers it to 59
                // at once.
                mRefreshTimeHandle.sendMessageDelayed(msg, 100);
            }
        } else {
            ToastUtils.show(this, "发送验证码失败");
        }
    }

    @Override
    public void PicVerificationCodeView(PicValidCode picBean) {
        Log.i("PicCodeView", new Gson().toJson(picBean));
        picValidCode = picBean;
        // If decoding fails, base64ToBimap returns null and the image is cleared.
        iv_pic_opt.setImageBitmap(base64ToBimap(picBean.getBase64()));
    }

    @Override
    public void errorView(String s, int i, String s1) {
        dismissDialog();
        if (!TextUtils.isEmpty(s)) {
            ToastUtils.show(this, s);
        }
    }

    /**
     * Decodes Base64 without line wrapping into a bitmap; bad Base64 is caught and gives null, and
     * bytes that are not an image also give null.
     */
    public Bitmap base64ToBimap(String base64) {
        Bitmap bitmap = null;
        try {
            byte[] bytes = Base64.decode(base64, Base64.NO_WRAP);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception exception) {

        }
        return bitmap;
    }

    private int mRefreshOtpTime = 60;
    /**
     * Built during construction, so it posts to the thread that created the activity.
     */
    private RefreshTimeHandle mRefreshTimeHandle = new RefreshTimeHandle(this);

    //刷新手机验证码时间
    private static class RefreshTimeHandle extends Handler {
        /**
         * Holding the activity weakly lets queued countdown messages avoid keeping a closed screen
         * in memory.
         */
        private WeakReference<BindNewPhoneActivity> mReference;

        public RefreshTimeHandle(BindNewPhoneActivity bindNewPhoneActivity) {
            mReference = new WeakReference<>(bindNewPhoneActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after the activity was collected are dropped.
            BindNewPhoneActivity activity = mReference.get();
            if (activity == null) {
                return;
            }

            if (msg.what == REFRESH_TIME) {
                // The count travels in msg.obj: 60 becomes 59 and shows "重新获取 59s", and so on each
                // second down to 1.
                int refreshTime = (Integer) msg.obj;
                refreshTime--;
                // When the count reaches 0, the button is re-enabled and its text and color reset,
                // after about 59 s of showing numbers.
                if (refreshTime == 0) {
                    activity.mRefreshOtpTime = 60;
                    activity.tv_get_mobile_opt.setText(R.string.mobile_valid_code);
                    activity.tv_get_mobile_opt.setEnabled(true);
                    activity.tv_get_mobile_opt.setTextColor(activity.getResources().getColor(R.color.color_ffffff));
                    removeMessages(REFRESH_TIME);
                } else {
                    activity.tv_get_mobile_opt.setText("重新获取 " + refreshTime + "s");
                    activity.tv_get_mobile_opt.setEnabled(false);
                    activity.tv_get_mobile_opt.setTextColor(activity.getResources().getColor(R.color.color_999999));
                    Message msgNow = Message.obtain();
                    msgNow.what = REFRESH_TIME;
                    msgNow.obj = refreshTime;
                    // The next decrement is posted one second later.
                    sendMessageDelayed(msgNow, 1000);
                }
            }
        }
    }
}
