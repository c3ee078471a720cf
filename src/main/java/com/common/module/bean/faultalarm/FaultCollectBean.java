/*
 * Wraps one page of FaultCollectItem entries together with two int values, pageNo and totalCount,
 * so the set can travel as a Parcelable. It writes the two ints and then the list, and the Parcel
 * constructor reads them back in that order.
 */
package com.common.module.bean.faultalarm;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FaultCollectBean implements Parcelable {

    private int pageNo;

    private int totalCount;
    
    private List<FaultCollectItem> data;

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

    public List<FaultCollectItem> getData() {
        return data;
    }

    public void setData(List<FaultCollectItem> data) {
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
        // A null data list writes -1 and reads back as null, while an empty list reads back as an
        // empty list.
        dest.writeTypedList(this.data);
    }

    public FaultCollectBean() {
    }

    protected FaultCollectBean(Parcel in) {
        this.pageNo = in.readInt();
        this.totalCount = in.readInt();
        // Each element is rebuilt through FaultCollectItem's CREATOR. This read must stay after
        // the two readInt calls.
        this.data = in.createTypedArrayList(FaultCollectItem.CREATOR);
    }

    /**
     * The Parcelable framework looks this field up by its name, so it has to stay public, static
     * and final.
     */
    public static final Parcelable.Creator<FaultCollectBean> CREATOR = new Parcelable.Creator<FaultCollectBean>() {
        @Override
        public FaultCollectBean createFromParcel(Parcel source) {
            return new FaultCollectBean(source);
        }

        @Override
        public FaultCollectBean[] newArray(int size) {
            return new FaultCollectBean[size];
        }
    };
}
