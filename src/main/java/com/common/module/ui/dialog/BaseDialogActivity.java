/*
 * Abstract base activity that runs a fixed setup order in onCreate: layout first, then optional
 * bundle data, then views, then optional EventBus registration. onDestroy undoes the EventBus
 * registration and the app-level activity tracking. Subclasses supply the layout id and view
 * setup, and may override bundle handling and the EventBus opt-in. It also manages a cached
 * loading dialog and a toast dialog, each held in a field that is cleared on dismissal, plus a
 * permission-settings prompt that is built fresh on each call. Data passed between these
 * activities travels in an Intent extra keyed "bundle", which openActivityForResult writes and
 * onCreate reads back.
 */
package com.common.module.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;

import com.common.module.App;
import com.common.module.R;
import com.common.module.ui.base.BaseEvent;
import com.common.module.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseDialogActivity extends AppCompatActivity {

    /**
     * Static, so it is shared by every subclass; onCreate sets it to the simple class name of the
     * activity created most recently.
     */
    protected static String LOG_TAG;
    protected Context mContext;

    private LoadingDialogFragment mLoadingDialogFragment;
    private ToastDialogFragment mToastDialog;

    /**
     * 显示加载样式DialogFragment
     *
     * @param message
     */
    protected void showWaitLoadingDialog(String message) {
        // The message is only used when the fragment is first built. A second call with a
        // different message reuses the cached fragment and keeps the old text until dismissDialog
        // clears the field.
        if (mLoadingDialogFragment == null) {
            mLoadingDialogFragment = LoadingDialogFragment.newInstance(message);
        }
        // A fragment that is already added is dismissed before it is added again under the same
        // tag.
        if (mLoadingDialogFragment.isAdded()) {
            mLoadingDialogFragment.dismissAllowingStateLoss();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(mLoadingDialogFragment, "loading_dialog");
        // commitAllowingStateLoss avoids an IllegalStateException when called after
        // onSaveInstanceState, at the price of the transaction possibly not surviving state
        // restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 关闭加载样式DialogFragment
     **/
    protected void dismissDialog() {
        if (mLoadingDialogFragment != null) {
            mLoadingDialogFragment.dismissAllowingStateLoss();
            // Clearing the field makes the next showWaitLoadingDialog build a fresh fragment
            // carrying its new message.
            mLoadingDialogFragment = null;
        }
    }

    /**
     * 显示toastDialog
     */
    protected void showToastDialog(String message) {
        showToastDialog(message, null);
    }

    /**
     * 显示toastDialog
     */
    protected void showToastDialog(String message, String confirmText) {
        // A new dialog is built on every call. One that is still showing is dismissed first.
        if (mToastDialog != null && mToastDialog.isAdded()) {
            mToastDialog.dismissAllowingStateLoss();
        }
        mToastDialog = ToastDialogFragment.newInstance(message, confirmText);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(mToastDialog, "toast_dialog");
        ft.commitAllowingStateLoss();
        // Confirm goes through dismissToastDialog, so the field is cleared and the next call
        // starts from null.
        mToastDialog.setOnDialogBtnClickListener(new ToastDialogFragment.OnDialogBtnClickListener() {
            @Override
            public void onConfirmClick() {
                dismissToastDialog();
            }
        });
    }

    /**
     * 关闭toastDialog
     */
    protected void dismissToastDialog() {
        if (mToastDialog != null) {
            mToastDialog.dismissAllowingStateLoss();
            mToastDialog = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so the App-level activity list is kept in step
        // with this activity's lifecycle.
        App.getApp().addActivity(this);
        mContext = this;
        LOG_TAG = getClass().getSimpleName();
        //设置布局
        setContentView(getViewLayout());
        // Reads the extra that openActivityForResult stores under the same "bundle" key.
        // initBundleData runs before initView, so views can be filled from that data.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            initBundleData(bundle);
        }
        //初始化布局组件View
        initView(savedInstanceState);
        // The isRegistered check avoids EventBus throwing on a second registration of the same
        // subscriber.
        if (isBindEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Returns the view found by id as whatever View subtype the caller assigns it to, so call
     * sites need no explicit cast.
     */
    protected <T extends View> T getView(int id) {
        try {
            return (T) findViewById(id);
        } catch (ClassCastException ex) {
            Log.e("debug", "Could not cast View to concrete class.", ex);
            throw ex;
        }
    }

    protected void postEvent(int code) {
        EventBus.getDefault().post(new BaseEvent(code));
    }

    protected void postEvent(Object data, int code) {
        EventBus.getDefault().post(new BaseEvent(data, code));
    }

    protected void postEvent(Object data1, Object data2, Object data3, Object data4, int code) {
        EventBus.getDefault().post(new BaseEvent(data1, data2, data3, data4, code));
    }

    protected void postEvent(int code, Object... datas) {
        EventBus.getDefault().post(new BaseEvent(code, datas));
    }

    protected void postEvent(Object data1, Object data2, int code) {
        EventBus.getDefault().post(new BaseEvent(data1, data2, code));
    }

    /**
     * The bundle is attached only when non-null, and under the key that onCreate reads, so a
     * target deriving from this class receives it in initBundleData.
     */
    protected void openActivityForResult(Class activityClass, int requestCode, Bundle bundle) {
        Intent intent = new Intent(BaseDialogActivity.this, activityClass);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 设置布局资源文件ID
     *
     * @return 布局资源文件ID
     */
    protected abstract int getViewLayout();

    /**
     * 初始化传递过来的Bundle
     */
    protected void initBundleData(Bundle bundle) {
    }

    /**
     * 初始化布局组件view,注册监听
     */
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * 是否绑定并使用EventBus
     *
     * @return true时为绑定并注册
     */
    protected boolean isBindEventBus() {
        // Defaults to no EventBus use; subclasses that return true are registered in onCreate and
        // unregistered in onDestroy.
        return false;
    }

    /**
     * EventBus事件处理，默认方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent baseEvent) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This must return the same value as it did in onCreate, or the unregister call will not
        // match the earlier register.
        if (isBindEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        App.getApp().removeActivity(this);
    }

    /**
     * Description:   判断权限是否被拒绝，被拒绝时显示权限设置提示框
     */
    public boolean judgmentPermissionIsRefuse(String permission) {
        // True when the user has denied this permission before and the system still allows an
        // explanation. Only then is the settings prompt shown, and the same flag is returned to
        // the caller.
        final boolean isShowPermissionSetDialog = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        if (isShowPermissionSetDialog) {
            permissionSetDialog();
        }
        return isShowPermissionSetDialog;
    }

    /**
     * Description:   显示权限设置提示框
     */
    public void permissionSetDialog() {
        // A new warning dialog is built on every call. Confirm opens the app's system settings
        // page through AppUtils; cancel adds no action here.
        WarningDialogFragment mPermissionDialog = WarningDialogFragment.newInstance("提示", getString(R.string.permission_granted_and_go_setting_tip),
                "关闭", "去设置");
        if (mPermissionDialog.isAdded()) {
            mPermissionDialog.dismissAllowingStateLoss();
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(mPermissionDialog, "common_judgement_permission_dialog");
        ft.commitAllowingStateLoss();
        mPermissionDialog.setOnDialogBtnClickListener(new WarningDialogFragment.OnDialogBtnClickListener() {
            @Override
            public void onConfirmClick() {
                AppUtils.startAppSettings(mContext);
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

}
