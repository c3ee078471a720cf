/*
 * Carries one page of FaultAlarmItem entries together with three int counters, and moves them
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the fields in the same order, three ints and then the item list. CREATOR routes unparcelling
 * through that constructor.
 */
package com.common.module.bean.faultalarm;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FaultAlarmBean implements Parcelable {

    private int faultNum;
    private int pageNo;
    private int totalCount;
    /**
     * getData and setData pass this list reference along without copying, so changes a caller
     * makes to the list show up in the bean.
     */
    private ArrayList<FaultAlarmItem> data;

    public int getFaultNum() {
        return faultNum;
    }

    public void setFaultNum(int faultNum) {
        this.faultNum = faultNum;
    }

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

    public ArrayList<FaultAlarmItem> getData() {
        return data;
    }

    public void setData(ArrayList<FaultAlarmItem> data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.faultNum);
        dest.writeInt(this.pageNo);
        dest.writeInt(this.totalCount);
        // writeTypedList writes -1 for a null list, and createTypedArrayList turns that back into
        // null, so an unset list comes back null, not empty.
        dest.writeTypedList(this.data);
    }

    public FaultAlarmBean() {
    }

    protected FaultAlarmBean(Parcel in) {
        this.faultNum = in.readInt();
        this.pageNo = in.readInt();
        this.totalCount = in.readInt();
        this.data = in.createTypedArrayList(FaultAlarmItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FaultAlarmBean> CREATOR = new Parcelable.Creator<FaultAlarmBean>() {
        @Override
        public FaultAlarmBean createFromParcel(Parcel source) {
            return new FaultAlarmBean(source);
        }

        @Override
        public FaultAlarmBean[] newArray(int size) {
            return new FaultAlarmBean[size];
        }
    };
}
