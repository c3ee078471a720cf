/*
 * Describes an uploaded image: server path and names, a local file path and a list of head images,
 * all parcelable so it can pass between Android components.
 */
package com.common.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ImageUploadResult implements Parcelable {
    public ImageUploadResult() {
        super();
    }


    public String full_path;
    public String new_name;
    public String origin_name;
    public List<ImageHead> head_imgs;
    public String localPath;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go in the order full_path, localPath, origin_name, new_name, then the list; the
        // Parcel constructor reads in the same order.
        dest.writeString(this.full_path);
        dest.writeString(this.localPath);
        dest.writeString(this.origin_name);
        dest.writeString(this.new_name);
        dest.writeTypedList(this.head_imgs);
    }


    protected ImageUploadResult(Parcel in) {
        this.full_path = in.readString();
        this.localPath = in.readString();
        this.origin_name = in.readString();
        this.new_name = in.readString();
        // The list is rebuilt with ImageHead.CREATOR, so its element layout follows ImageHead's
        // own write order.
        this.head_imgs = in.createTypedArrayList(ImageHead.CREATOR);
    }

    public static final Creator<ImageUploadResult> CREATOR = new Creator<ImageUploadResult>() {
        @Override
        public ImageUploadResult createFromParcel(Parcel source) {
            return new ImageUploadResult(source);
        }

        @Override
        public ImageUploadResult[] newArray(int size) {
            return new ImageUploadResult[size];
        }
    };
}
