/*
 * Launch screen that decides where the app goes next. When the system brings an existing task to
 * the front, it forwards the "DATA"/"DATA2" values as an event and closes. Otherwise it shows the
 * version name and runs mainLogic. A logged-in user gets a push alias and a fresh login with the
 * stored account and password, and loginView or errorView then routes to the main or login screen.
 * A user who is not logged in is sent to login after 1.5 seconds, and permission results for
 * request code 100 run mainLogic again.
 */
package com.common.module.ui.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.account.LoginTokenInfo;
import com.common.module.bean.account.User;
import com.common.module.db.UserStore;
import com.common.module.ui.account.contact.LoginContact;
import com.common.module.ui.account.presenter.LoginPresenter;
import com.common.module.ui.base.BaseEvent;
import com.common.module.ui.base.BasePermissionActivity;
import com.common.module.utils.AppUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.utils.UiSkipUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

public class SplashActivity extends BasePermissionActivity implements LoginContact.View {

    private TextView tv_version;
    /**
     * Read from "DATA"/"DATA2" in the start bundle, or from a new intent, and forwarded to the
     * main screen after login.
     */
    private String type;
    private String id;

    private ImageView iv_login_logo;

    private Animation circle_anim;
    private LinearInterpolator interpolator;

    private LoginPresenter loginPresenter;
    private boolean mIsTokenFail;
    private long mStartConfigRequestTime;

    /**
     * Created only when the user is not logged in; onDestroy clears its pending jump.
     */
    private Handler mHandler;
    /**
     * Only permission results with this code run mainLogic again.
     */
    private static final int PERMISSION_REQUEST_CODE = 100;

    private static String BACK_LOCATION_PERMISSION = "android.permission.ACCESS_BACKGROUND_LOCATION";

    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        type = bundle.getString("DATA");
        id = bundle.getString("DATA2");
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The return also skips creating the presenter, so an activity brought to the front never
        // logs in; the forwarded event carries code 33.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) > 0) {
            //页面被带到前台时，转发数据并关闭当前页面
            postEvent(type,id, 33);
            finish();
            return;
        }

        loginPresenter = new LoginPresenter(SplashActivity.this);

        iv_login_logo = getView(R.id.iv_login_logo);
        tv_version = getView(R.id.tv_version);
        tv_version.setText("V " + AppUtils.getVersionName(mContext));
        circle_anim = AnimationUtils.loadAnimation(this, R.anim.home_list_anim_round_rotate);
        interpolator = new LinearInterpolator();
        circle_anim.setInterpolator(interpolator);
        mainLogic();
    }

    @Override
    public void requestPermissionSuccess(int requestCode, String... permissions) {
        super.requestPermissionSuccess(requestCode, permissions);
        if(requestCode==PERMISSION_REQUEST_CODE){
            mainLogic();
        }
    }

    @Override
    public void requestPermissionFail(int requestCode, String... permissions) {
        super.requestPermissionFail(requestCode, permissions);
        if(requestCode==PERMISSION_REQUEST_CODE){
            mainLogic();
        }
    }

    private void mainLogic() {
        String account = UserStore.getInstances().getAccount();
        String pwd = UserStore.getInstances().getAccountPwd();

        if (UserStore.getInstances().isLogin()) {
            setPushAlias(UserStore.getInstances().getUserValue());
            // The presenter was built with this activity as its LoginContact.View, whose loginView
            // and errorView methods handle the outcome.
            loginPresenter.login(account,pwd);
        } else {
            mHandler = new Handler();
            // After 1500 ms the login screen opens and the splash closes.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UiSkipUtil.gotoLogin(SplashActivity.this);
                    finish();
                }
            }, 1500);
        }
    }

    private void setPushAlias(User user) {
        PushAgent mPushAgent = PushAgent.getInstance(mContext);

        // An alias of type "app" is added only when the user has a non-empty id; the callback just
        // logs the result.
        if (user != null && !TextUtils.isEmpty(user.getId())) {

            mPushAgent.addAlias(user.getId(), "app", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean b, String s) {
                    Log.i("addAlias", b + " --> " + s);
                }
            });
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Removing the pending runnable stops the delayed jump to login from firing after the
            // activity is gone.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
    }

    @Override
    public void loginView(LoginTokenInfo result) {
        // Success requires a non-empty access token; anything else, including a null result, leads
        // to the login screen.
        if (result != null && !TextUtils.isEmpty(result.getAccess_token())) {
            //存储Token
            UserStore.getInstances().setTokenValue(result.getAccess_token());
            UserStore.getInstances().setTokenType(result.getToken_type());
            UserStore.getInstances().setRefreshTokenValue(result.getRefresh_token());

            long startTimeForCurrent = System.currentTimeMillis();//毫秒
            // Stores the login moment in milliseconds next to expires_in as received, not a
            // computed expiry time.
            UserStore.getInstances().setTokenValueExpiresIn(startTimeForCurrent);
            UserStore.getInstances().setTokenValueExpiresInSecond(result.getExpires_in());
            Bundle bundle = new Bundle();
            bundle.putString("DATA",type);
            bundle.putString("DATA2",id);

            Log.i("loginView",type+" -- "+id);

            UiSkipUtil.gotoMain(mContext, bundle);
        } else {
            UiSkipUtil.gotoLogin(mContext);
        }
        // Runs on both branches, so the splash never stays open after a login answer.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i("onNewIntent0",type+" -- "+id);
        // The new values come from a nested "bundle" extra; when it is absent, type and id keep
        // their earlier values, which a later loginView still forwards.
        Bundle bundle = intent.getBundleExtra("bundle");
        if(bundle!=null){
            type = bundle.getString("DATA");
            id = bundle.getString("DATA2");
        }
    }


    @Override
    public void errorView(String tag, int code, String msg) {
        // The toast shows tag, not msg, and only when tag is non-empty; either way the user goes
        // to login.
        if (!TextUtils.isEmpty(tag)){
            ToastUtils.show(SplashActivity.this,tag);
        }
        UiSkipUtil.gotoLogin(mContext);
        finish();
    }
}
