/*
 * Shows an app-update prompt built from a VersionVO: a version title, release notes and, unless
 * the update is forced, a close button. Tapping update starts a download service with the file URL
 * and switches the dialog to a progress bar. The dialog then follows bus events: 24 for progress,
 * 25 for completion with a file path (empty meaning failure) and 26 for failure. On API 26 and
 * above, installing may first need the unknown-sources permission screen, and the flow resumes in
 * onActivityResult. Back is ignored while a download runs or when the update is forced.
 */
package com.common.module.ui.dialog.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.common.module.R;
import com.common.module.bean.VersionVO;
import com.common.module.ui.base.BaseEvent;
import com.common.module.ui.dialog.BaseDialogActivity;
import com.common.module.utils.PackageUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.widget.DownloadProgressView;

/**
 * 版本更新Dialog
 */
public class UpdateApkDialogActivity extends BaseDialogActivity implements View.OnClickListener {
    private DownloadProgressView mProgressBar;
    private TextView tvTitle,tvContent;
    private ImageView ivUpdateBtn,ivCloseBtn;
    /**
     * Request code that matches the permission settings screen's result in onActivityResult.
     */
    private int INSTALL_PACKAGES_REQUESTCODE = 100; // android 8.0 未知来源安装权限请求码
    private VersionVO mVersionVo;
    /**
     * True when the server marks the version with forceUpdate == 1. It keeps the close button
     * hidden and blocks back.
     */
    private boolean isForceUpdate = false;
    /**
     * Set when the download service starts and cleared on failure; it blocks back while true.
     */
    private boolean isUpdating = false;
    private String apkFilePath;

    /**
     * Passes the VersionVO as a Serializable under "DATA" inside the "bundle" extra.
     */
    public static void start(Context context, VersionVO versionVO) {
        Intent intent = new Intent(context, UpdateApkDialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA", versionVO);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        if (bundle != null) {
            mVersionVo = (VersionVO) bundle.getSerializable("DATA");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle = findViewById(R.id.tv_content_title);
        tvContent = findViewById(R.id.tv_content);
        ivUpdateBtn = findViewById(R.id.iv_update_btn);
        ivCloseBtn = findViewById(R.id.iv_close_btn);
        // Close stays hidden until the version data shows the update is optional.
        ivCloseBtn.setVisibility(View.GONE);
        mProgressBar = findViewById(R.id.progress_view);
        mProgressBar.setMax(100);
        ivUpdateBtn.setOnClickListener(this);
        ivCloseBtn.setOnClickListener(this);

        if (mVersionVo != null) {
            tvTitle.setText("发现新版本 v" + mVersionVo.getVersion());
            tvContent.setText(mVersionVo.getDesc());
            if (mVersionVo.getForceUpdate() == 1) {
                isForceUpdate = true;
                ivCloseBtn.setVisibility(View.GONE);
            } else{
                ivCloseBtn.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close_btn:
                finish();
                break;
            case R.id.iv_update_btn:
                // Without version data there is no URL to download, so the tap is ignored.
                if (mVersionVo == null) return;
                Intent intent = new Intent();
                intent.setAction("com.powerclouduser.service.UPDATE_SERVICE");
                // setPackage keeps this implicit service intent inside this app.
                intent.setPackage(getPackageName());
                intent.putExtra("apkname", getResources().getString(R.string.app_name));
                intent.putExtra("apkpath", mVersionVo.getFileUrl());
                intent.putExtra("apkversion", mVersionVo.getVersion());
                startService(intent);
                // Hiding both buttons stops a second download and stops the user closing
                // mid-download.
                ivCloseBtn.setVisibility(View.INVISIBLE);
                ivUpdateBtn.setVisibility(View.INVISIBLE);
                mProgressBar.setVisibility(View.VISIBLE);
                isUpdating = true;
                break;

        }
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (event != null && 24 == event.eventCode) {
            int progress = (Integer) event.data;
            setBarProgress(progress);
        } else if (event != null && 25 == event.eventCode) {
            // Fills the bar before checking the path, so a failed result resets the views right
            // after showing 100.
            setBarProgress(100);
            apkFilePath = (String) event.data;
            if (TextUtils.isEmpty(apkFilePath)) {
                ivUpdateBtn.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.INVISIBLE);
                // On failure, close reappears only for optional updates.
                ivCloseBtn.setVisibility(isForceUpdate ? View.GONE : View.VISIBLE);
                isUpdating = false;
                ToastUtils.show(UpdateApkDialogActivity.this, getResources().getString(R.string.apk_download_fail));
            } else {
                checkIsAndroidO(apkFilePath);
            }
        } else if (event != null && 26 == event.eventCode) {
            ToastUtils.show(UpdateApkDialogActivity.this, getResources().getString(R.string.apk_download_fail));
            isUpdating = false;
            ivUpdateBtn.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.INVISIBLE);
            if (mVersionVo != null) {
                if (mVersionVo.getForceUpdate() == 1) {
                    ivCloseBtn.setVisibility(View.GONE);
                } else{
                    ivCloseBtn.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void setBarProgress(int barProgress) {
        if (mProgressBar != null)
            mProgressBar.setProgress(barProgress);
    }

    /**
     * 判断是否是8.0,8.0需要处理未知应用来源权限问题,否则直接安装
     */
    private void checkIsAndroidO(String apkFilePath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isHasInstallPermissionWithO(this)) {
                PackageUtils.installNormal(this, apkFilePath);
                finish();
            } else {
                // Does not finish here; the install resumes in onActivityResult when the user
                // returns.
                startInstallPermissionSettingActivity(this);
            }
        } else {
            PackageUtils.installNormal(this, apkFilePath);
            finish();
        }
    }

    /**
     * 8.0检查 安装应用的权限
     */
    private boolean isHasInstallPermissionWithO(Context context) {
        // A null context counts as no permission.
        if (context == null) {
            return false;
        }
        return context.getPackageManager().canRequestPackageInstalls();
    }

    /**
     * 8.0 开启安装未知来源权限
     */
    private void startInstallPermissionSettingActivity(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        ((Activity) context).startActivityForResult(intent, INSTALL_PACKAGES_REQUESTCODE);//此为设置完成后返回到获取界面
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INSTALL_PACKAGES_REQUESTCODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (!TextUtils.isEmpty(apkFilePath)) {
                    PackageUtils.installNormal(this, apkFilePath);
                    finish();
                } else {
                    finish();
                }
            }

        }
    }

    @Override
    public void onBackPressed() {
        if (isUpdating) return;
        if (!isForceUpdate) {
            super.onBackPressed();
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.update_apk_dialog;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }
}
