/*
 * Pairs a phone number with a validation key, both plain strings with getters and setters, and
 * makes the pair parcelable so it can travel between Android components.
 */
package com.common.module.bean.account;

import android.os.Parcel;
import android.os.Parcelable;

public class MobileValidCode implements Parcelable {

    private String phone;
    private String validateKey;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getValidateKey() {
        return validateKey;
    }

    public void setValidateKey(String validateKey) {
        this.validateKey = validateKey;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // phone is written before validateKey; the Parcel constructor reads them in that same
        // order, so changing one side alone would swap the values.
        dest.writeString(this.phone);
        dest.writeString(this.validateKey);
    }

    public MobileValidCode() {
    }

    protected MobileValidCode(Parcel in) {
        this.phone = in.readString();
        this.validateKey = in.readString();
    }

    /**
     * Parcel uses this to rebuild single objects and arrays.
     */
    public static final Parcelable.Creator<MobileValidCode> CREATOR = new Parcelable.Creator<MobileValidCode>() {
        @Override
        public MobileValidCode createFromParcel(Parcel source) {
            return new MobileValidCode(source);
        }

        @Override
        public MobileValidCode[] newArray(int size) {
            return new MobileValidCode[size];
        }
    };
}
