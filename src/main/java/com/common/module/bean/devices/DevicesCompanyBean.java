/*
 * Carries per-company device counts (total, online, offline, fault and alarm) together with the
 * company and province names and a nested DevicesPageResult, and passes them through a Parcel. The
 * counts are independent ints: nothing here derives one from another or checks that they add up.
 * The nested page result is flattened by its own Parcelable implementation, so its layout is
 * defined by DevicesPageResult.
 */
package com.common.module.bean.devices;

import android.os.Parcel;
import android.os.Parcelable;

public class DevicesCompanyBean implements Parcelable {

    private String companyName;
    private String provinceName;
    private int totalDeviceNum;
    private int onlineDeviceNum;
    private int offlineDeviceNum;
    private int faultDeviceNum;
    private int alarmDeviceNum;
    private DevicesPageResult pageResult;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getTotalDeviceNum() {
        return totalDeviceNum;
    }

    public void setTotalDeviceNum(int totalDeviceNum) {
        this.totalDeviceNum = totalDeviceNum;
    }

    public int getOnlineDeviceNum() {
        return onlineDeviceNum;
    }

    public void setOnlineDeviceNum(int onlineDeviceNum) {
        this.onlineDeviceNum = onlineDeviceNum;
    }

    public int getOfflineDeviceNum() {
        return offlineDeviceNum;
    }

    public void setOfflineDeviceNum(int offlineDeviceNum) {
        this.offlineDeviceNum = offlineDeviceNum;
    }

    public int getFaultDeviceNum() {
        return faultDeviceNum;
    }

    public void setFaultDeviceNum(int faultDeviceNum) {
        this.faultDeviceNum = faultDeviceNum;
    }

    public int getAlarmDeviceNum() {
        return alarmDeviceNum;
    }

    public void setAlarmDeviceNum(int alarmDeviceNum) {
        this.alarmDeviceNum = alarmDeviceNum;
    }

    public DevicesPageResult getPageResult() {
        return pageResult;
    }

    public void setPageResult(DevicesPageResult pageResult) {
        this.pageResult = pageResult;
    }

    @Override
    public int describeContents() {
        // Zero: no file descriptors are written, directly or through this class's own fields.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.companyName);
        dest.writeString(this.provinceName);
        dest.writeInt(this.totalDeviceNum);
        dest.writeInt(this.onlineDeviceNum);
        dest.writeInt(this.offlineDeviceNum);
        dest.writeInt(this.faultDeviceNum);
        dest.writeInt(this.alarmDeviceNum);
        // writeParcelable stores the class name ahead of the object's fields. Because of that, a
        // null pageResult is recorded and read back as null.
        dest.writeParcelable(this.pageResult, flags);
    }

    /**
     * Leaves the counts at 0 and the names and pageResult null until setters run.
     */
    public DevicesCompanyBean() {
    }

    protected DevicesCompanyBean(Parcel in) {
        this.companyName = in.readString();
        this.provinceName = in.readString();
        this.totalDeviceNum = in.readInt();
        this.onlineDeviceNum = in.readInt();
        this.offlineDeviceNum = in.readInt();
        this.faultDeviceNum = in.readInt();
        this.alarmDeviceNum = in.readInt();
        // The class loader of DevicesPageResult is passed so the class name written earlier can be
        // resolved. This read must stay last because the matching write is last.
        this.pageResult = in.readParcelable(DevicesPageResult.class.getClassLoader());
    }

    /**
     * Android finds this field by name when unparceling. Both methods only construct objects and
     * check nothing.
     */
    public static final Creator<DevicesCompanyBean> CREATOR = new Creator<DevicesCompanyBean>() {
        @Override
        public DevicesCompanyBean createFromParcel(Parcel source) {
            return new DevicesCompanyBean(source);
        }

        @Override
        public DevicesCompanyBean[] newArray(int size) {
            return new DevicesCompanyBean[size];
        }
    };
}
