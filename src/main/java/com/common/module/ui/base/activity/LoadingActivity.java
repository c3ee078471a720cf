package com.common.module.ui.base.activity;

import androidx.fragment.app.FragmentTransaction;

import com.common.module.ui.base.BaseActivity;
import com.common.module.ui.dialog.LoadingDialogFragment;
import com.common.module.ui.dialog.ToastDialogFragment;

/**
 * BaseActivity with the loading and toast dialogs, shown as DialogFragments in the same way as
 * BaseDialogActivity and BaseFragment.
 */
public abstract class LoadingActivity extends BaseActivity {

    private LoadingDialogFragment mLoadingDialogFragment;
    private ToastDialogFragment mToastDialog;

    /**
     * 显示加载样式DialogFragment
     */
    protected void showWaitLoadingDialog(String message) {
        // One loading fragment is kept until dismissDialog() clears it, so a second call keeps the
        // first message.
        if (mLoadingDialogFragment == null) {
            mLoadingDialogFragment = LoadingDialogFragment.newInstance(message);
        }
        if (mLoadingDialogFragment.isAdded()) {
            mLoadingDialogFragment.dismissAllowingStateLoss();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(mLoadingDialogFragment, "loading_dialog");
        transaction.commitAllowingStateLoss();
    }

    /**
     * 关闭加载样式DialogFragment
     */
    protected void dismissDialog() {
        if (mLoadingDialogFragment != null) {
            mLoadingDialogFragment.dismissAllowingStateLoss();
            mLoadingDialogFragment = null;
        }
    }

    /**
     * 显示toastDialog
     */
    protected void showToastDialog(String message) {
        if (mToastDialog != null && mToastDialog.isAdded()) {
            mToastDialog.dismissAllowingStateLoss();
        }
        mToastDialog = ToastDialogFragment.newInstance(message);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(mToastDialog, "toast_dialog");
        transaction.commitAllowingStateLoss();
        // The dialog dismisses itself on confirm. Clearing the field makes the next call build a new
        // dialog with its own message.
        mToastDialog.setOnDialogBtnClickListener(new ToastDialogFragment.OnDialogBtnClickListener() {
            @Override
            public void onConfirmClick() {
                mToastDialog = null;
            }
        });
    }
}
