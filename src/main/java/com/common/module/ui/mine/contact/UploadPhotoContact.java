package com.common.module.ui.mine.contact;

import cn.jhworks.rxnet.callback.ProgressCallBack;

import com.common.module.ui.base.BaseView;

import java.io.File;

public class UploadPhotoContact {

    /**
     * Progress is reported through the ProgressCallBack given with each call. The final result
     * reaches the view as a string.
     */
    public interface Presenter {

        /**
         * 文件上传
         * @param file 文件
         * @param type  文件类型：1-用户上传图片，2-告警/故障上传文件
         * @param pcb  进度回调
         */
        void uploadPhoto(File file, Integer type, ProgressCallBack pcb);

    }

    public interface View extends BaseView {

        /**
         * 文件上传回调
         *
         * @param result
         */
        void uploadPhotoView(String result);

    }

}
