/*
 * One entry in a device info list: either a row with a name, value and unit, or a group header
 * with a title and an icon resource id. All five fields travel through a Parcel and are read back
 * in the order they were written. unit has no setter, so rows built here through setters keep unit
 * null.
 */
package com.common.module.bean.devices;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 设备信息的一行（名称、值、单位），或带标题与图标的分组头
 */
public class DeviceBaseInfoVo implements Parcelable {

    private String title;//分组标题
    private String name;
    private String val;
    private String unit;
    /**
     * Stays 0 until setResId is called, and it comes back as 0 after a Parcel round trip if it was
     * never set.
     */
    private int resId;//标题图标

    public DeviceBaseInfoVo() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public String getUnit() {
        return unit;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them back.
        dest.writeString(this.title);
        dest.writeString(this.name);
        dest.writeString(this.val);
        dest.writeString(this.unit);
        // resId goes last and as an int, after the four strings, and the constructor also reads it
        // last.
        dest.writeInt(this.resId);
    }

    protected DeviceBaseInfoVo(Parcel in) {
        this.title = in.readString();
        this.name = in.readString();
        this.val = in.readString();
        this.unit = in.readString();
        this.resId = in.readInt();
    }

    public static final Parcelable.Creator<DeviceBaseInfoVo> CREATOR = new Parcelable.Creator<DeviceBaseInfoVo>() {
        @Override
        public DeviceBaseInfoVo createFromParcel(Parcel source) {
            return new DeviceBaseInfoVo(source);
        }

        @Override
        public DeviceBaseInfoVo[] newArray(int size) {
            return new DeviceBaseInfoVo[size];
        }
    };
}
