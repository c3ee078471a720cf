/*
 * Asks the server for the latest app version and hands the parsed VersionVO to the view.
 */
package com.common.module.ui.base.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;

import com.common.module.bean.VersionVO;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.base.contact.UpdateContact;

/**
 * <pre>
 *     @desc  : 程序升级
 * </pre>
 */
public class UpdatePresenter extends BasePresenter<UpdateContact.View> implements UpdateContact.Presenter {

    public UpdatePresenter(UpdateContact.View mView) {
        super(mView);
    }

    @Override
    public void updateApk(String fstatus,Integer type) {
        setFinishRelease(false);
        // Posts with caching off, sending fstatus as "id" and type as "fType".
        doPost(RxNet.doPost("device/v1/version/getLatestVersion")
                .cacheMode("NOCache")
                .params("id", fstatus)
                .params("fType",type), new HttpCallBack() {
            @Override
            protected void onSuccess(String resultData, String message) {
                // A "-1" result ends the call quietly, so the view is not notified, while any
                // other result is parsed with Gson.
                if (!TextUtils.isEmpty(resultData) && "-1".equals(resultData)) {
                    return;
                }
                //更新接口成功回调
                VersionVO versionVO = mGson.fromJson(resultData, VersionVO.class);
                if (mView != null) {
                    mView.onUpdateApkDataView(versionVO);
                }
            }
        });
    }
}
