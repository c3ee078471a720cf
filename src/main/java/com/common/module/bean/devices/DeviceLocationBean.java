/*
 * Carries one device's identity, contract company, address, coordinates and status codes, and lets
 * it cross Android component boundaries as a Parcelable. writeToParcel flattens all seventeen
 * fields in a fixed order, and the protected Parcel constructor reads them back in exactly that
 * order. CREATOR is the hook the platform calls to rebuild an instance. Getters and setters only
 * store and return values. Nothing here checks ranges or fills defaults, so unset strings stay
 * null and unset numbers stay 0.
 */
package com.common.module.bean.devices;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 设备Bean
 */
public class DeviceLocationBean implements Parcelable {

    private String deviceId;
    //出厂编号
    private String factoryNumber;
    //合同公司id
    private String companyId;
    //合同公司名称
    private String companyName;

    private String address;
    /**
     * Coordinates are kept as text exactly as set, and nothing here parses or validates them. A
     * null value survives the Parcel round trip because writeString and readString carry null.
     */
    private String longitude;
    private String latitude;
    //是否合并
    private int mergeStatus;
    //在线状态
    private int onlineStatus;
    //运行状态
    private int runStatus;
    //故障状态
    private int faultStatus;

    private String onlineStatusName;
    /**
     * Stored as an int and parcelled with writeInt/readInt, while onlineStatusName and
     * gatewayStatusName are strings. Changing the type of any of these means changing the matching
     * write and read call together.
     */
    private int runStatusName;
    private int gatewayStatus;
    private String gatewayStatusName;
    private int faultStatusName;
    private int province;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getFactoryNumber() {
        return factoryNumber;
    }

    public void setFactoryNumber(String factoryNumber) {
        this.factoryNumber = factoryNumber;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public int getMergeStatus() {
        return mergeStatus;
    }

    public void setMergeStatus(int mergeStatus) {
        this.mergeStatus = mergeStatus;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public int getRunStatus() {
        return runStatus;
    }

    public void setRunStatus(int runStatus) {
        this.runStatus = runStatus;
    }

    public int getFaultStatus() {
        return faultStatus;
    }

    public void setFaultStatus(int faultStatus) {
        this.faultStatus = faultStatus;
    }

    public String getOnlineStatusName() {
        return onlineStatusName;
    }

    public void setOnlineStatusName(String onlineStatusName) {
        this.onlineStatusName = onlineStatusName;
    }

    public int getRunStatusName() {
        return runStatusName;
    }

    public void setRunStatusName(int runStatusName) {
        this.runStatusName = runStatusName;
    }

    public int getGatewayStatus() {
        return gatewayStatus;
    }

    public void setGatewayStatus(int gatewayStatus) {
        this.gatewayStatus = gatewayStatus;
    }

    public String getGatewayStatusName() {
        return gatewayStatusName;
    }

    public void setGatewayStatusName(String gatewayStatusName) {
        this.gatewayStatusName = gatewayStatusName;
    }

    public int getFaultStatusName() {
        return faultStatusName;
    }

    public void setFaultStatusName(int faultStatusName) {
        this.faultStatusName = faultStatusName;
    }

    public int getProvince() {
        return province;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, which is the only content this flag
        // reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format: the Parcel constructor must read the same types in the
        // same sequence. Adding a field on one side only shifts every later read. For example, an
        // extra writeString before mergeStatus would make readInt consume string data, and every
        // status after it would come back wrong.
        dest.writeString(this.deviceId);
        dest.writeString(this.factoryNumber);
        dest.writeString(this.companyId);
        dest.writeString(this.companyName);
        dest.writeString(this.address);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeInt(this.mergeStatus);
        dest.writeInt(this.onlineStatus);
        dest.writeInt(this.runStatus);
        dest.writeInt(this.faultStatus);
        dest.writeString(this.onlineStatusName);
        dest.writeInt(this.runStatusName);
        dest.writeInt(this.gatewayStatus);
        dest.writeString(this.gatewayStatusName);
        dest.writeInt(this.faultStatusName);
        dest.writeInt(this.province);
    }

    /**
     * Leaves every field at its Java default, null strings and zero ints, for callers that fill it
     * through setters.
     */
    public DeviceLocationBean() {

    }

    /**
     * Rebuilds an instance only from data laid out by writeToParcel, and is reached through
     * CREATOR.
     */
    protected DeviceLocationBean(Parcel in) {
        this.deviceId = in.readString();
        this.factoryNumber = in.readString();
        this.companyId = in.readString();
        this.companyName = in.readString();
        this.address = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.mergeStatus = in.readInt();
        this.onlineStatus = in.readInt();
        this.runStatus = in.readInt();
        this.faultStatus = in.readInt();
        this.onlineStatusName = in.readString();
        this.runStatusName = in.readInt();
        this.gatewayStatus = in.readInt();
        this.gatewayStatusName = in.readString();
        this.faultStatusName = in.readInt();
        this.province = in.readInt();
    }

    /**
     * Android locates this public static field named CREATOR to unparcel the class, including
     * inside typed lists. Renaming or removing it breaks reading.
     */
    public static final Parcelable.Creator<DeviceLocationBean> CREATOR = new Parcelable.Creator<DeviceLocationBean>() {
        @Override
        public DeviceLocationBean createFromParcel(Parcel source) {
            return new DeviceLocationBean(source);
        }

        @Override
        public DeviceLocationBean[] newArray(int size) {
            // Returns an array of nulls of the requested length for the platform to fill.
            return new DeviceLocationBean[size];
        }
    };
}
