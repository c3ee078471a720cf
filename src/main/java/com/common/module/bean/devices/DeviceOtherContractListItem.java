/*
 * Represents one contract, with its id, number and the Devices attached to it. It is the element
 * type parcelled inside DeviceOtherContractBean's list. writeToParcel emits contractId, contractSn
 * and then the device list. The Parcel constructor reads the same three in that order and rebuilds
 * the list with Devices.CREATOR.
 */
package com.common.module.bean.devices;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DeviceOtherContractListItem implements Parcelable {
    private String contractId;
    /*合同编号*/
    private String contractSn;
    /*设备列表*/
    private List<Devices> deviceList;

    /**
     * 合同编号
     *
     * @return
     */
    public String getContractSn() {
        return contractSn;
    }

    /**
     * 合同编号
     *
     * @param contractSn
     */
    public void setContractSn(String contractSn) {
        this.contractSn = contractSn;
    }


    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public List<Devices> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<Devices> deviceList) {
        this.deviceList = deviceList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contractId);
        dest.writeString(this.contractSn);
        // Each Devices element is written by its own writeToParcel without a class tag, so reading
        // relies on Devices.CREATOR. A null list comes back null, and an empty list comes back
        // empty.
        dest.writeTypedList(this.deviceList);
    }

    public DeviceOtherContractListItem() {

    }

    protected DeviceOtherContractListItem(Parcel in) {
        this.contractId = in.readString();
        this.contractSn = in.readString();
        this.deviceList = in.createTypedArrayList(Devices.CREATOR);
    }

    /**
     * The enclosing contract group's createTypedArrayList uses this to rebuild each list element.
     */
    public static final Parcelable.Creator<DeviceOtherContractListItem> CREATOR = new Parcelable.Creator<DeviceOtherContractListItem>() {
        @Override
        public DeviceOtherContractListItem createFromParcel(Parcel source) {
            return new DeviceOtherContractListItem(source);
        }

        @Override
        public DeviceOtherContractListItem[] newArray(int size) {
            return new DeviceOtherContractListItem[size];
        }
    };
}
