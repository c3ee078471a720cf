/*
 * Holds one page of order plan results (page number, total count and a list of OrderPlanItem) and
 * moves it across Android Parcels. The writer and the Parcel constructor share the order pageNo,
 * totalCount, then the typed list.
 */
package com.common.module.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderPlanBean implements Parcelable {

    private int pageNo;
    private int totalCount;
    private List<OrderPlanItem> data;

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

    public List<OrderPlanItem> getData() {
        return data;
    }

    public void setData(List<OrderPlanItem> data) {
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
        // writeTypedList writes the count and then each item. A null list becomes -1 and is read
        // back as null.
        dest.writeTypedList(this.data);
    }

    public OrderPlanBean() {
    }

    protected OrderPlanBean(Parcel in) {
        this.pageNo = in.readInt();
        this.totalCount = in.readInt();
        // Items are rebuilt through OrderPlanItem.CREATOR. If the list was written as null, data
        // ends up null, not empty.
        this.data = in.createTypedArrayList(OrderPlanItem.CREATOR);
    }

    public static final Parcelable.Creator<OrderPlanBean> CREATOR = new Parcelable.Creator<OrderPlanBean>() {
        @Override
        public OrderPlanBean createFromParcel(Parcel source) {
            return new OrderPlanBean(source);
        }

        @Override
        public OrderPlanBean[] newArray(int size) {
            return new OrderPlanBean[size];
        }
    };
}
