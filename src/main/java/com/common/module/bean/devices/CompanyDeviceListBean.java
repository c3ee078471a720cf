/*
 * Holds one page of devices (page number, total count and the Devices entries) and passes it
 * between components as a Parcelable. The fields are written and read back in one shared order,
 * and CREATOR rebuilds instances from a Parcel.
 */
package com.common.module.bean.devices;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 企业设备列表信息
 */
public class CompanyDeviceListBean implements Parcelable {

    private int pageNo;
    private int totalCount;
    private List<Devices> data;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<Devices> getData() {
        return data;
    }

    public void setData(List<Devices> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pageNo);
        dest.writeInt(this.totalCount);
        // A null data list comes back as null after the round trip, and an empty list comes back
        // empty.
        dest.writeTypedList(this.data);
    }

    public CompanyDeviceListBean() {
    }

    protected CompanyDeviceListBean(Parcel in) {
        this.pageNo = in.readInt();
        this.totalCount = in.readInt();
        // Devices.CREATOR rebuilds each element, so Devices has to stay Parcelable for this to
        // compile.
        this.data = in.createTypedArrayList(Devices.CREATOR);
    }

    public static final Parcelable.Creator<CompanyDeviceListBean> CREATOR = new Parcelable.Creator<CompanyDeviceListBean>() {
        @Override
        public CompanyDeviceListBean createFromParcel(Parcel source) {
            return new CompanyDeviceListBean(source);
        }

        @Override
        public CompanyDeviceListBean[] newArray(int size) {
            return new CompanyDeviceListBean[size];
        }
    };
}
