/*
 * Compresses a batch of local images into temp files, uploads each one through the inherited
 * uploadFile call, and reports one combined result to the view. upload resets the shared result
 * list and counter, then walks the paths: missing files, failed compressions and temp-file errors
 * are counted as done at once, while each started upload counts itself from its success callback.
 * Success with the collected server results is reported when the count equals the number of paths,
 * and failure is reported on an error, a "-1" result or an empty result. Each upload's temp file
 * is removed through deleteTempFile once the server answers.
 */
package com.common.module.ui.base.presenter;

import android.text.TextUtils;
import android.util.Log;

import cn.jhworks.rxnet.callback.ProgressCallBack;
import cn.jhworks.rxnet.utils.LogUtils;

import com.common.module.App;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.base.contact.ImageUploadContact;
import com.common.module.utils.FileUtils;
import com.common.module.utils.ImageUtils;
import com.common.module.utils.ListUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     @desc  : 上传图片
 * </pre>
 */
public class ImageUploadPresenter extends BasePresenter<ImageUploadContact.View> implements ImageUploadContact.Presenter {

    /**
     * The same list object is handed to the view on success and is cleared at the start of the
     * next batch.
     */
    private List<String> mImageUploadList; //上传图片完成后保存路径列表
    /**
     * Written both by the loop below and by the upload callbacks, and compared against the batch
     * size in both places.
     */
    private int uploadSize; // 已完成上传的图片数量

    public ImageUploadPresenter(ImageUploadContact.View mView) {
        super(mView);
    }

    /**
     * Compresses each existing file into its own temp file and uploads it. Success is reported
     * once uploadSize, the count of uploaded or skipped paths, reaches the number of paths given.
     * Any upload error reports failure at once.
     */
    @Override
    public void upload(List<String> uploadList,Integer imageType) {
        // A null or empty list returns without any view callback.
        if (ListUtils.isEmpty(uploadList)) {
            return;
        }
        if (mImageUploadList == null) {
            mImageUploadList = new ArrayList<>();
        } else {
            mImageUploadList.clear();
        }
        this.uploadSize = 0;
        // Captured once so the callbacks compare against the batch size at the time the batch
        // started.
        final int size = uploadList.size();
        for (final String filePath : uploadList) {
            File uploadFile = new File(filePath);

            // A path with no file behind it is counted as done and adds nothing to the result
            // list.
            if (uploadFile.exists()) {
                try {
                    final File tmpFile = FileUtils.createUploadTmpFile(App.getApp());
                    boolean compressSucceed;
                    // An imageType of 1 passes 100 to the compressor, and any other type passes
                    // 500.
                    if (imageType != 1)
                        compressSucceed = ImageUtils.compressPictureSize(filePath, tmpFile.getAbsolutePath(),500);
                    else
                        compressSucceed = ImageUtils.compressPictureSize(filePath, tmpFile.getAbsolutePath(),100);
                    Log.e("File==>前",uploadFile.length()+" 后"+tmpFile.length());
                    if (compressSucceed) {
                        // imageType is forwarded with the compressed temp file, not the original
                        // path.
                        uploadFile("device/v1/aliYun/uploadPhoto", tmpFile,imageType, new ProgressCallBack() {
                            @Override
                            public void onProgress(long progress, long total, boolean done) {
                                long l = progress * 100 / total;
                            }
                        }, new HttpCallBack() {
                            @Override
                            protected void onSuccess(String resultData, String message) {
                                deleteTempFile(tmpFile);
                                // A "-1" result reports failure and leaves uploadSize unchanged,
                                // so the batch cannot reach success afterwards.
                                if(!TextUtils.isEmpty(resultData) && "-1".equals(resultData)){

                                    if (mView != null) {
                                        mView.uploadsResultView(false, null, null,imageType);
                                    }
                                }else{
                                    LogUtils.i("resultData=%s", resultData);
                                    //上传图片成功回调
                                    if (mView != null) {
                                        // An empty result is reported as failure, and the method
                                        // returns before the count changes.
                                        if(TextUtils.isEmpty(resultData)){
                                            mView.uploadsResultView(false, null, null,imageType);
                                            return;
                                        }
                                    }

                                    deleteTempFile(tmpFile);
                                    uploadSize += 1;
                                    // When the view is gone, an empty result is still counted but
                                    // not added, so the list can be shorter than uploadSize.
                                    if(!TextUtils.isEmpty(resultData))
                                        mImageUploadList.add(resultData);

                                    // size is fixed when the batch starts, so only the last
                                    // success reports the full list; a batch with a failed upload
                                    // reports that failure alone.
                                    if (uploadSize == size) {

                                        if (mView != null) {
                                            mView.uploadsResultView(true, mImageUploadList, null,imageType);
                                        }
                                    }
                                }
                            }

                            @Override
                            protected void onError(Exception exception, String errMsg) {
                                super.onError(exception, errMsg);
                                exception.printStackTrace();
                                //上传图片失败回调
                                deleteTempFile(tmpFile);
                                if (mView != null) {
                                    mView.uploadsResultView(false, null, null,imageType);
                                }
                            }
                        });
                    } else {
                        // A failed compression is counted as done without an upload.
                        uploadSize += 1;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A temp-file error is counted like a skipped path.
                    uploadSize += 1;
                }
            } else {
                uploadSize += 1;
            }
        }
        // Covers batches where nothing reached the server, e.g. three missing paths give
        // uploadSize 3 equal to size 3, so success is reported with an empty list.
        if (uploadSize == size && mView != null) {
            mView.uploadsResultView(true, mImageUploadList, null,imageType);
        }
    }


    /**
     * 删除本地压缩临时文件
     */
    private void deleteTempFile(File tempFile) {
        // The boolean returned by delete is ignored.
        if (tempFile.exists()) {
            tempFile.delete();
        }
    }
}
