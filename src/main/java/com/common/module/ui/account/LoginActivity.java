/*
 * Drives account-and-password sign-in: the form is prefilled from UserStore, and login() validates
 * the input and the privacy checkbox before handing the credentials to LoginPresenter. A
 * successful token response is saved and triggers UserInfoPresenter.queryUserInfo(). The result
 * arrives in userInfo(), which registers a push alias and then either goes straight home or has
 * the user pick one of their "app" roles. One loading dialog spans both network calls, and
 * errorView, a failed loginView or userInfo closes it. A privacy-policy dialog is shown on start
 * until an accepted login has stored the agreement in ConfigStore.
 */
package com.common.module.ui.account;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.common.module.App;
import com.common.module.R;
import com.common.module.bean.account.LoginTokenInfo;
import com.common.module.bean.account.User;
import com.common.module.db.ConfigStore;
import com.common.module.db.UserStore;
import com.common.module.ui.account.contact.LoginContact;
import com.common.module.ui.account.contact.UserInfoContact;
import com.common.module.ui.account.presenter.LoginPresenter;
import com.common.module.ui.account.presenter.UserInfoPresenter;
import com.common.module.ui.base.activity.LoadingActivity;
import com.common.module.ui.dialog.PrivacyPolicyDialogFragment;
import com.common.module.utils.AppUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.utils.UiSkipUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.ArrayList;

public class LoginActivity extends LoadingActivity implements View.OnClickListener, LoginContact.View, UserInfoContact.View {

    private TextView tv_forgot_pwd;
    private TextView tv_login;
    private EditText ed_account, ed_password;
    private LoginPresenter loginPresenter;
    private UserInfoPresenter userInfoPresenter;

    private ImageView iv_login_logo;
    private Animation circle_anim;//环形变换动画
    private LinearInterpolator interpolator;//线性
    private TextView tv_version;
    private OptionsPickerView pvOptions;
    /**
     * Roles from the user info whose platform is "app"; it backs the picker, so the position
     * passed to onOptionsSelect indexes this list and the list must not change while the picker is
     * open.
     */
    private ArrayList<User.RolesBean> options1Items = new ArrayList<>();
    /**
     * oldAccount is read from storage at startup and newAccount is taken from the field on each
     * login attempt; userInfo() compares them to decide whether the stored role can be reused.
     */
    private String oldAccount, newAccount;
    /**
     * Starts false on every launch, even when the agreement is already stored, so the checkbox
     * must be ticked for each login.
     */
    private boolean isAcceptPrivacyPolicy = false;
    private ImageView iv_privacyPolicy;
    private TextView tv_privacyPolicy, tv_privacyPolicy_title;

