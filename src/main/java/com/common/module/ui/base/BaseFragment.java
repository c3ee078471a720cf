/*
 * Provides a base for fragments. It builds a FrameLayout root holding the subclass layout and an
 * optional shared error/loading view, reports visibility from both the view lifecycle and the
 * visibility hint, and wraps EventBus registration and posting. Subclasses pick behaviour by
 * overriding hooks such as getViewLayout, initView, isBindEventBus and isShowCommonErrorView.
 * onCreate must run before onCreateView, which must run before getView, the view-switching methods
 * and visibility reporting. Loading and toast dialogs are cached in fields, shown as child
 * fragments and cleared on dismissal.
 */
package com.common.module.ui.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.common.module.R;
import com.common.module.db.UserStore;
import com.common.module.ui.base.manager.CommonErrorViewHelp;
import com.common.module.ui.dialog.LoadingDialogFragment;
import com.common.module.ui.dialog.ToastDialogFragment;
import com.common.module.ui.dialog.WarningDialogFragment;
import com.common.module.ui.main.MainActivity;
import com.common.module.utils.AppUtils;
import com.common.module.widget.CommonErrorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基础Fragment依赖eventBus
 */
public abstract class BaseFragment extends Fragment implements CommonErrorView.OnReloadClickListener {

    //上下文
    protected Context mContext;
    /**
     * Set once onCreateView has built the root; until then setUserVisibleHint ignores hint
     * changes.
     */
    private boolean mIsPrepared;
    /**
     * True after setUserVisibleHint reported the fragment visible, so onViewCreated does not
     * report it a second time; reset when the hint turns hidden.
     */
    private boolean mIsVisibleLoad;
    /**
     * Stays null when getViewLayout returns 0, while the loading and error show methods require
     * it.
     */
    private View mContentView;
    private ToastDialogFragment mToastDialog;
    /**
     * Never reset in this class, so every onCreateView returns this same tree and initView runs
     * once per instance.
     */
    private FrameLayout mRootView;
    /**
     * Present only when isShowCommonErrorView returned true at view creation; cleared in
     * onDestroy.
     */
    private CommonErrorViewHelp mErrorViewHelp;
    private LoadingDialogFragment mLoadingDialogFragment;

    protected String LOG_TAG = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LOG_TAG = getClass().getSimpleName();
        // Captured once, so mContext is null before onCreate.
        mContext = getContext();
        // The isRegistered check avoids registering the same instance twice; onDestroy unregisters
        // under the same isBindEventBus condition.
        if (isBindEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initBundleData runs only when arguments were set, so overrides never receive null.
        Bundle arguments = getArguments();
        if (null != arguments) {
            initBundleData(arguments);
        }
    }

