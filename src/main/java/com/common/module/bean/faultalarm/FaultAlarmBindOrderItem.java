/*
 * Holds seven fields of one fault alarm record and flattens them into a Parcel: an id, a time, a
 * description, an int type, a type name and two device identifiers. Unparcelling goes through
 * CREATOR to the protected constructor. That constructor must read a string, a long, a string, an
 * int and three strings in exactly the order writeToParcel wrote them, or every later field is
 * shifted.
 */
package com.common.module.bean.faultalarm;

import android.os.Parcel;
import android.os.Parcelable;

public class FaultAlarmBindOrderItem implements Parcelable{

    private String faultAlarmId;
    /**
     * Kept as a raw long, written with writeLong; nothing in this class converts or formats it.
     */
    private long faultAlarmTime;
    private String faultAlarmDesc;
    /**
     * An int here, while FaultAlarmDetail and FaultAlarmItem keep faultAlarmType as a String, so a
     * value cannot be moved between them without a conversion.
     */
    private int faultAlarmType;
    private String faultAlarmTypeName;
    private String factoryNumber;
    private String fdeviceId;

    public String getFaultAlarmId() {
        return faultAlarmId;
    }

    public void setFaultAlarmId(String faultAlarmId) {
        this.faultAlarmId = faultAlarmId;
    }

    public long getFaultAlarmTime() {
        return faultAlarmTime;
    }

    public void setFaultAlarmTime(long faultAlarmTime) {
        this.faultAlarmTime = faultAlarmTime;
    }

    public String getFaultAlarmDesc() {
        return faultAlarmDesc;
    }

    public void setFaultAlarmDesc(String faultAlarmDesc) {
        this.faultAlarmDesc = faultAlarmDesc;
    }

    public int getFaultAlarmType() {
        return faultAlarmType;
    }

    public void setFaultAlarmType(int faultAlarmType) {
        this.faultAlarmType = faultAlarmType;
    }

    public String getFaultAlarmTypeName() {
        return faultAlarmTypeName;
    }

    public void setFaultAlarmTypeName(String faultAlarmTypeName) {
        this.faultAlarmTypeName = faultAlarmTypeName;
    }

    public String getFactoryNumber() {
        return factoryNumber;
    }

    public void setFactoryNumber(String factoryNumber) {
        this.factoryNumber = factoryNumber;
    }

    public String getFdeviceId() {
        return fdeviceId;
    }

    public void setFdeviceId(String fdeviceId) {
        this.fdeviceId = fdeviceId;
    }

    public FaultAlarmBindOrderItem() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed: writeString records the null and readString returns null for
        // it on the reading side.
        dest.writeString(this.faultAlarmId);
        dest.writeLong(this.faultAlarmTime);
        dest.writeString(this.faultAlarmDesc);
        dest.writeInt(this.faultAlarmType);
        dest.writeString(this.faultAlarmTypeName);
        dest.writeString(this.factoryNumber);
        dest.writeString(this.fdeviceId);
    }

    protected FaultAlarmBindOrderItem(Parcel in) {
        this.faultAlarmId = in.readString();
        this.faultAlarmTime = in.readLong();
        this.faultAlarmDesc = in.readString();
        this.faultAlarmType = in.readInt();
        this.faultAlarmTypeName = in.readString();
        this.factoryNumber = in.readString();
        this.fdeviceId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel looks up this public static field by the name CREATOR to rebuild the type, including
     * when it appears inside typed lists.
     */
    public static final Parcelable.Creator<FaultAlarmBindOrderItem> CREATOR = new Parcelable.Creator<FaultAlarmBindOrderItem>() {
        @Override
        public FaultAlarmBindOrderItem createFromParcel(Parcel source) {
            return new FaultAlarmBindOrderItem(source);
        }

        @Override
        public FaultAlarmBindOrderItem[] newArray(int size) {
            return new FaultAlarmBindOrderItem[size];
        }
    };
}
