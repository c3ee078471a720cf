/*
 * Describes a media folder with its cover item and contents. Two folders are equal when their
 * paths match, and hashCode uses the same path, so a Folder works as a set or map key.
 */
package com.common.module.ui.base.mediahelper;

import android.text.TextUtils;

import java.util.List;

/**
 * 媒体文件所在的文件夹
 */

public class Folder {
    public String name;
    public String path;
    public Media cover;
    public List<Media> mediaStoreList;

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        try {
            Folder other = (Folder) o;
            return TextUtils.equals(other.path, this.path);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        // Reached only for a non-Folder argument, where the identity comparison yields false.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public String toString() {
        return "Folder{" +
                "name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", cover=" + cover +
                ", mediaStoreList=" + mediaStoreList +
                '}';
    }
}
