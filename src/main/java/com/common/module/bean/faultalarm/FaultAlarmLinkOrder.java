/*
 * Pairs an int relation type with a string relation id and parcels them. Both parcel methods
 * handle the id first and the type second, the reverse of the declaration order; what matters is
 * that writeToParcel and the constructor agree.
 */
package com.common.module.bean.faultalarm;

import android.os.Parcel;
import android.os.Parcelable;

public class FaultAlarmLinkOrder implements Parcelable {

    private int relationType;
    private String relationId;

    public int getRelationType() {
        return relationType;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Swapping the order only here or only in the constructor would make readString consume
        // the int's bytes and misread both fields.
        dest.writeString(this.relationId);
        dest.writeInt(this.relationType);
    }

    public FaultAlarmLinkOrder() {
    }

    protected FaultAlarmLinkOrder(Parcel in) {
        this.relationId = in.readString();
        this.relationType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FaultAlarmLinkOrder> CREATOR = new Parcelable.Creator<FaultAlarmLinkOrder>() {
        @Override
        public FaultAlarmLinkOrder createFromParcel(Parcel source) {
            return new FaultAlarmLinkOrder(source);
        }

        @Override
        public FaultAlarmLinkOrder[] newArray(int size) {
            return new FaultAlarmLinkOrder[size];
        }
    };
}
