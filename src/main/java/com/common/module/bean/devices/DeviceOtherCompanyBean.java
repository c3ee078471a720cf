/*
 * Summarises one contract company: its name, province, five device counts and a nested page of
 * contract groups, all Parcelable. writeToParcel writes the scalar fields in order and then hands
 * pageResult to writeParcelable. That call parcels the page fields and the page's list of
 * DeviceOtherContractBean, so one call flattens the whole tree. The Parcel constructor reads back
 * in the same order and restores pageResult through DeviceOtherPageResult's class loader.
 */
package com.common.module.bean.devices;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 设备公司Bean
 */
public class DeviceOtherCompanyBean  implements Parcelable {

    //合同公司
    private String companyName;
    //公司省份
    private String provinceName;
    //设备总数
    private int totalDeviceNum;
    //在线设备
    private int onlineDeviceNum;
    //离线设备
    private int offlineDeviceNum;
    //故障设备
    private int faultDeviceNum;
    //告警设备
    private int alarmDeviceNum;
    //分页结果
    private DeviceOtherPageResult pageResult;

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

    /**
     * Counts are stored as given. Nothing here keeps the total equal to online plus offline, or
     * relates the fault and alarm counts to the others.
     */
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

    public DeviceOtherPageResult getPageResult() {
        return pageResult;
    }

    public void setPageResult(DeviceOtherPageResult pageResult) {
        this.pageResult = pageResult;
    }

    @Override
    public int describeContents() {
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
        // writeParcelable records the concrete class name before the object's data. A null
        // pageResult is written as a null marker and comes back null instead of failing.
        dest.writeParcelable(this.pageResult, flags);
    }

    public DeviceOtherCompanyBean() {

    }

    protected DeviceOtherCompanyBean(Parcel in) {
        this.companyName = in.readString();
        this.provinceName = in.readString();
        this.totalDeviceNum = in.readInt();
        this.onlineDeviceNum = in.readInt();
        this.offlineDeviceNum = in.readInt();
        this.faultDeviceNum = in.readInt();
        this.alarmDeviceNum = in.readInt();
        // The class loader resolves the class name written by writeParcelable. A loader that
        // cannot see DeviceOtherPageResult makes unparcelling fail.
        this.pageResult = in.readParcelable(DeviceOtherPageResult.class.getClassLoader());
    }

    public static final Parcelable.Creator<DeviceOtherCompanyBean> CREATOR = new Parcelable.Creator<DeviceOtherCompanyBean>() {
        @Override
        public DeviceOtherCompanyBean createFromParcel(Parcel source) {
            return new DeviceOtherCompanyBean(source);
        }

        @Override
        public DeviceOtherCompanyBean[] newArray(int size) {
            return new DeviceOtherCompanyBean[size];
        }
    };
}
