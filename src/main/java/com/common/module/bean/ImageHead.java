/*
 * Holds one image's stored path and names and can be sent through an Android Parcel;
 * ImageUploadResult carries a list of these.
 */
package com.common.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageHead implements Parcelable {
    public ImageHead() {
        super();
    }

    public String full_path;
    public String new_name;
    public String origin_name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order origin_name, new_name, full_path must match the reading constructor, or
        // fields come back swapped.
        dest.writeString(this.origin_name);
        dest.writeString(this.new_name);
        dest.writeString(this.full_path);
    }



    protected ImageHead(Parcel in) {
        this.origin_name = in.readString();
        this.new_name = in.readString();
        this.full_path = in.readString();
    }

    /**
     * Used by Parcel to rebuild instances, including lists read by ImageUploadResult.
     */
    public static final Creator<ImageHead> CREATOR = new Creator<ImageHead>() {
        @Override
        public ImageHead createFromParcel(Parcel source) {
            return new ImageHead(source);
        }

        @Override
        public ImageHead[] newArray(int size) {
            return new ImageHead[size];
        }
    };
}
