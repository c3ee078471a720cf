package com.common.module.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 拍照：打开系统相机，读取并保存拍得的图片
 */
public class CamraUtils {
    /**
     * Request code of the camera; callers handle the photo in onActivityResult under this code.
     */
    private static final int REQUEST_CODE_CAMERA = 1;

    private CamraUtils() {
        throw new AssertionError();
    }

    /**
     * Opens the camera, which writes the photo to fileName in the app's picture folder. The
     * returned Uri is where to read the photo from once the result comes back. The Uri comes
     * from utilcode's UtilsFileProvider, which the manifest must declare with the authority
     * "&lt;package&gt;.utilcode.fileprovider".
     */
    public static Uri takePic(Activity activity, String fileName) {
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".utilcode.fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
        return uri;
    }

    /**
     * null when the Uri cannot be opened or decoded.
     */
    public static Bitmap getBitmap(Activity activity, Uri uri) {
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Saves as JPEG, creating the parent folders.
     */
    public static void saveBitmapFile(Bitmap bitmap, String path) {
        com.blankj.utilcode.util.ImageUtils.save(bitmap, path, Bitmap.CompressFormat.JPEG);
    }
}
