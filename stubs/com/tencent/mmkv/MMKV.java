package com.tencent.mmkv;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Working replacement of MMKV, written for this app: a key-value store kept as a properties file
 * in the app's files dir (files/mmkv/mmkv.default). Parcelables are stored as their Parcel bytes
 * in base64.
 */
public class MMKV {
    private static File sRootDir;
    private static MMKV sDefault;

    private final File mFile;
    private final Properties mValues = new Properties();

    private MMKV(File file) {
        mFile = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                mValues.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void initialize(Context context) {
        sRootDir = new File(context.getFilesDir(), "mmkv");
        sRootDir.mkdirs();
        sDefault = null;
    }

    public static synchronized MMKV defaultMMKV() {
        if (sRootDir == null) {
            throw new IllegalStateException("MMKV.initialize(context) was not called");
        }
        if (sDefault == null) {
            sDefault = new MMKV(new File(sRootDir, "mmkv.default"));
        }
        return sDefault;
    }

    /**
     * Stores value under key and writes the file; returns false when the file cannot be written.
     */
    public synchronized boolean encode(String key, Parcelable value) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            mValues.setProperty(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP));
        } finally {
            parcel.recycle();
        }
        try (OutputStream out = new FileOutputStream(mFile)) {
            mValues.store(out, null);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the value stored under key, rebuilt by the class's CREATOR, or null when there is
     * none.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        String stored = mValues.getProperty(key);
        if (stored == null) {
            return null;
        }
        byte[] bytes = Base64.decode(stored, Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(tClass + " has no public CREATOR", e);
        } finally {
            parcel.recycle();
        }
    }
}
