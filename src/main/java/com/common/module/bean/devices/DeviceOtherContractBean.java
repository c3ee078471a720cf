/*
 * Groups one company's contracts, as DeviceOtherContractListItem entries, under the company's
 * name, id and device total, plus an isExpand flag. All five fields round-trip through a Parcel.
 * The list goes via writeTypedList and createTypedArrayList with the item's CREATOR, and the flag
 * goes as one byte written last.
 */
package com.common.module.bean.devices;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 设备合同Bean
 */
public class DeviceOtherContractBean implements Parcelable {
    private String companyName;
    private String companyId;
    private int totalDeviceNum;
    private List<DeviceOtherContractListItem> contractList;
    /**
     * Written through setExpand and read through isExpand. It starts false and is parcelled along
     * with the company data.
     */
    private boolean isExpand;

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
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

    public List<DeviceOtherContractListItem> getContractList() {
        return contractList;
    }

    public void setContractList(List<DeviceOtherContractListItem> contractList) {
        this.contractList = contractList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public DeviceOtherContractBean() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.companyName);
        dest.writeString(this.companyId);
        dest.writeInt(this.totalDeviceNum);
        // writeTypedList writes the list size and then each item's own fields without a class
        // name, so every element must be a DeviceOtherContractListItem. A null list is written as
        // size -1 and read back as null.
        dest.writeTypedList(this.contractList);
        // Booleans travel as one byte: 1 for true, 0 for false.
        dest.writeByte(this.isExpand ? (byte) 1 : (byte) 0);
    }

    protected DeviceOtherContractBean(Parcel in) {
        this.companyName = in.readString();
        this.companyId = in.readString();
        this.totalDeviceNum = in.readInt();
        this.contractList = in.createTypedArrayList(DeviceOtherContractListItem.CREATOR);
        // Reads the byte written last; any nonzero value becomes true.
        this.isExpand = in.readByte() != 0;
    }

    public static final Parcelable.Creator<DeviceOtherContractBean> CREATOR = new Parcelable.Creator<DeviceOtherContractBean>() {
        @Override
        public DeviceOtherContractBean createFromParcel(Parcel source) {
            return new DeviceOtherContractBean(source);
        }

        @Override
        public DeviceOtherContractBean[] newArray(int size) {
            return new DeviceOtherContractBean[size];
        }
    };
}
