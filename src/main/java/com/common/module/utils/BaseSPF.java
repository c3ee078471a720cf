package com.common.module.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.common.module.App;

/**
 * SharedPreferences base class: each subclass stores its values in the private file named in its
 * constructor.
 */
public class BaseSPF {

    private final String mName;

    public BaseSPF(String name) {
        mName = name;
    }

    /**
     * Looked up on each call, so a store created early still reads the file of the current App.
     */
    private SharedPreferences getPreferences() {
        return App.getApp().getSharedPreferences(mName, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" when the key is not stored.
     */
    protected String readString(String key) {
        return getPreferences().getString(key, "");
    }

    protected void writeString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    protected boolean readBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    protected void writeBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    /**
     * Returns 0 when the key is not stored.
     */
    protected long readLong(String key) {
        return getPreferences().getLong(key, 0);
    }

    protected void writeLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    /**
     * Returns 0 when the key is not stored.
     */
    protected int readInt(String key) {
        return getPreferences().getInt(key, 0);
    }

    protected void writeInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }
}