    /**
     * 处理传递过来的数据
     */
    protected void initBundleData(Bundle bundle) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reusing the root means a re-created view keeps its existing views and initView is not
        // called again.
        if (null == mRootView) {
            mRootView = new FrameLayout(mContext);
            // The error view is added first and the content is then inserted at index 0, so the
            // error view is drawn above the content.
            if (isShowCommonErrorView()) {
                mErrorViewHelp = new CommonErrorViewHelp(mContext);
                mErrorViewHelp.setVisible(false);
                CommonErrorView commonErrorView = mErrorViewHelp.getCommonErrorView();
                commonErrorView.setOnReloadClickListener(this);
                mRootView.addView(commonErrorView);
            }
            // A layout id of 0 skips inflation, leaving only the error view, if any, in the root.
            int contentViewId = getViewLayout();
            if (0 != contentViewId) {
                mContentView = inflater.inflate(contentViewId, mRootView, false);
                mRootView.addView(mContentView, 0);
                initView(mContentView, savedInstanceState);
            }
            // Marked only after initView, so visibility callbacks never run before subclass views
            // are bound.
            mIsPrepared = true;

        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reports visible only if the hint is visible and setUserVisibleHint has not already
        // reported it; reports invisible only if the hint is hidden.
        if (mIsPrepared && getUserVisibleHint() && !mIsVisibleLoad) {
            onFragmentVisibleChange(true);
        } else if (!getUserVisibleHint()) {
            onFragmentVisibleChange(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists the hint is only stored by super; onViewCreated reports it later.
        if (!mIsPrepared) {
            return;
        }

        // Each call is reported, even a repeat of the same value.
        if (getUserVisibleHint()){
            onFragmentVisibleChange(true);
            mIsVisibleLoad = true;
        }else {
            onFragmentVisibleChange(false);
            mIsVisibleLoad = false;
        }
    }


    /**
     * 是否绑定EventBus
     */
    protected boolean isBindEventBus() {
        return false;
    }

    protected boolean isMaintenance(){
        // True only when a stored user exists and its role name contains the fixed role text; a
        // null or empty name yields false.
        if (UserStore.getInstances().getUserValue() != null) {
            String name = UserStore.getInstances().getUserRoleName();
            String code = UserStore.getInstances().getUserRoleCode();
            if (!TextUtils.isEmpty(name)) {
                if (name.contains("运维人员")){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取资源布局文件
     */
    protected abstract int getViewLayout();

    protected abstract void initView(View rootView, Bundle savedInstanceState);

    /**
     * 注册相应事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {

    }

    /**
     * Searches the cached root, covering content and error view; the root is null before
     * onCreateView, so earlier calls throw NullPointerException.
     */
    protected <T extends View> T getView(int viewId) {
        try {
            return mRootView.findViewById(viewId);
        } catch (ClassCastException ex) {
            Log.e("debug", "Could not cast View to concrete class.", ex);
            throw ex;
        }

    }

    /**
     * 发送事件
     */
    protected void postEvent(int messageType) {
        // Each overload wraps its arguments in a BaseEvent on the default bus; fragments of this
        // type receive it in onMessageEvent on the main thread only when isBindEventBus returns
        // true.
        EventBus.getDefault().post(new BaseEvent(messageType));
    }

    protected void postEvent(Object event, int messageType) {
        EventBus.getDefault().post(new BaseEvent(event, messageType));
    }

    protected void postEvent(int messageType, Object... datas) {
        EventBus.getDefault().post(new BaseEvent(messageType, datas));
    }

    protected void postEvent(Object event1, Object event2, int messageType) {
        EventBus.getDefault().post(new BaseEvent(event1, event2, messageType));
    }

    protected void openActivity(Class targetActivity) {
        mContext.startActivity(new Intent(mContext, targetActivity));
    }

    /**
     * 回主页
     */
    protected void gotoMainHome() {
        openActivity(MainActivity.class);
    }

    /**
     * 分享结果回调
     */
    protected void onShareNext(String type) {
    }

    /**
     * Calls the no-argument constructor reflectively; a null class throws RuntimeException, and an
     * instantiation or access failure prints the trace and returns null.
     */
    public static <T> T newInstance(Class<T> cls) {
        if (null == cls) {
            throw new RuntimeException("clazz can not null in new fragment!");
        } else {
            try {
                return cls.newInstance();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isBindEventBus()) {
            EventBus.getDefault().unregister(this);
        }

        // Clearing the helper makes later error or loading view calls throw through
        // checkErrorView.
        if (null != mErrorViewHelp) {
            mErrorViewHelp = null;
        }
        dismissDialog();
    }

    protected void openActivity(Class targetActivity, Bundle bundle) {
        Intent intent = new Intent(mContext, targetActivity);
        if (null != bundle) {
            // Extras travel as one nested Bundle under the key "bundle", so the target must read
            // that key.
            intent.putExtra("bundle", bundle);
        }
        startActivity(intent);
    }

    /**
     * 带回到activity获取数据
     */
    protected void openActivityForResult(Class targetActivity, int requestCode, Bundle bundle) {
        Intent intent = new Intent(mContext, targetActivity);
        if (null != bundle) {
            intent.putExtra("bundle", bundle);
        }
        // The result comes back to this fragment's onActivityResult with requestCode.
        startActivityForResult(intent, requestCode);
    }

    protected boolean isFragmentValid() {
        FragmentActivity activity = getActivity();
        return null != activity && !activity.isFinishing();
    }

    /**
     * 是否需要ErrorView
     */
    protected boolean isShowCommonErrorView() {
        // Read only on the first onCreateView; must return true for the loading and error show
        // methods to work.
        return false;
    }

    public void showNoContentView() {
        showErrorView(R.string.error_no_content, R.mipmap.none_data);
    }

    public void showNoContentView(int stringId, int resId) {
        showErrorView(stringId, resId);
    }

    public void showNoNetView() {
        showErrorView(R.string.error_no_net, R.mipmap.ic_no_net_icon);
    }

    public void showNetErrorView() {
        showErrorView(R.string.error_no_net_error, R.mipmap.ic_no_net_icon);
    }

    public void showLoadingView() {
        // Needs both the error view and a nonzero layout, since mContentView is hidden.
        checkErrorView();
        mErrorViewHelp.showLoadingView();
        mContentView.setVisibility(View.GONE);
    }

    public void showContentView() {
        // Unlike the other show methods this does not require the error view; it only hides it
        // when present.
        mContentView.setVisibility(View.VISIBLE);
        if (null != mErrorViewHelp) {
            mErrorViewHelp.showContentView();
        }
    }

    private void showErrorView(int stringId, int resId) {
        checkErrorView();
        mContentView.setVisibility(View.GONE);
        mErrorViewHelp.showErrorView(stringId, resId);
    }

    /**
     * The exception names the concrete subclass so the needed override is easy to locate.
     */
    private void checkErrorView() {
        if (null == mErrorViewHelp || null == mErrorViewHelp.getCommonErrorView()) {
            throw new RuntimeException("You must rewrite isShowCommonErrorView() method in " + getClass().getName() + " and return true!");
        }
    }

    /**
     * 显示等待Loading
     */
    protected void showWaitLoadingDialog(@Nullable String message) {
        // The dialog is created once and reused, so message applies only on first creation; a new
        // message takes effect after dismissDialog clears the field.
        if (null == mLoadingDialogFragment) {
            mLoadingDialogFragment = LoadingDialogFragment.newInstance(message);
        }
        // A dialog already showing is dismissed before being added again under the same tag.
        if (mLoadingDialogFragment.isAdded()) {
            mLoadingDialogFragment.dismissAllowingStateLoss();
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(mLoadingDialogFragment, "loading_dialog");
        // Allowing state loss lets this commit after the host saved its state, at the cost of the
        // dialog not being restored.
        transaction.commitAllowingStateLoss();
    }


    /**
     * 当前页面可见、不可见时回调方法
     *
     * @param isVisible 可见、不可见
     */
    protected void onFragmentVisibleChange(boolean isVisible) {

    }


    protected void dismissDialog() {
        if (null != mLoadingDialogFragment) {
            // Nulling the field makes the next showWaitLoadingDialog build a new dialog.
            mLoadingDialogFragment.dismissAllowingStateLoss();
            mLoadingDialogFragment = null;
        }
    }

    /**
     * 显示提示弹窗
     */
    protected void showToastDialog(String title) {
        showToastDialog(title, null);
    }


    /**
     * 显示提示弹窗，点击确定后关闭
     */
    protected void showToastDialog(String title, @Nullable String message) {
        // As with the loading dialog, title and message apply only when the cached dialog is
        // created.
        if (null == mToastDialog) {
            mToastDialog = ToastDialogFragment.newInstance(title, message);
        }
        if (mToastDialog.isAdded()) {
            mToastDialog.dismissAllowingStateLoss();
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(mToastDialog, "toast_dialog");
        transaction.commitAllowingStateLoss();
        // Set on every call, replacing any listener from toastDialogSetClickListener; confirming
        // dismisses and clears the cache, so the next call builds a fresh dialog.
        mToastDialog.setOnDialogBtnClickListener(new ToastDialogFragment.OnDialogBtnClickListener() {
            @Override
            public void onConfirmClick() {
                dismissToastDialog();
            }
        });
    }

    /**
     * Has effect only while a toast dialog is cached, and replaces the default dismiss-on-confirm
     * behaviour.
     */
    protected void toastDialogSetClickListener(ToastDialogFragment.OnDialogBtnClickListener listener) {
        if (null != mToastDialog) {
            mToastDialog.setOnDialogBtnClickListener(listener);
        }
    }

    protected void dismissToastDialog() {
        if (null != mToastDialog) {
            mToastDialog.dismissAllowingStateLoss();
            mToastDialog = null;
        }
    }

    /**
     * Attached to the error view's reload button in onCreateView; empty by default.
     */
    @Override
    public void onReload() {

    }

    /**
     * 主要针对请求多个权限(如：相机和存储卡的读写权限)
     */
    public boolean verifyPermissions(int[] grantResults) {

        // Returns false at the first denied result; an empty array yields true.
        try {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return true;
        }
        return true;
    }

    /**
     * Picks a label for three known permissions and keeps the generic label for others. Shows the
     * settings dialog and returns true when a rationale is due or else when the permission is not
     * granted. For example, CALL_PHONE denied with "don't ask again" gives no rationale but fails
     * the grant check, so the dialog shows with the phone-call label.
     */
    public boolean judgmentPermissionIsRefuse(String permission) {
        boolean mResult = false;
        String power = "该";
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            power = "存储空间和相册";
        }
        if (Manifest.permission.CALL_PHONE.equals(permission)) {
            power = "拨打电话";
        }
        if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
            power = "定位";
        }
        //如果用户选择了“不再询问”，则弹出dialog提示用户进入‘设置’页面去打开相应的权限
        final String powerName = power;
        // Needs the fragment attached, since getActivity supplies the activity.
        boolean status = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission);
        if (status) {
            permissionSetDialog(powerName);
            mResult = true;
        } else {
            boolean mIsNoShow = ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED;
            if (mIsNoShow) {
                permissionSetDialog(powerName);
                mResult = true;
            }
        }

        return mResult;
    }

    public void permissionSetDialog(String powerName) {

        // A new dialog is built per call, with the label inserted into the string resource.
        WarningDialogFragment dialogFragment = WarningDialogFragment.newInstance("提示", getString(R.string.permission_granted_and_go_setting_tip,powerName), "关闭", "去设置");
        if (dialogFragment.isAdded()) {
            dialogFragment.dismissAllowingStateLoss();
        }
        // Uses getFragmentManager rather than the child manager, so the dialog is added to the
        // manager holding this fragment.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(dialogFragment, "common_judgement_permission_dialog");
        transaction.commitAllowingStateLoss();
        dialogFragment.setOnDialogBtnClickListener(new WarningDialogFragment.OnDialogBtnClickListener() {
            @Override
            public void onConfirmClick() {
                // Confirm opens the app's system settings page; cancel does nothing here.
                AppUtils.startAppSettings(mContext);
            }

            @Override
            public void onCancelClick() {

            }
        });
    }


}
