package com.zhihu.matisse.filter;

import android.content.Context;
import android.net.Uri;

import com.zhihu.matisse.MimeType;

import java.util.Set;

/**
 * Working replacement of Matisse's Filter, written for this app's calls: a rule that may drop a
 * picked file of the types it constrains.
 */
public abstract class Filter {

    public static final int K = 1024;

    /**
     * The types this filter looks at; files of other types always pass.
     */
    protected abstract Set<MimeType> constraintTypes();

    /**
     * Returns true to keep the file, false to drop it.
     */
    public abstract boolean filter(Context context, Uri uri);

    public boolean needFiltering(String mimeType) {
        for (MimeType type : constraintTypes()) {
            if (type.getMimeTypeName().equals(mimeType)) {
                return true;
            }
        }
        return false;
    }
}
