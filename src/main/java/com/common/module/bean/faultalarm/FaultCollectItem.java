/*
 * Holds one fault-alarm entry made of text, numeric and flag values, and moves it across Android
 * component boundaries as a Parcelable. writeToParcel writes the ten fields in a fixed order, and
 * the Parcel constructor reached through CREATOR reads them back in the same order.
 * FaultCollectBean uses the CREATOR to rebuild its list of these items. The getters and setters do
 * nothing but store and return values.
 */
package com.common.module.bean.faultalarm;

import android.os.Parcel;
import android.os.Parcelable;

public class FaultCollectItem implements Parcelable {
    /**
    *客户名称
    */
    private  String customerName;

    /**
    *机器编号
    */
    private String factoryNumber;

    /**
    *故障报警描述
    */
    private String faultAlarmDesc;

    /**
    *故障报警id
    */
    private String faultAlarmId;

    /**
    *故障报警时间戳
    */
    private long faultAlarmTime;

    /**
    *故障报警类型
    */
    private int faultAlarmType;

    /**
     * 是否收藏
     */
    private boolean collected;

    /**
     * 状态
     */
    private int faultAlarmStatus;

    /**
     * 状态名称
     */
    private String faultAlarmStatusName;

    /**
     * 设备id
     */
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public int getFaultAlarmStatus() {
        return faultAlarmStatus;
    }

    public void setFaultAlarmStatus(int faultAlarmStatus) {
        this.faultAlarmStatus = faultAlarmStatus;
    }

    public String getFaultAlarmStatusName() {
        return faultAlarmStatusName;
    }

    public void setFaultAlarmStatusName(String faultAlarmStatusName) {
        this.faultAlarmStatusName = faultAlarmStatusName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getFactoryNumber() {
        return factoryNumber;
    }

    public void setFactoryNumber(String factoryNumber) {
        this.factoryNumber = factoryNumber;
    }

    public String getFaultAlarmDesc() {
        return faultAlarmDesc;
    }

    public void setFaultAlarmDesc(String faultAlarmDesc) {
        this.faultAlarmDesc = faultAlarmDesc;
    }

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

    public int getFaultAlarmType() {
        return faultAlarmType;
    }

    public void setFaultAlarmType(int faultAlarmType) {
        this.faultAlarmType = faultAlarmType;
    }

    /**
     * Every String field starts as null, faultAlarmTime and both int fields start at 0, and
     * collected starts as false.
     */
    public FaultCollectItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor, field by
        // field. writeString accepts null and reads it back as null.
        dest.writeString(this.customerName);
        dest.writeString(this.factoryNumber);
        dest.writeString(this.faultAlarmDesc);
        dest.writeString(this.faultAlarmId);
        // faultAlarmTime is a long and must be read with readLong. Reading it with readInt would
        // shift every later value.
        dest.writeLong(this.faultAlarmTime);
        dest.writeInt(this.faultAlarmType);
        // Parcel has no boolean write in this code path, so the flag is stored as one byte: true
        // becomes 1 and false becomes 0.
        dest.writeByte(this.collected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.faultAlarmStatus);
        dest.writeString(this.faultAlarmStatusName);
        dest.writeString(this.deviceId);
    }

    /**
     * The Parcel must hold exactly the ten values written by writeToParcel, in the same order; a
     * mismatch shifts every later field.
     */
    protected FaultCollectItem(Parcel in) {
        this.customerName = in.readString();
        this.factoryNumber = in.readString();
        this.faultAlarmDesc = in.readString();
        this.faultAlarmId = in.readString();
        this.faultAlarmTime = in.readLong();
        this.faultAlarmType = in.readInt();
        // Any nonzero byte counts as true. For example, 1 gives true and 0 gives false, which
        // matches the encoding used when writing.
        this.collected = in.readByte() != 0;
        this.faultAlarmStatus = in.readInt();
        this.faultAlarmStatusName = in.readString();
        this.deviceId = in.readString();
    }

    /**
     * createFromParcel hands off to the Parcel constructor, and newArray returns an array of the
     * requested size with every slot null.
     */
    public static final Parcelable.Creator<FaultCollectItem> CREATOR = new Parcelable.Creator<FaultCollectItem>() {
        @Override
        public FaultCollectItem createFromParcel(Parcel source) {
            return new FaultCollectItem(source);
        }

        @Override
        public FaultCollectItem[] newArray(int size) {
            return new FaultCollectItem[size];
        }
    };
}
