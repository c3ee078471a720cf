/*
 * A selectable province or city entry for a city filter, holding its code, its name and a select
 * flag. It is Parcelable, so writeToParcel and the Parcel constructor must keep the same field
 * order, and CREATOR rebuilds instances from a Parcel.
 */
package com.common.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 省份（城市筛选）
 */
public class Province implements Parcelable {

    private String cityCode;
    private String cityName;
    private boolean select;

    public Province() {
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them back.
        dest.writeString(this.cityCode);
        dest.writeString(this.cityName);
        // The boolean is stored as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    protected Province(Parcel in) {
        this.cityCode = in.readString();
        this.cityName = in.readString();
        this.select = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Province> CREATOR = new Parcelable.Creator<Province>() {
        @Override
        public Province createFromParcel(Parcel source) {
            return new Province(source);
        }

        @Override
        public Province[] newArray(int size) {
            return new Province[size];
        }
    };
}
