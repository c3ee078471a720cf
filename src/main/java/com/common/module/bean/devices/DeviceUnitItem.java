/*
 * Holds one device record of eight strings, two ints and two longs, and lets Android pass it
 * between components inside a Parcel. Fields are filled through the setters after the no-argument
 * constructor, or all at once by the Parcel constructor that CREATOR calls. writeToParcel flattens
 * the fields in a fixed order and the Parcel constructor reads them back in that same order, so
 * the two lists must always change together.
 */
package com.common.module.bean.devices;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceUnitItem implements Parcelable {

    private String pid;
    private int sn;
    private long time;
    private int dqf;
    private String type;
    /**
     * Kept as text rather than a number, so any numeric parsing is left to whoever reads it.
     */
    private String val;
    private String unit;
    private String remark;
    private String deviceCode;
    private String appDeviceCode;
    private long gmtCreate;
    private String deviceType;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getSn() {
        return sn;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getDqf() {
        return dqf;
    }

    public void setDqf(int dqf) {
        this.dqf = dqf;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getAppDeviceCode() {
        return appDeviceCode;
    }

    public void setAppDeviceCode(String appDeviceCode) {
        this.appDeviceCode = appDeviceCode;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public int describeContents() {
        // Zero says the flattened form carries no file descriptors, which holds because only
        // strings and primitives are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the layout of the Parcel. The constructor below must read
        // the same types in the same sequence. For example, reading an int where time's long was
        // written would shift every later field.
        dest.writeString(this.pid);
        dest.writeInt(this.sn);
        dest.writeLong(this.time);
        dest.writeInt(this.dqf);
        dest.writeString(this.type);
        dest.writeString(this.val);
        dest.writeString(this.unit);
        dest.writeString(this.remark);
        dest.writeString(this.deviceCode);
        dest.writeString(this.appDeviceCode);
        dest.writeLong(this.gmtCreate);
        dest.writeString(this.deviceType);
    }

    /**
     * Leaves every String null and every number zero until the setters run.
     */
    public DeviceUnitItem() {
    }

    protected DeviceUnitItem(Parcel in) {
        // Mirrors writeToParcel step for step. A string that was null when written comes back as
        // null here.
        this.pid = in.readString();
        this.sn = in.readInt();
        this.time = in.readLong();
        this.dqf = in.readInt();
        this.type = in.readString();
        this.val = in.readString();
        this.unit = in.readString();
        this.remark = in.readString();
        this.deviceCode = in.readString();
        this.appDeviceCode = in.readString();
        this.gmtCreate = in.readLong();
        this.deviceType = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances. newArray only allocates an
     * empty array of the requested size.
     */
    public static final Creator<DeviceUnitItem> CREATOR = new Creator<DeviceUnitItem>() {
        @Override
        public DeviceUnitItem createFromParcel(Parcel source) {
            return new DeviceUnitItem(source);
        }

        @Override
        public DeviceUnitItem[] newArray(int size) {
            return new DeviceUnitItem[size];
        }
    };
}
