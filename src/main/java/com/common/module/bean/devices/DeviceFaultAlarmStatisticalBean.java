/*
 * Pages fault and alarm statistics rows: a page number, a total count and a list of
 * DeviceFaultAlarmStatisticalItem, moved through an Android Parcel. The two ints are written
 * before the list and must be read back in that order. Each list element is rebuilt by the item
 * class's CREATOR.
 */
package com.common.module.bean.devices;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DeviceFaultAlarmStatisticalBean implements Parcelable {

    private int pageNo;
    private int totalCount;
    /**
     * Nothing here checks that the list size agrees with totalCount; both are stored exactly as
     * set.
     */
    private List<DeviceFaultAlarmStatisticalItem> data;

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

    public List<DeviceFaultAlarmStatisticalItem> getData() {
        return data;
    }

    public void setData(List<DeviceFaultAlarmStatisticalItem> data) {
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
        // A null list is written as a -1 length marker, not as an empty list.
        dest.writeTypedList(this.data);
    }

    public DeviceFaultAlarmStatisticalBean() {
    }

    protected DeviceFaultAlarmStatisticalBean(Parcel in) {
        this.pageNo = in.readInt();
        this.totalCount = in.readInt();
        // Returns null when a null list was written, so code calling getData after unparcelling
        // must handle null.
        this.data = in.createTypedArrayList(DeviceFaultAlarmStatisticalItem.CREATOR);
    }

    public static final Parcelable.Creator<DeviceFaultAlarmStatisticalBean> CREATOR = new Parcelable.Creator<DeviceFaultAlarmStatisticalBean>() {
        @Override
        public DeviceFaultAlarmStatisticalBean createFromParcel(Parcel source) {
            return new DeviceFaultAlarmStatisticalBean(source);
        }

        @Override
        public DeviceFaultAlarmStatisticalBean[] newArray(int size) {
            return new DeviceFaultAlarmStatisticalBean[size];
        }
    };
}
