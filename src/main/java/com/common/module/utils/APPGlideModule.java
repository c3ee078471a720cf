/*
 * Configures Glide for the app: a 20 MB in-memory LRU cache and a 100 MB disk cache in the app's
 * internal cache directory, with manifest module scanning turned off.
 */
package com.common.module.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;
import com.common.module.App;

/**
 * @des Glide
 */
public class APPGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {

    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        FileUtils.getCacheDirectory(App.getApp()).getAbsolutePath();

        // 定义缓存大小  20M
        builder.setMemoryCache(new LruResourceCache(20 * 1024 * 1024));

        // 自定义缓存路径 100M
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 100 * 1024 * 1024));
        super.applyOptions(context, builder);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false tells Glide not to scan AndroidManifest.xml for extra modules, so only
        // this annotated module applies options.
        return false;
    }
}
