package com.common.module.utils;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.FileIOUtils;

/**
 * 图片压缩与缩略
 */
public class ImageUtils {
    /**
     * Longest sides a picture is scaled down to before compressing or sharing.
     */
    private static final int MAX_WIDTH = 1080;
    private static final int MAX_HEIGHT = 1920;

    private ImageUtils() {
        throw new AssertionError();
    }

    /**
     * Scales src down to at most 1080x1920, then lowers the JPEG quality until the file is at
     * most maxKb kilobytes, and writes it to dst. False when src cannot be decoded or dst not
     * written.
     */
    public static boolean compressPictureSize(String src, String dst, int maxKb) {
        Bitmap bitmap = getSmallBitmap(src);
        if (bitmap == null) {
            return false;
        }
        byte[] bytes = com.blankj.utilcode.util.ImageUtils.compressByQuality(bitmap, maxKb * 1024L, true);
        return FileIOUtils.writeFileFromBytesByStream(dst, bytes);
    }

    /**
     * The picture at path decoded at a reduced size, or null when it cannot be decoded.
     */
    public static Bitmap getSmallBitmap(String path) {
        return com.blankj.utilcode.util.ImageUtils.getBitmap(path, MAX_WIDTH, MAX_HEIGHT);
    }
}
