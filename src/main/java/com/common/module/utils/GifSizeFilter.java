/*
 * Applies only to GIFs. It opens the Uri twice: first for the bounds, then to count bytes. It
 * returns true when the GIF is at least minWidth by minHeight and no more than maxSizeInBytes.
 */
package com.common.module.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumSet;
import java.util.Set;

/**
 * Matisse filter for GIFs: drops one narrower than minWidth, lower than minHeight or larger than
 * maxSize bytes. A GIF that cannot be read is kept.
 */
public class GifSizeFilter extends Filter {

    private final int mMinWidth;
    private final int mMinHeight;
    private final int mMaxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxSize = maxSizeInBytes;
    }

    @Override
    protected Set<MimeType> constraintTypes() {
        return EnumSet.of(MimeType.GIF);
    }

    @Override
    public boolean filter(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the width and height, with no pixel memory allocated.
        options.inJustDecodeBounds = true;
        long size = 0;
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            return true;
        }
        // Opens a new stream because the bounds decode has already consumed the first one.
        try (InputStream in = resolver.openInputStream(uri)) {
            byte[] buffer = new byte[8192];
            int n;
            // Stops once the count passes mMaxSize. With a maximum of 1000, the first 8192-byte
            // read gives 8192 and reading ends there. A null stream leaves the size at 0.
            while (in != null && size <= mMaxSize && (n = in.read(buffer)) != -1) {
                size += n;
            }
        } catch (IOException | RuntimeException e) {
            return true;
        }
        return options.outWidth >= mMinWidth && options.outHeight >= mMinHeight && size <= mMaxSize;
    }
}
