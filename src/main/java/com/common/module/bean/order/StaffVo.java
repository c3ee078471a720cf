/*
 * Holds one staff entry for a work item, with an int orderLead flag, staff id, name and phone, and
 * work id. It carries the entry across Android Parcels. The writer and the Parcel constructor
 * share the order orderLead, staffId, staffName, staffPhone, workId.
 */
package com.common.module.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

public class StaffVo implements Parcelable {

    /**
     * An int copied through the Parcel as is. Nothing in this class limits its values.
     */
    private int orderLead;
    private String staffId;
    private String staffName;
    private String staffPhone;
    private String workId;


    public int getOrderLead() {
        return orderLead;
    }

    public void setOrderLead(int orderLead) {
        this.orderLead = orderLead;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getStaffPhone() {
        return staffPhone;
    }

    public void setStaffPhone(String staffPhone) {
        this.staffPhone = staffPhone;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int goes first, then the four strings in declaration order. The Parcel constructor
        // must follow the same sequence.
        dest.writeInt(this.orderLead);
        dest.writeString(this.staffId);
        dest.writeString(this.staffName);
        dest.writeString(this.staffPhone);
        dest.writeString(this.workId);
    }

    public StaffVo() {
    }

    /**
     * Mirrors writeToParcel field for field. Reading orderLead anywhere but first would shift
     * every string by one slot.
     */
    protected StaffVo(Parcel in) {
        this.orderLead = in.readInt();
        this.staffId = in.readString();
        this.staffName = in.readString();
        this.staffPhone = in.readString();
        this.workId = in.readString();
    }

    /**
     * Lets Parcel APIs such as createTypedArrayList rebuild StaffVo entries from a Parcel.
     */
    public static final Parcelable.Creator<StaffVo> CREATOR = new Parcelable.Creator<StaffVo>() {
        @Override
        public StaffVo createFromParcel(Parcel source) {
            return new StaffVo(source);
        }

        @Override
        public StaffVo[] newArray(int size) {
            return new StaffVo[size];
        }
    };
}
