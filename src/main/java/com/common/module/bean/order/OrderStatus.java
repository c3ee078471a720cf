/*
 * Pairs a numeric work status with a display name and an int amount, and carries all three across
 * Android Parcels. The Parcel order is workStatus, amount, then name, which differs from the field
 * declaration order.
 */
package com.common.module.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderStatus implements Parcelable {


    private int workStatus;
    private String name;
    private int amount;

    /**
     * amount is left at 0 here; it has to be set separately with setAmount.
     */
    public OrderStatus(int workStatus, String name) {
        this.workStatus = workStatus;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public OrderStatus() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // amount is written before name even though it is declared after it. The Parcel
        // constructor must read in this same order.
        dest.writeInt(this.workStatus);
        dest.writeInt(this.amount);
        dest.writeString(this.name);
    }

    /**
     * Reads workStatus, amount, then name, mirroring writeToParcel. Swapping the two int reads
     * would silently exchange status and amount.
     */
    protected OrderStatus(Parcel in) {
        this.workStatus = in.readInt();
        this.amount = in.readInt();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<OrderStatus> CREATOR = new Parcelable.Creator<OrderStatus>() {
        @Override
        public OrderStatus createFromParcel(Parcel source) {
            return new OrderStatus(source);
        }

        @Override
        public OrderStatus[] newArray(int size) {
            return new OrderStatus[size];
        }
    };
}
