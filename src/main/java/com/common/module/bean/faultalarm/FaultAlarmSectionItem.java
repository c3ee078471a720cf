/*
 * Holds one named reading as five strings: a description, a full pid, a value, its unit and a
 * name. It flattens them to and from a Parcel in the order desc, fullPid, value, unit, name, and
 * the constructor and readFromParcel both read in exactly that order. A parcel stores no field
 * names, so swapping two lines on one side silently puts one field's text into another. Instances
 * are nested inside item groups and, three at a time, inside FaultAlarmSectionUnitVo.
 */
package com.common.module.bean.faultalarm;

import android.os.Parcel;
import android.os.Parcelable;

public class FaultAlarmSectionItem implements Parcelable {
    private String desc;    // 描述
    private String fullPid;
    private String value;   // 返回值
    private String unit;
    private String name;    // 名称

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFullPid() {
        return fullPid;
    }

    public void setFullPid(String fullPid) {
        this.fullPid = fullPid;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings survive the round trip as null.
        dest.writeString(this.desc);
        dest.writeString(this.fullPid);
        dest.writeString(this.value);
        dest.writeString(this.unit);
        dest.writeString(this.name);
    }

    /**
     * Overwrites every field of this instance, so the parcel must be positioned at the start of an
     * item written by writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.desc = source.readString();
        this.fullPid = source.readString();
        this.value = source.readString();
        this.unit = source.readString();
        this.name = source.readString();
    }

    public FaultAlarmSectionItem() {
    }

    protected FaultAlarmSectionItem(Parcel in) {
        this.desc = in.readString();
        this.fullPid = in.readString();
        this.value = in.readString();
        this.unit = in.readString();
        this.name = in.readString();
    }

    public static final Creator<FaultAlarmSectionItem> CREATOR = new Creator<FaultAlarmSectionItem>() {
        @Override
        public FaultAlarmSectionItem createFromParcel(Parcel source) {
            return new FaultAlarmSectionItem(source);
        }

        @Override
        public FaultAlarmSectionItem[] newArray(int size) {
            return new FaultAlarmSectionItem[size];
        }
    };
}
