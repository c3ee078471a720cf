/*
 * Holds one work order shown in a work plan and makes it Parcelable, so it can travel in Intents
 * and Bundles. writeToParcel writes five strings and then two longs. The protected constructor
 * reads them back in exactly that order, and CREATOR calls that constructor to rebuild the object
 * on the receiving side.
 */
package com.common.module.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 工作计划中的一个工单
 */
public class OrderPlanItem implements Parcelable {

    private String workId;
    private String orderId;
    private String companyName;
    private String contractId;
    private String workTypeDesc;
    private long createTime;
    /**
     * Like createTime, a long that is 0 until it is set.
     */
    private long viewTime;//计划日期

    public OrderPlanItem() {
    }

    public String getWorkId() {
        return workId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getContractId() {
        return contractId;
    }

    public String getWorkTypeDesc() {
        return workTypeDesc;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getViewTime() {
        return viewTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them back.
        dest.writeString(this.workId);
        dest.writeString(this.orderId);
        dest.writeString(this.companyName);
        dest.writeString(this.contractId);
        dest.writeString(this.workTypeDesc);
        // The longs come after all five strings. Moving any write here without moving its read in
        // the constructor shifts every later field.
        dest.writeLong(this.createTime);
        dest.writeLong(this.viewTime);
    }

    /**
     * Each read matches the write at the same position in writeToParcel. The first readString
     * gives workId, and the last readLong gives viewTime.
     */
    protected OrderPlanItem(Parcel in) {
        this.workId = in.readString();
        this.orderId = in.readString();
        this.companyName = in.readString();
        this.contractId = in.readString();
        this.workTypeDesc = in.readString();
        this.createTime = in.readLong();
        this.viewTime = in.readLong();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild objects from a Parcel;
     * newArray makes typed arrays of the given size.
     */
    public static final Parcelable.Creator<OrderPlanItem> CREATOR = new Parcelable.Creator<OrderPlanItem>() {
        @Override
        public OrderPlanItem createFromParcel(Parcel source) {
            return new OrderPlanItem(source);
        }

        @Override
        public OrderPlanItem[] newArray(int size) {
            return new OrderPlanItem[size];
        }
    };
}
