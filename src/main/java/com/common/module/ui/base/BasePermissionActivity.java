/*
 * Adds runtime permission requests to the loading activity by delegating to a PermissionHelper.
 * requestPermission hands this activity to the helper, system results are forwarded to it, and the
 * success and fail hooks are left empty for subclasses.
 */
package com.common.module.ui.base;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.common.module.ui.base.activity.LoadingActivity;
import com.common.module.ui.base.manager.PermissionHelper;

public abstract class BasePermissionActivity extends LoadingActivity implements PermissionHelper.OnRequestPermissionCallBack {
	private PermissionHelper mPermissionHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Created before super.onCreate so it already exists for anything the parent onCreate
		// triggers.
		mPermissionHelper = new PermissionHelper(this);
		super.onCreate(savedInstanceState);
	}

	protected boolean requestPermission(int code, String... permissions) {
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
		if (mPermissionHelper != null) {
			mPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mPermissionHelper != null) {
			mPermissionHelper.removeCallback();
			// After release, late results are dropped by the null check in
			// onRequestPermissionsResult.
			mPermissionHelper = null;
		}
	}
}
