package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.zhihu.matisse.filter.Filter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Working replacement of Matisse, written for this app's calls. A selection opens the system
 * image picker for a result; obtainResult reads the picked uris back, drops those the
 * selection's filters refuse and keeps at most maxSelectable of them. obtainPathResult gives file
 * paths, copying a picked file into the cache directory when the provider has no readable path.
 */
public final class Matisse {

    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(activity, mimeTypes);
    }

    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        SelectionCreator request = SelectionCreator.lastRequest;
        if (request == null) {
            return uris;
        }
        List<Uri> kept = new ArrayList<>();
        for (Uri uri : uris) {
            if (kept.size() < request.maxSelectable && passes(request, uri)) {
                kept.add(uri);
            }
        }
        return kept;
    }

    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        List<Uri> uris = obtainResult(data);
        Context context = SelectionCreator.lastRequest == null ? null : SelectionCreator.lastRequest.context;
        for (int i = 0; i < uris.size(); i++) {
            Uri uri = uris.get(i);
            String path = ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || context == null
                    ? uri.getPath() : contentPath(context, uri, i);
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }

    /**
     * The system picker always hands over the original files, so this is the originalEnable
     * given to the last selection.
     */
    public static boolean obtainOriginalState(Intent data) {
        return SelectionCreator.lastRequest != null && SelectionCreator.lastRequest.originalEnable;
    }

    private static boolean passes(SelectionCreator request, Uri uri) {
        String mimeType = mimeTypeOf(request.context, uri);
        for (Filter filter : request.filters) {
            if (filter.needFiltering(mimeType) && !filter.filter(request.context, uri)) {
                return false;
            }
        }
        return true;
    }

    private static String mimeTypeOf(Context context, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return context.getContentResolver().getType(uri);
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }

    /**
     * The media store's file path of the uri when it is readable, else a copy in the cache
     * directory; null when the uri cannot be read.
     */
    private static String contentPath(Context context, Uri uri, int index) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            // The provider has no DATA column; the file is copied below.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeTypeOf(context, uri));
        File dir = new File(context.getCacheDir(), "matisse");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + index + (extension == null ? "" : "." + extension));
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing left to do
            }
        }
    }
}
