/*
 * Wraps one page of device results (a page number, a total count and the page's items) so a whole
 * page can be passed as a Parcelable. writeToParcel writes the two ints and then the typed list,
 * and the Parcel constructor reads them back in that order. Each element is rebuilt through
 * DevicesBean.CREATOR. For example, pageNo 2, totalCount 45 with 20 items is written as 2, 45,
 * then a count of 20 followed by each item.
 */
package com.common.module.bean.devices;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DevicesPageResult implements Parcelable {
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
    private List<DevicesBean> data;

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
    public List<DevicesBean> getData() {
        return data;
    }

    public void setData(List<DevicesBean> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is pageNo, totalCount, data, which must match the Parcel constructor below.
        dest.writeInt(this.pageNo);
        dest.writeInt(this.totalCount);
        dest.writeTypedList(this.data);
    }

    public DevicesPageResult() {
    }

    protected DevicesPageResult(Parcel in) {
        this.pageNo = in.readInt();
        this.totalCount = in.readInt();
        // createTypedArrayList reads the count written by writeTypedList and rebuilds each item
        // with DevicesBean.CREATOR. A null list comes back as null.
        this.data = in.createTypedArrayList(DevicesBean.CREATOR);
    }

    /**
     * The static CREATOR field that Android uses to rebuild a page from a parcel.
     */
    public static final Parcelable.Creator<DevicesPageResult> CREATOR = new Parcelable.Creator<DevicesPageResult>() {
        @Override
        public DevicesPageResult createFromParcel(Parcel source) {
            return new DevicesPageResult(source);
        }

        @Override
        public DevicesPageResult[] newArray(int size) {
            return new DevicesPageResult[size];
        }
    };
}
