/*
 * Makes upload temp files in the app's internal cache directory.
 */
package com.common.module.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * 文件与缓存目录
 */
public class FileUtils {

    private FileUtils() {
        throw new AssertionError();
    }

    /**
     * 新建一个上传用的临时图片文件（在缓存目录）
     */
    public static File createUploadTmpFile(Context context) throws IOException {
        // createTempFile creates an empty file whose random digits sit between the prefix and
        // suffix, e.g. "upload_123456.jpg", so repeated calls never collide.
        return File.createTempFile("upload_", ".jpg", getCacheDirectory(context));
    }

    public static File getCacheDirectory(Context context) {
        return context.getCacheDir();
    }
}
