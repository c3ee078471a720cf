/*
 * One point on a curve: an x label in name, two string value fields, a long time and the point's
 * position index. Only index has a setter, so it is the one field callers can set after creation.
 * All five fields are written to a Parcel and read back in the same order.
 */
package com.common.module.bean.devices;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 曲线上的一个点
 */
public class DevicePowerItem implements Parcelable {

    private String name;//横坐标（时间毫秒数等）
    private String value;
    /**
     * A second string value, kept separately from value and parceled right after it.
     */
    private String val;
    private long time;
    private int index;//在曲线中的序号

    public DevicePowerItem() {
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getVal() {
        return val;
    }

    public long getTime() {
        return time;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them back.
        dest.writeString(this.name);
        dest.writeString(this.value);
        dest.writeString(this.val);
        // time goes through writeLong, and readLong must come after the readString for val to stay
        // aligned.
        dest.writeLong(this.time);
        dest.writeInt(this.index);
    }

    protected DevicePowerItem(Parcel in) {
        this.name = in.readString();
        this.value = in.readString();
        this.val = in.readString();
        this.time = in.readLong();
        this.index = in.readInt();
    }

    public static final Parcelable.Creator<DevicePowerItem> CREATOR = new Parcelable.Creator<DevicePowerItem>() {
        @Override
        public DevicePowerItem createFromParcel(Parcel source) {
            return new DevicePowerItem(source);
        }

        @Override
        public DevicePowerItem[] newArray(int size) {
            return new DevicePowerItem[size];
        }
    };
}
