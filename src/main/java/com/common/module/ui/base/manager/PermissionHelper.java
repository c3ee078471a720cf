package com.common.module.ui.base.manager;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission requests. The owner forwards onRequestPermissionsResult here and hears the
 * outcome through OnRequestPermissionCallBack.
 */
public class PermissionHelper {

    private OnRequestPermissionCallBack mCallBack;

    public PermissionHelper(OnRequestPermissionCallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * @return true when every permission is already granted: the caller goes on at once and no
     * callback follows. Otherwise the system asks, false is returned and the answer arrives
     * through the callback.
     */
    public boolean requestPermissions(Activity activity, int requestCode, String... permissions) {
        if (isGranted(activity, permissions)) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
        return false;
    }

    /**
     * Same as the Activity form. The answer comes back to the fragment's onRequestPermissionsResult.
     */
    public boolean requestPermissions(Fragment fragment, int requestCode, String... permissions) {
        if (isGranted(fragment.requireContext(), permissions)) {
            return true;
        }
        fragment.requestPermissions(permissions, requestCode);
        return false;
    }

    private boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reports success when every permission was granted, otherwise failure with the denied ones.
     * An empty result (the request was interrupted) counts as a failure.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mCallBack == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty() && grantResults.length > 0) {
            mCallBack.requestPermissionSuccess(requestCode, permissions);
        } else {
            mCallBack.requestPermissionFail(requestCode, denied.toArray(new String[0]));
        }
    }

    public void removeCallback() {
        mCallBack = null;
    }

    public interface OnRequestPermissionCallBack {
        void requestPermissionSuccess(int requestCode, String... permissions);

        void requestPermissionFail(int requestCode, String... permissions);
    }
}