    @Override
    protected int getViewLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    protected boolean isShowCommonErrorView() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both presenters take this activity as their view, so their results come back through
        // loginView, userInfo and errorView.
        loginPresenter = new LoginPresenter(this);
        userInfoPresenter = new UserInfoPresenter(this);
        setCenterTitle(R.string.login);
        iv_login_logo = getView(R.id.iv_login_logo);
        iv_privacyPolicy = getView(R.id.iv_privacyPolicy);
        iv_privacyPolicy.setOnClickListener(this);
        tv_privacyPolicy_title = getView(R.id.tv_privacyPolicy_title);
        tv_privacyPolicy_title.setOnClickListener(this);
        tv_privacyPolicy = getView(R.id.tv_privacyPolicy);
        tv_privacyPolicy.setOnClickListener(this);
        tv_forgot_pwd = getView(R.id.tv_forgot_pwd);
        tv_forgot_pwd.setOnClickListener(this);
        ed_account = getView(R.id.ed_account);
        ed_password = getView(R.id.ed_password);
        tv_login = getView(R.id.tv_login);
        tv_login.setOnClickListener(this);
        tv_version = getView(R.id.tv_version);
        circle_anim = AnimationUtils.loadAnimation(this, R.anim.home_list_anim_round_rotate);
        interpolator = new LinearInterpolator();
        circle_anim.setInterpolator(interpolator);
        if (circle_anim != null) {
            iv_login_logo.startAnimation(circle_anim);
        }
        tv_version.setText("V " + AppUtils.getVersionName(mContext));
        // Last saved credentials are put into the fields, so a returning user can press login at
        // once.
        oldAccount = UserStore.getInstances().getAccount();
        String oldPassword = UserStore.getInstances().getAccountPwd();
        ed_account.setText(oldAccount);
        ed_password.setText(oldPassword);
        checkPrivacyIsAgree();
    }

    private void checkPrivacyIsAgree() {
        // The flag is only written in login() after the checkbox passes, so this dialog reappears
        // on each start until such a login has been attempted.
        if (!ConfigStore.getInstances().isAgreed()) {
            PrivacyPolicyDialogFragment privacyPolicyDialogFragment = PrivacyPolicyDialogFragment.newInstance();
            if (privacyPolicyDialogFragment.isAdded()) {
                privacyPolicyDialogFragment.dismissAllowingStateLoss();
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(privacyPolicyDialogFragment, "privacy_dialog");
            // commitAllowingStateLoss lets the add go through even after the activity state has
            // been saved, at the risk that the dialog is not restored.
            ft.commitAllowingStateLoss();
            // The listener is attached after the commit; the policy link opens the web page with
            // its title, and confirming does nothing here.
            privacyPolicyDialogFragment.setOnDialogBtnClickListener(new PrivacyPolicyDialogFragment.OnDialogBtnClickListener() {
                @Override
                public void onPrivacyClick() {
                    Bundle bundle = new Bundle();
                    bundle.putString("DATA", "https://app.example/#/privacyPolicy");
                    bundle.putString("data_title", "用户隐私政策");
                    UiSkipUtil.gotoWeb(mContext, bundle);
                }

                @Override
                public void onConfirmClick(boolean data) {
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        App.getApp().removeAll();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forgot_pwd:
                UiSkipUtil.gotoResetPassword(this);
                break;
            case R.id.iv_privacyPolicy:
            case R.id.tv_privacyPolicy_title:
                // The icon is chosen from the old value before the flip: false shows the ticked
                // box, then the flag becomes true.
                if (!isAcceptPrivacyPolicy) {
                    iv_privacyPolicy.setImageResource(R.mipmap.curve_select_box_on);
                } else {
                    iv_privacyPolicy.setImageResource(R.mipmap.curve_select_box_nomal);
                }
                isAcceptPrivacyPolicy = !isAcceptPrivacyPolicy;
                break;
            case R.id.tv_privacyPolicy:
                Bundle bundle = new Bundle();
                bundle.putString("DATA", "https://app.example/#/privacyPolicy");
                bundle.putString("data_title", "用户隐私政策");
                UiSkipUtil.gotoWeb(mContext, bundle);
                break;
            case R.id.tv_login:
                login();
                break;
        }
    }

    private void login() {
        // Checks run in order (account, password, privacy) and the first failure shows its toast
        // and stops, so nothing is sent.
        newAccount = ed_account.getText().toString().trim();
        if (TextUtils.isEmpty(newAccount)) {
            ToastUtils.show(this, R.string.nickname_empty_notice);
            return;
        }
        String password = ed_password.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(this, R.string.password_empty_notice);
            return;
        }
        if (!isAcceptPrivacyPolicy) {
            ToastUtils.show(this, R.string.isAcceptPrivacyPolicy);
            return;
        }
        // Only reached with the flag true, so this always stores agreement and suppresses the
        // startup dialog next time.
        ConfigStore.getInstances().setIsAgreed(isAcceptPrivacyPolicy);
        showWaitLoadingDialog(getString(R.string.login));
        // The loading dialog started above stays open through both the login and the user-info
        // requests.
        loginPresenter.login(newAccount, password);

    }

    @Override
    public void loginView(LoginTokenInfo tokenInfo) {
        // A null response or an empty access token counts as a failure and ends the flow with the
        // dialog closed.
        if (null != tokenInfo && !TextUtils.isEmpty(tokenInfo.getAccess_token())) {
            UserStore.getInstances().setTokenValue(tokenInfo.getAccess_token());
            UserStore.getInstances().setTokenType(tokenInfo.getToken_type());
            UserStore.getInstances().setRefreshTokenValue(tokenInfo.getRefresh_token());
            // The time of receipt is stored next to the server's expires_in value, so the token's
            // age can be measured from this moment.
            long curTime = System.currentTimeMillis();
            UserStore.getInstances().setTokenValueExpiresIn(curTime);
            UserStore.getInstances().setTokenValueExpiresInSecond(tokenInfo.getExpires_in());
            // The dialog is left open here; userInfo() dismisses it when the second request
            // returns.
            userInfoPresenter.queryUserInfo();
        } else {
            dismissDialog();
            ToastUtils.show(this, "登录失败");
        }
    }

    @Override
    public void errorView(String msg, int code, String extra) {
        dismissDialog();
        // An empty message only closes the dialog without a toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(this, msg);
        }
    }


    @Override
    public void updateNameView(String name) {

    }

    @Override
    public void updateHeadPhotoView(String headPath) {

    }

    private void setPushAlias(User userInfo) {
        PushAgent mPushAgent = PushAgent.getInstance(mContext);
        // The push agent is fetched first, but no alias is added without a user id; the alias uses
        // the id with type "app" and the result is only logged.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getId())) return;
        mPushAgent.addAlias(userInfo.getId(), "app", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                Log.i("addAlias", b + " --> " + s);
            }
        });
    }

    @Override
    public void userInfo(User userInfo) {
        dismissDialog();
        // A missing user or id closes the dialog and stops here, leaving the user on this screen
        // without the logged-in flag.
        if (null == userInfo || TextUtils.isEmpty(userInfo.getId())) return;
        setPushAlias(userInfo);
        UserStore.getInstances().setLogin(true);
        ToastUtils.show(this, "登录成功");
        // Same account as last time with a role code already stored: the saved role is kept and
        // the picker is skipped. With an empty old account or a different account, roles are
        // chosen again.
        if (!TextUtils.isEmpty(oldAccount) && !TextUtils.isEmpty(newAccount) && !TextUtils.isEmpty(UserStore.getInstances().getUserRoleCode()) && oldAccount.equals(newAccount)) {
            gotoMainHome();
            finish();
        } else {
            // User data is stored before role handling; with null or empty roles nothing further
            // happens after this.
            UserStore.getInstances().setUserData(userInfo);
            if (userInfo.getRoles() != null && userInfo.getRoles().size() > 0) {
                options1Items.clear();
                ArrayList<User.RolesBean> tempList = new ArrayList<>();
                for (int i = 0; i < userInfo.getRoles().size(); i++) {
                    // Example: roles with platforms "app", "web", "app" leave two entries, so the
                    // picker opens; a single "app" role is applied directly.
                    if ("app".equals(userInfo.getRoles().get(i).getPlatform())) {
                        tempList.add(userInfo.getRoles().get(i));
                    }
                }
                options1Items.addAll(tempList);
                if (options1Items.size() == 1) {
                    User.RolesBean role = (User.RolesBean) tempList.get(0);
                    UserStore.getInstances().setUserRoleCode(role.getCode());
                    UserStore.getInstances().setUserRoleName(role.getName());
                    gotoMainHome();
                } else if (options1Items.isEmpty()) {
                    // All roles belong to other platforms, so only a toast is shown and no role is
                    // saved.
                    ToastUtils.show(this, "没有可用的角色");
                } else {
                    initOptionPicker();
                    pvOptions.show();
                }


            }
        }
    }

    private void initOptionPicker() {
        // Storing the chosen role's code and display text mirrors the single-role branch before
        // going home.
        pvOptions = new OptionsPickerBuilder(LoginActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText();
                // Only the first level is used, because the picker is fed one flat list.
                String code = options1Items.get(options1).getCode();
                UserStore.getInstances().setUserRoleCode(code);
                UserStore.getInstances().setUserRoleName(tx);
                gotoMainHome();
            }
        })
                .setBgColor(getResources().getColor(R.color.color_2B2D3C))
                .setTextColorCenter(Color.WHITE) //设置选中项文字颜色
                .setDividerColor(getResources().getColor(R.color.color_343952))
                .setContentTextSize(18)

                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView iv_cancel = (TextView) v.findViewById(R.id.iv_cancel);
                        // Cancel is hidden, and outside taps are disabled below, so the finish
                        // button is the only way to close the picker.
                        iv_cancel.setVisibility(View.GONE);
                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData reports the current wheel position to
                                // onOptionsSelect, which stores the role and navigates, before the
                                // dialog is dismissed.
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });

                        iv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });


                    }
                })
                .setOutSideCancelable(false)
                .build();
        // The picker's dialog is restyled to span the full width at the bottom with a slide
        // animation and a light dim.
        Dialog mDialog = pvOptions.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvOptions.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        // Data is set after build, from options1Items as filled in userInfo(), so initOptionPicker
        // must run after that list is ready.
        pvOptions.setPicker(options1Items);
    }
}
