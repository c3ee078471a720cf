/*
 * Checks the server for a newer app build and, if one is found, opens an update dialog screen.
 * checkUpdate asks the presenter for version data with the platform "Android" and the argument 1.
 * The presenter holds this helper as its view, and a result that reaches onUpdateApkDataView is
 * compared by checkUpdateInfo with the installed versionCode. errorView is empty, so a failed
 * check shows nothing.
 */
package com.common.module.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.common.module.bean.VersionVO;
import com.common.module.ui.base.contact.UpdateContact;
import com.common.module.ui.base.presenter.UpdatePresenter;
import com.common.module.ui.dialog.activity.UpdateApkDialogActivity;
import com.google.gson.Gson;

/**
 * 实现更新
 */
public class UpdateHelper implements UpdateContact.View {

    private Context mContext;
    /**
     * This is built at field initialization, before the constructor stores mContext.
     */
    private UpdatePresenter updatePresenter = new UpdatePresenter(this);


    public UpdateHelper(Context context) {
        this.mContext = context;
    }

    /**
     * 检查更新
     */
    public void checkUpdate() {
        updatePresenter.updateApk("Android",1);
    }

    @Override
    public void onUpdateApkDataView(VersionVO bean) {
        Log.e("UpdateHelper","获取最新版本信息成功:"+new Gson().toJson(bean));
        if(bean!=null) {
            checkUpdateInfo(bean);
        }
    }

    @Override
    public void errorView(String errorType, int errorCode, String errorDesc) {

    }


    /**
     * 判断是否需要更新
     */
    public void checkUpdateInfo(VersionVO bean) {
        if(bean==null)return;
        try {
            // Example: a server versionCode of 12 against an installed 11 opens the dialog; 11 or
            // lower does nothing.
            if (bean.getVersionCode() > getCode(mContext).versionCode) {
                showUpdataDialog(mContext, bean);
            }
        }catch (Exception e){
            // Any exception in the comparison, including a null PackageInfo from getCode, still
            // opens the dialog.
            showUpdataDialog(mContext, bean);
        }
    }

    /**
     * 显示更新弹框
     *
     * @param context
     */
    public void showUpdataDialog(Context context, VersionVO bean) {
        UpdateApkDialogActivity.start(context, bean);
    }


    /**
     * 获取版本号
     *
     * @return
     */
    public PackageInfo getCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Null when the package lookup fails.
        return packageInfo;
    }

}
