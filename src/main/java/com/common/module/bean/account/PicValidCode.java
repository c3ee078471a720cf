/*
 * Holds a base64-encoded image string alongside a validateCodeKey string, with getters and setters
 * for each, and can be written to and read from an Android Parcel.
 */
package com.common.module.bean.account;

import android.os.Parcel;
import android.os.Parcelable;

public class PicValidCode implements Parcelable {

    private String base64;
    private String validateCodeKey;

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public String getValidateCodeKey() {
        return validateCodeKey;
    }

    public void setValidateCodeKey(String validateCodeKey) {
        this.validateCodeKey = validateCodeKey;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // base64 goes first and validateCodeKey second; the Parcel constructor must read in this
        // order or the two strings swap.
        dest.writeString(this.base64);
        dest.writeString(this.validateCodeKey);
    }

    public PicValidCode() {
    }

    protected PicValidCode(Parcel in) {
        this.base64 = in.readString();
        this.validateCodeKey = in.readString();
    }

    /**
     * Rebuilds instances and typed arrays when Android unmarshals a parcel holding this class.
     */
    public static final Parcelable.Creator<PicValidCode> CREATOR = new Parcelable.Creator<PicValidCode>() {
        @Override
        public PicValidCode createFromParcel(Parcel source) {
            return new PicValidCode(source);
        }

        @Override
        public PicValidCode[] newArray(int size) {
            return new PicValidCode[size];
        }
    };
}
