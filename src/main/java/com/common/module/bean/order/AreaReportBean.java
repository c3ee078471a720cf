/*
 * Holds one page of area report results (page number, total count and a list of AreaReportItem
 * rows) and carries it across Android Parcels. writeToParcel, the Parcel constructor and
 * readFromParcel all use the same sequence: pageNo, totalCount, then the typed list.
 */
package com.common.module.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * areaReport bean
 */
public class AreaReportBean implements Parcelable {

    private int pageNo;
    private int totalCount;
    private List<AreaReportItem> data;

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

    public List<AreaReportItem> getData() {
        return data;
    }

    public void setData(List<AreaReportItem> data) {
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
        // writeTypedList writes the element count followed by each item. A null list is written as
        // -1, which createTypedArrayList reads back as null rather than as an empty list.
        dest.writeTypedList(data);
    }

    /**
     * Fills an existing instance in place instead of creating a new one. It must read in exactly
     * the order writeToParcel wrote, or later values land in the wrong fields.
     */
    public void readFromParcel(Parcel source) {
        this.pageNo = source.readInt();
        this.totalCount = source.readInt();
        // Rebuilds each row through AreaReportItem.CREATOR, so the row class decides how its own
        // fields are read.
        this.data = source.createTypedArrayList(AreaReportItem.CREATOR);
    }

    public AreaReportBean() {
    }

    protected AreaReportBean(Parcel in) {
        this.pageNo = in.readInt();
        this.totalCount = in.readInt();
        this.data = in.createTypedArrayList(AreaReportItem.CREATOR);
    }

    public static final Creator<AreaReportBean> CREATOR = new Creator<AreaReportBean>() {
        @Override
        public AreaReportBean createFromParcel(Parcel source) {
            return new AreaReportBean(source);
        }

        @Override
        public AreaReportBean[] newArray(int size) {
            return new AreaReportBean[size];
        }
    };
}
