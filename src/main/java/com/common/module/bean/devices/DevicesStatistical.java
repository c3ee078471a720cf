/*
 * Carries device counts for one company and province (total, online, offline, fault and alarm) as
 * a Parcelable. The two name strings are written first and then the five int counts. The Parcel
 * constructor reads them in that same order, so the writer and reader must stay aligned. Getters
 * and setters only store and return values. No count is computed from the others.
 */
package com.common.module.bean.devices;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 设备状态数目统计使用
 */
public class DevicesStatistical implements Parcelable {
    /**
     * 公司名称
     **/
    private String companyName;

    /**
     * 省份名称
     **/
    private String provinceName;

    /**
     * 总设备数量
     **/
    private int totalDeviceNum;

    /**
     * 上线设备数量
     **/
    private int onlineDeviceNum;

    /**
     * 离线设备数量
     **/
    private int offlineDeviceNum;

    /**
     * 故障设备数量
     **/
    private int faultDeviceNum;

    /**
     * 告警设备数量
     **/
    private int alarmDeviceNum;

    /**
     * Returned as stored; null when unset or when null was parceled.
     */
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
     * Each count is set on its own. Nothing here checks that online plus offline equals the total
     * or that any count is non-negative, so for example a total of 10 with 6 online and 3 offline
     * is kept exactly as given.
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

    /**
     * The alarm count is independent of faultDeviceNum; neither value is included in or subtracted
     * from the other.
     */
    public int getAlarmDeviceNum() {
        return alarmDeviceNum;
    }

    public void setAlarmDeviceNum(int alarmDeviceNum) {
        this.alarmDeviceNum = alarmDeviceNum;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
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
    }

    /**
     * Leaves both names null and every count 0.
     */
    public DevicesStatistical() {
    }

    /**
     * Reads the two strings and then the five ints in writeToParcel's order. Reordering any read
     * here without the matching write would put one count into another field, for example the
     * offline count into faultDeviceNum.
     */
    protected DevicesStatistical(Parcel in) {
        this.companyName = in.readString();
        this.provinceName = in.readString();
        this.totalDeviceNum = in.readInt();
        this.onlineDeviceNum = in.readInt();
        this.offlineDeviceNum = in.readInt();
        this.faultDeviceNum = in.readInt();
        this.alarmDeviceNum = in.readInt();
    }

    /**
     * The static CREATOR field that Android uses to rebuild this object from a parcel.
     */
    public static final Parcelable.Creator<DevicesStatistical> CREATOR = new Parcelable.Creator<DevicesStatistical>() {
        @Override
        public DevicesStatistical createFromParcel(Parcel source) {
            return new DevicesStatistical(source);
        }

        @Override
        public DevicesStatistical[] newArray(int size) {
            return new DevicesStatistical[size];
        }
    };
}
