/*
 * Uploads one image file through the inherited uploadFile helper, forwarding the caller's type
 * value and progress callback. The reply string is passed to uploadPhotoView.
 */
package com.common.module.ui.mine.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.callback.ProgressCallBack;

import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.mine.contact.UploadPhotoContact;

import java.io.File;

public class UploadPhotoPresenter extends BasePresenter<UploadPhotoContact.View> implements UploadPhotoContact.Presenter {
    public UploadPhotoPresenter(UploadPhotoContact.View view) {
        super(view);
    }

    /**
     * 功能描述 上传图片
     */
    @Override
    public void uploadPhoto(File file, Integer type, ProgressCallBack progressCallBack) {

        // progressCallBack is handed to uploadFile unchanged. The HttpCallBack below handles only
        // the reply string, dropping "-1" and passing anything else to the view unparsed.
        uploadFile("device/v1/aliYun/uploadPhoto", file, type, progressCallBack, new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String msg) {
                if (!TextUtils.isEmpty(data)) {
                    if ("-1".equals(data)) {
                        return;
                    }
                }
                if (mView != null)
                    mView.uploadPhotoView(data);
            }
        });

    }
}
