/*
 * Holds one page of device control parameter items (an int page number, an int total count and a
 * list) and flattens it into an Android Parcel so the page can pass between components.
 * writeToParcel and the Parcel constructor must use the same order: two ints, then the typed list.
 * CREATOR is the entry point the platform calls to rebuild the object.
 */
package com.common.module.bean.devices;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DeviceControlParamBean implements Parcelable {

    private int pageNo;
    private int totalCount;
    /**
     * The element type must itself be Parcelable with a CREATOR, because the list is written with
     * writeTypedList and rebuilt from DeviceControlParamItem.CREATOR.
     */
    private List<DeviceControlParamItem> data;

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

    public List<DeviceControlParamItem> getData() {
        return data;
    }

    public void setData(List<DeviceControlParamItem> data) {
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
        // A null list is written as a length marker of -1 and comes back as null, not as an empty
        // list.
        dest.writeTypedList(this.data);
    }

    public DeviceControlParamBean() {
    }

    protected DeviceControlParamBean(Parcel in) {
        this.pageNo = in.readInt();
        this.totalCount = in.readInt();
        this.data = in.createTypedArrayList(DeviceControlParamItem.CREATOR);
    }

    public static final Parcelable.Creator<DeviceControlParamBean> CREATOR = new Parcelable.Creator<DeviceControlParamBean>() {
        @Override
        public DeviceControlParamBean createFromParcel(Parcel source) {
            return new DeviceControlParamBean(source);
        }

        @Override
        public DeviceControlParamBean[] newArray(int size) {
            return new DeviceControlParamBean[size];
        }
    };
}
