/*
 * Holds one fault alarm row, with the same 24 fields and parcel layout as FaultAlarmDetail, and
 * serves as the element type of the list in FaultAlarmBean. When a FaultAlarmBean is unparcelled,
 * createTypedArrayList calls this class's CREATOR once per element, which runs the protected
 * Parcel constructor. Getters and setters only store and return values. writeToParcel and that
 * constructor must keep one shared field order.
 */
package com.common.module.bean.faultalarm;

import android.os.Parcel;
import android.os.Parcelable;

public class FaultAlarmItem implements Parcelable{

    private String faultAlarmId;
    /**
     * faultAlarmTime and operationTime are longs carried unchanged through writeLong and readLong.
     */
    private long faultAlarmTime;
    private String deviceFactoryNumber;
    private String deviceId;
    /**
     * Stored as a String and parcelled with writeString, while FaultAlarmBindOrderItem keeps its
     * type as an int.
     */
    private String faultAlarmType;
    private String clientName;
    private String contractSn;
    private String contractId;
    private String deviceModel;
    private long operationTime;
    /**
     * areaManager and areaManagerName are two separate strings; setting one leaves the other
     * unchanged.
     */
    private String areaManager;
    private String areaManagerName;
    private String phoneNumber;
    /**
     * areaCode, faultAlarmStatus and titleType are primitive ints, so they read as 0 until set and
     * are never null.
     */
    private int areaCode;
    private String areaName;
    private int faultAlarmStatus;
    private String faultAlarmStatusName;//故障状态名字
    /**
     * Parcelled right after faultAlarmStatusName and before faultAlarmDesc; both parcel methods
     * must keep it at that position.
     */
    private int titleType;
    private String faultAlarmDesc;//故障描述
    private String faultAlarmTypeName;//故障类型名字
    /**
     * factoryNumber and fdeviceId sit beside deviceFactoryNumber and deviceId. All four are
     * separate fields with separate parcel slots, and no setter fills one from another.
     */
    private String factoryNumber;
    private String fdeviceId;
    private String customerName;
    /**
     * Defaults to false. setCollected changes only this object, not an instance rebuilt from an
     * earlier parcel.
     */
    private boolean collected;

    /**
     * customerName and clientName are stored side by side and parcelled separately.
     */
    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public String getFaultAlarmDesc() {
        return faultAlarmDesc;
    }

    public void setFaultAlarmDesc(String faultAlarmDesc) {
        this.faultAlarmDesc = faultAlarmDesc;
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

    public int getTitleType() {
        return titleType;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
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

    public String getDeviceFactoryNumber() {
        return deviceFactoryNumber;
    }

    public void setDeviceFactoryNumber(String deviceFactoryNumber) {
        this.deviceFactoryNumber = deviceFactoryNumber;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getFaultAlarmType() {
        return faultAlarmType;
    }

    public void setFaultAlarmType(String faultAlarmType) {
        this.faultAlarmType = faultAlarmType;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getContractSn() {
        return contractSn;
    }

    public void setContractSn(String contractSn) {
        this.contractSn = contractSn;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public long getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(long operationTime) {
        this.operationTime = operationTime;
    }

    public String getAreaManager() {
        return areaManager;
    }

    public void setAreaManager(String areaManager) {
        this.areaManager = areaManager;
    }

    public String getAreaManagerName() {
        return areaManagerName;
    }

    public void setAreaManagerName(String areaManagerName) {
        this.areaManagerName = areaManagerName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(int areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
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
    /**
     * With no arguments, every string is null, every number is 0 and collected is false.
     */
    public FaultAlarmItem() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString allows null and readString then returns null, so missing strings stay null
        // after the round trip.
        dest.writeString(this.faultAlarmId);
        dest.writeLong(this.faultAlarmTime);
        dest.writeString(this.deviceFactoryNumber);
        dest.writeString(this.deviceId);
        dest.writeString(this.faultAlarmType);
        dest.writeString(this.clientName);
        dest.writeString(this.contractSn);
        dest.writeString(this.contractId);
        dest.writeString(this.deviceModel);
        dest.writeLong(this.operationTime);
        dest.writeString(this.areaManager);
        dest.writeString(this.areaManagerName);
        dest.writeString(this.phoneNumber);
        dest.writeInt(this.areaCode);
        dest.writeString(this.areaName);
        dest.writeInt(this.faultAlarmStatus);
        dest.writeString(this.faultAlarmStatusName);
        dest.writeInt(this.titleType);
        dest.writeString(this.faultAlarmDesc);
        dest.writeString(this.faultAlarmTypeName);
        dest.writeString(this.factoryNumber);
        dest.writeString(this.fdeviceId);
        dest.writeString(this.customerName);
        // Written as a single byte, 1 or 0, because the constructor reads it back with readByte.
        dest.writeByte(this.collected ? (byte) 1 : (byte) 0);
    }

    /**
     * Reached through CREATOR.createFromParcel. It reads each value in write order, so a reorder
     * on just one side could make a string read land where a long was written.
     */
    protected FaultAlarmItem(Parcel in) {
        this.faultAlarmId = in.readString();
        this.faultAlarmTime = in.readLong();
        this.deviceFactoryNumber = in.readString();
        this.deviceId = in.readString();
        this.faultAlarmType = in.readString();
        this.clientName = in.readString();
        this.contractSn = in.readString();
        this.contractId = in.readString();
        this.deviceModel = in.readString();
        this.operationTime = in.readLong();
        this.areaManager = in.readString();
        this.areaManagerName = in.readString();
        this.phoneNumber = in.readString();
        this.areaCode = in.readInt();
        this.areaName = in.readString();
        this.faultAlarmStatus = in.readInt();
        this.faultAlarmStatusName = in.readString();
        this.titleType = in.readInt();
        this.faultAlarmDesc = in.readString();
        this.faultAlarmTypeName = in.readString();
        this.factoryNumber = in.readString();
        this.fdeviceId = in.readString();
        this.customerName = in.readString();
        // Any non-zero byte becomes true.
        this.collected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by createTypedArrayList in FaultAlarmBean and by any other reader of this type;
     * newArray only allocates, leaving every slot null.
     */
    public static final Parcelable.Creator<FaultAlarmItem> CREATOR = new Parcelable.Creator<FaultAlarmItem>() {
        @Override
        public FaultAlarmItem createFromParcel(Parcel source) {
            return new FaultAlarmItem(source);
        }

        @Override
        public FaultAlarmItem[] newArray(int size) {
            return new FaultAlarmItem[size];
        }
    };
}
