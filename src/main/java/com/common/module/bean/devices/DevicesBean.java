/*
 * Groups the devices of one company for an expandable list: the company name and id, the total
 * device count, the device list and an expanded flag. Every field has a setter. In a Parcel, the
 * list is written with writeTypedList and read with createTypedArrayList using Devices.CREATOR,
 * and the expanded flag goes as a byte, so the open or closed state survives the round trip.
 */
package com.common.module.bean.devices;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 设备按企业分组（DeviceOtherContractBean 的逆变器版本）。isExpand 随数据一起 parcel。
 */
public class DevicesBean implements Parcelable {

    private String companyName;
    private String companyId;
    /**
     * Set separately from deviceList, so it need not equal deviceList.size().
     */
    private int totalDeviceNum;
    private List<Devices> deviceList;
    private boolean isExpand;

    public DevicesBean() {
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public int getTotalDeviceNum() {
        return totalDeviceNum;
    }

    public void setTotalDeviceNum(int totalDeviceNum) {
        this.totalDeviceNum = totalDeviceNum;
    }

    public List<Devices> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<Devices> deviceList) {
        this.deviceList = deviceList;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Changes the expanded state only in this object; nothing here refreshes a view.
     */
    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them back.
        dest.writeString(this.companyName);
        dest.writeString(this.companyId);
        dest.writeInt(this.totalDeviceNum);
        // A null list is written as a marker, and createTypedArrayList reads it back as null, so
        // null survives the round trip.
        dest.writeTypedList(this.deviceList);
        dest.writeByte(this.isExpand ? (byte) 1 : (byte) 0);
    }

    protected DevicesBean(Parcel in) {
        this.companyName = in.readString();
        this.companyId = in.readString();
        this.totalDeviceNum = in.readInt();
        this.deviceList = in.createTypedArrayList(Devices.CREATOR);
        // Any nonzero byte reads as expanded.
        this.isExpand = in.readByte() != 0;
    }

    public static final Parcelable.Creator<DevicesBean> CREATOR = new Parcelable.Creator<DevicesBean>() {
        @Override
        public DevicesBean createFromParcel(Parcel source) {
            return new DevicesBean(source);
        }

        @Override
        public DevicesBean[] newArray(int size) {
            return new DevicesBean[size];
        }
    };
}
