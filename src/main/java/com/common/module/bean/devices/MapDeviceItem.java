/*
 * Describes one device as shown on a map: identifiers, owning company, address and coordinates, a
 * merge flag, a province code, and four status pairs, each an int code with a display name. Apart
 * from getters and setters, its only logic is Android parceling. writeToParcel writes the seven
 * strings, then mergeStatus and province, then each status code followed by its name, and the
 * Parcel constructor used by CREATOR reads them back in that same sequence. Nothing here checks or
 * converts the values, so the coordinates stay as the strings they were set to.
 */
package com.common.module.bean.devices;

import android.os.Parcel;
import android.os.Parcelable;

public class MapDeviceItem implements Parcelable {

    /**
     * Identifier strings; either may be null, since writeString and readString carry null through
     * unchanged.
     */
    private String deviceId;
    private String factoryNumber;
    //企业ID
    private String companyId;
    //企业名称
    private String companyName;
    //详细地址
    private String address;
    //经度
    private String longitude;
    //纬度
    private String latitude;
    //合并状态
    private int mergeStatus;
    //地区行政编码
    private int province;


    /**
     * 设备是否在线
     */
    private int onlineStatus;
    /**
     * Display text paired with onlineStatus; the code and the name are set separately, so nothing
     * here keeps them in agreement.
     */
    private String onlineStatusName;
    /**
     * 运行状态
     */
    private int runStatus;
    /**
     * Paired with runStatus in the same way, and follows runStatus directly in the parcel.
     */
    private String runStatusName;
    //故障状态
    private int faultStatus;
    private String faultStatusName;
    //网关连接状况
    private int gatewayStatus;
    /**
     * The last value written and read, so a new field appended to the parcel goes after it on both
     * sides.
     */
    private String gatewayStatusName;

    public String getFactoryNumber() {
        return factoryNumber;
    }

    public void setFactoryNumber(String factoryNumber) {
        this.factoryNumber = factoryNumber;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getOnlineStatusName() {
        return onlineStatusName;
    }

    public void setOnlineStatusName(String onlineStatusName) {
        this.onlineStatusName = onlineStatusName;
    }

    public int getRunStatus() {
        return runStatus;
    }

    public void setRunStatus(int runStatus) {
        this.runStatus = runStatus;
    }

    public String getRunStatusName() {
        return runStatusName;
    }

    public void setRunStatusName(String runStatusName) {
        this.runStatusName = runStatusName;
    }

    public int getFaultStatus() {
        return faultStatus;
    }

    public void setFaultStatus(int faultStatus) {
        this.faultStatus = faultStatus;
    }

    public String getFaultStatusName() {
        return faultStatusName;
    }

    public void setFaultStatusName(String faultStatusName) {
        this.faultStatusName = faultStatusName;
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

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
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

    public int getProvince() {
        return province;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public MapDeviceItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the whole wire format: the constructor below reads by position,
        // not by name, so inserting or reordering a write without the same change there shifts
        // every later field into the wrong member.
        dest.writeString(this.deviceId);
        dest.writeString(this.factoryNumber);
        dest.writeString(this.companyId);
        dest.writeString(this.companyName);
        dest.writeString(this.address);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        // Ints and strings alternate from here on, so each readInt in the constructor must line up
        // with a writeInt here and each readString with a writeString.
        dest.writeInt(this.mergeStatus);
        dest.writeInt(this.province);
        dest.writeInt(this.onlineStatus);
        dest.writeString(this.onlineStatusName);
        dest.writeInt(this.runStatus);
        dest.writeString(this.runStatusName);
        dest.writeInt(this.faultStatus);
        dest.writeString(this.faultStatusName);
        dest.writeInt(this.gatewayStatus);
        dest.writeString(this.gatewayStatusName);
    }

    /**
     * Rebuilds an item in the exact order writeToParcel used; it is reached from
     * CREATOR.createFromParcel, including when a MapDeviceBean reads its list.
     */
    protected MapDeviceItem(Parcel in) {
        this.deviceId = in.readString();
        this.factoryNumber = in.readString();
        this.companyId = in.readString();
        this.companyName = in.readString();
        this.address = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.mergeStatus = in.readInt();
        this.province = in.readInt();
        this.onlineStatus = in.readInt();
        this.onlineStatusName = in.readString();
        this.runStatus = in.readInt();
        this.runStatusName = in.readString();
        this.faultStatus = in.readInt();
        this.faultStatusName = in.readString();
        this.gatewayStatus = in.readInt();
        this.gatewayStatusName = in.readString();
    }

    /**
     * Lets Parcel.createTypedArrayList rebuild items; newArray only allocates an array of nulls of
     * the requested size.
     */
    public static final Creator<MapDeviceItem> CREATOR = new Creator<MapDeviceItem>() {
        @Override
        public MapDeviceItem createFromParcel(Parcel source) {
            return new MapDeviceItem(source);
        }

        @Override
        public MapDeviceItem[] newArray(int size) {
            return new MapDeviceItem[size];
        }
    };
}
