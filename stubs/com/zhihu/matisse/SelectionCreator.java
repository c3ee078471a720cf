package com.zhihu.matisse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Working replacement of Matisse's SelectionCreator, written for this app's calls: collects a
 * selection's settings and starts the system image picker (ACTION_GET_CONTENT) for a result.
 * The theme, countable, maxOriginalSize and imageEngine settings belong to a picker screen of its
 * own; the system picker draws its own screen, so they are taken and not used.
 */
public final class SelectionCreator {

    /**
     * The selection last started; Matisse reads its filters and limits when the result comes.
     */
    static SelectionCreator lastRequest;

    private Activity activity;
    private final Set<MimeType> mimeTypes;
    final Context context;
    final List<Filter> filters = new ArrayList<>();
    int maxSelectable = 1;
    boolean originalEnable;

    SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
        this.activity = activity;
        this.mimeTypes = mimeTypes;
        this.context = activity.getApplicationContext();
    }

    public SelectionCreator theme(int themeId) {
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        filters.add(filter);
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator originalEnable(boolean enable) {
        this.originalEnable = enable;
        return this;
    }

    public SelectionCreator maxOriginalSize(int size) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    /**
     * Opens the system picker; the activity gets the result in onActivityResult under
     * requestCode.
     */
    public void forResult(int requestCode) {
        String[] types = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType type : mimeTypes) {
            types[i++] = type.getMimeTypeName();
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        lastRequest = this;
        activity.startActivityForResult(intent, requestCode);
        // Kept as lastRequest until the next selection, so it lets go of the activity.
        activity = null;
    }
}
