package com.common.module.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide 图片加载
 */
public class GlideUtils {

    private GlideUtils() {
        throw new AssertionError();
    }

    public static void load(ImageView imageView, int resId) {
        Glide.with(imageView).load(resId).into(imageView);
    }

    public static void load(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * placeholder is shown while loading and when the load fails.
     */
    public static void load(ImageView imageView, String url, int placeholder) {
        Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * original true loads the image at its own size instead of the view's (for zooming).
     */
    public static void load(ImageView imageView, String url, boolean original, RequestListener<Drawable> listener) {
        RequestBuilder<Drawable> builder = Glide.with(imageView).load(url).listener(listener);
        if (original) {
            builder = builder.override(Target.SIZE_ORIGINAL);
        }
        builder.into(imageView);
    }

    public static void loadGif(ImageView imageView, int resId) {
        Glide.with(imageView).asGif().load(resId).into(imageView);
    }

    /**
     * radius is in dp.
     */
    public static void loadWithCorners(ImageView imageView, String url, int radius) {
        int px = ScreenUtils.dpToPxInt(imageView.getContext(), radius);
        Glide.with(imageView).load(url).transform(new CenterCrop(), new RoundedCorners(px)).into(imageView);
    }

    /**
     * Skips the memory and disk caches, so a file changed under the same path shows anew.
     */
    public static void loadWithNoCache(ImageView imageView, String url) {
        Glide.with(imageView).load(url).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }
}
