/*
 * Gives fragments the same permission flow as the activity base: it owns a PermissionHelper,
 * passes requests to it with this fragment, forwards system results to it, and releases it when
 * the view is destroyed.
 */
package com.common.module.ui.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.module.ui.base.manager.PermissionHelper;

public abstract class BasePermissionFragment extends BaseFragment implements PermissionHelper.OnRequestPermissionCallBack {

    private PermissionHelper mPermissionHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Built before super.onCreate so it exists while BaseFragment's onCreate and
        // initBundleData run.
        mPermissionHelper = new PermissionHelper(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * The helper is created in onCreate and is created again here when onDestroyView has released
     * it.
     */
    protected boolean requestPermission(int code, String... permissions) {
        if (mPermissionHelper == null) {
            mPermissionHelper = new PermissionHelper(this);
        }
        return mPermissionHelper.requestPermissions(this, code, permissions);
    }

    @Override
    public void requestPermissionSuccess(int requestCode, String... permissions) {

    }

    @Override
    public void requestPermissionFail(int requestCode, String... permissions) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results arriving after onDestroyView released the helper are ignored here.
        if (mPermissionHelper != null) {
            mPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroyView() {
        // Released with the view rather than in onDestroy, so a fragment whose view is re-created
        // gets a new helper on its next request.
        if (mPermissionHelper != null) {
            mPermissionHelper.removeCallback();
            mPermissionHelper = null;
        }
        super.onDestroyView();
    }
}
