/*
 * Holds one page of order log entries (page number, total count and a list of OrderLog) for
 * transfer across Android Parcels. The writer and the Parcel constructor agree on the order
 * pageNo, totalCount, then the typed list.
 */
package com.common.module.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderLogBean implements Parcelable {

    private int pageNo;
    private int totalCount;
    private List<OrderLog> data;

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

    public List<OrderLog> getData() {
        return data;
    }

    public void setData(List<OrderLog> data) {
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
        // The list is written with a length prefix, and a null list is encoded as -1, so a null
        // data field comes back as null.
        dest.writeTypedList(this.data);
    }

    public OrderLogBean() {
    }

    protected OrderLogBean(Parcel in) {
        this.pageNo = in.readInt();
        this.totalCount = in.readInt();
        // Each entry is recreated by OrderLog's Parcel constructor through OrderLog.CREATOR, so
        // OrderLog's own field order governs the nested data.
        this.data = in.createTypedArrayList(OrderLog.CREATOR);
    }

    public static final Parcelable.Creator<OrderLogBean> CREATOR = new Parcelable.Creator<OrderLogBean>() {
        @Override
        public OrderLogBean createFromParcel(Parcel source) {
            return new OrderLogBean(source);
        }

        @Override
        public OrderLogBean[] newArray(int size) {
            return new OrderLogBean[size];
        }
    };
}
