/*
 * Wraps one page of device warning records (page number, total count and the items on that page)
 * as a Parcelable. It has the same shape and write/read sequence as the device page wrapper, but
 * its elements are DevicesWarnItem objects rebuilt through DevicesWarnItem.CREATOR. writeToParcel
 * writes pageNo, totalCount and then the typed list, and the Parcel constructor reads them back in
 * that order.
 */
package com.common.module.bean.devices;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DevicesWarnBean implements Parcelable {
    /**
     * 页码
     **/
    private int pageNo;

    /**
     * 总数量
     **/
    private int totalCount;

    /**
     * data
     **/
    private List<DevicesWarnItem> data;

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

    /**
     * Returns the held list itself, not a copy; null when unset or when a null list was parceled.
     */
    public List<DevicesWarnItem> getData() {
        return data;
    }

    public void setData(List<DevicesWarnItem> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the two ints before the list, so the constructor must read both ints before
        // calling createTypedArrayList.
        dest.writeInt(this.pageNo);
        dest.writeInt(this.totalCount);
        dest.writeTypedList(this.data);
    }

    public DevicesWarnBean() {
    }

    protected DevicesWarnBean(Parcel in) {
        this.pageNo = in.readInt();
        this.totalCount = in.readInt();
        // Each element is rebuilt by DevicesWarnItem's Parcel constructor through its CREATOR. An
        // empty list comes back as an empty ArrayList and a null list comes back as null.
        this.data = in.createTypedArrayList(DevicesWarnItem.CREATOR);
    }

    /**
     * The static CREATOR field that Android uses to rebuild this page from a parcel.
     */
    public static final Parcelable.Creator<DevicesWarnBean> CREATOR = new Parcelable.Creator<DevicesWarnBean>() {
        @Override
        public DevicesWarnBean createFromParcel(Parcel source) {
            return new DevicesWarnBean(source);
        }

        @Override
        public DevicesWarnBean[] newArray(int size) {
            return new DevicesWarnBean[size];
        }
    };
}
