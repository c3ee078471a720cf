/*
 * Builds send intents that share an image, text or both, aimed either at one app package or
 * offered through the system chooser. The per-app methods pass a package name and display name to
 * shareByPlatform. shareByPlatform validates the input, checks that the app is installed, copies
 * the image into the device's media store, starts the intent and shows a toast on failure. The
 * multi-image overload and shareMore build their intents directly, and shareByEmail sends text
 * through a mailto intent.
 */
package com.common.module.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.common.module.App;
import com.common.module.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareUtils {
    /**
     * Returns the path unchanged when it names an existing file. An empty path throws
     * NullPointerException, and a missing file throws RuntimeException.
     */
    public static String checkSharePath(String filePath) throws RuntimeException {
        if (TextUtils.isEmpty(filePath)) {
            throw new NullPointerException("filePath is empty!");
        }
        File file = new File(filePath);
        if (!file.exists()) {
            throw new RuntimeException("filePath is not exit!");
        }
        return filePath;
    }

    /**
     * 分享到指定的Platform
     */
    private static boolean shareByPlatform(Context context, String imagePath, String text, String packageName, String className) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        if (TextUtils.isEmpty(imagePath) && TextUtils.isEmpty(text)) {
            return false;
        }
        // An image path for which ImageUtils.getSmallBitmap returns null is dropped, so the share
        // goes on with the text alone.
        if (!TextUtils.isEmpty(imagePath) && ImageUtils.getSmallBitmap(imagePath) == null) {
            imagePath = null;
        }
        // If the target app is not installed, a toast names className and false is returned before
        // any intent is built.
        if (!AppUtils.isAppInstalled(context, packageName)) {
            ToastUtils.show(context, context.getString(R.string.share_platform_no_install_text, className));
            return false;
        }

        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setPackage(packageName);
            Uri u;
            if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
                shareIntent.setType("image/*");
                // insertImage adds a copy of the file to the media store and returns its content
                // URI string, which is attached as the stream.
                u = Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), imagePath, null, null));
                shareIntent.putExtra(Intent.EXTRA_STREAM, u);
            } else if (!TextUtils.isEmpty(text)) {
                // Text is attached as EXTRA_TEXT in both branches; the MIME type names the image
                // when there is one.
                shareIntent.setType("text/plain");
            }
            if (!TextUtils.isEmpty(text)) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            }
            //如果是非Activity的Context，比如说ApplicationContext,那么如果要启动另外一个Activity的话就需要加上FLAG_ACTIVITY_NEW_TASK标识
            if (!Activity.class.isAssignableFrom(context.getClass())) {
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(shareIntent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while building or launching, such as no activity handling the intent, is
            // reported through the application context rather than the caller's.
            ToastUtils.show(App.getApp(), App.getApp().getString(R.string.share_error, className));
        }

        return false;
    }

    public static boolean shareByWhatsapp(Context context, String imagePath, String text) {
        return shareByPlatform(context, imagePath, text, "com.whatsapp", "Whatsapp");
    }

    public static boolean shareByWhatsapp(Context context, String text, List<String> imagePaths) {
        // Unlike the single-image overload, this one requires both the image list and the text;
        // empty paths in the list are skipped.
        if (context == null || ListUtils.isEmpty(imagePaths) || TextUtils.isEmpty(text)) {
            return false;
        }

        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.setPackage("com.whatsapp");
            shareIntent.setType("*/*");

            ArrayList<Uri> imageUris = new ArrayList<Uri>(imagePaths.size());
            for (String imagePath : imagePaths) {
                if (TextUtils.isEmpty(imagePath)) {
                    continue;
                }
                Uri u = Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), imagePath, null, null));
                imageUris.add(u);
            }
            // Every inserted image URI goes into EXTRA_STREAM as one list, which
            // ACTION_SEND_MULTIPLE expects.
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            //如果是非Activity的Context，比如说ApplicationContext,那么如果要启动另外一个Activity的话就需要加上FLAG_ACTIVITY_NEW_TASK标识
            if (!Activity.class.isAssignableFrom(context.getClass())) {
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(shareIntent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(App.getApp(), App.getApp().getString(R.string.share_error, "Whatsapp"));
        }

        return false;
    }

    public static boolean shareByInstagram(Context context, String imagePath) {
        return shareByPlatform(context, imagePath, null, "com.instagram.android", "Instagram");
    }

    /**
     * 创建事务
     *
     * @param type 事务类型
     */
    private static String buildTransaction(final String type) {
        // Appends the current time in milliseconds to the type: "img" at 1000 ms gives "img1000",
        // and a null type gives just "1000".
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 分享到QQ
     */
    public static boolean shareByQQ(Context context, String imagePath, String text) {
        return shareByPlatform(context, imagePath, text, "com.tencent.mobileqq", "QQ");
    }

    /**
     * 新浪分享
     */
    public static boolean shareBySina(Context context, String imagePath, String text) {
        return shareByPlatform(context, imagePath, text, "com.sina.weibo", "微博");
    }

    public static void shareByEmail(Context context, String text) {
        // ACTION_SENDTO with a bare mailto URI offers only apps that handle email and leaves the
        // recipient empty; the subject is fixed, and context must not be null.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "发现个好商品，分享给你");
        emailIntent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(emailIntent);
    }

    public static void shareMore(Context context, String imagePath, String text) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(imagePath) && TextUtils.isEmpty(text)) {
            return;
        }

        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            Uri u;
            if (!TextUtils.isEmpty(imagePath)) {
                shareIntent.setType("image/*");
                u = Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), imagePath, null, null));
                shareIntent.putExtra(Intent.EXTRA_STREAM, u);
            } else if (!TextUtils.isEmpty(text)) {
                shareIntent.setType("text/plain");
            }
            if (!TextUtils.isEmpty(text)) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            }
            //如果是非Activity的Context，比如说ApplicationContext,那么如果要启动另外一个Activity的话就需要加上FLAG_ACTIVITY_NEW_TASK标识
            if (!Activity.class.isAssignableFrom(context.getClass())) {
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // With no target package set, the chooser lets the user pick an app. Failures here are
            // only printed, with no toast and no return value.
            context.startActivity(Intent.createChooser(shareIntent, "分享到"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
