/*
 * Holds a relation id string and an int relation type for one related item. It travels across
 * Android Parcels inside the workRelationVOS list of WorkAddParams. The write and read paths share
 * the order relationId, then relationType.
 */
package com.common.module.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

public class WorkRelationVo implements Parcelable {

    private String relationId;
    /**
     * An int copied through the Parcel as is. This class does not restrict its values.
     */
    private int relationType;

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public int getRelationType() {
        return relationType;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The string goes before the int. Both readFromParcel and the Parcel constructor depend on
        // that order.
        dest.writeString(this.relationId);
        dest.writeInt(this.relationType);
    }

    /**
     * Refills this instance in place, reading the id then the type. Reversing the reads would
     * misalign the Parcel data.
     */
    public void readFromParcel(Parcel source) {
        this.relationId = source.readString();
        this.relationType = source.readInt();
    }

    public WorkRelationVo() {
    }

    protected WorkRelationVo(Parcel in) {
        this.relationId = in.readString();
        this.relationType = in.readInt();
    }

    /**
     * WorkAddParams calls createTypedArrayList with this creator to restore its workRelationVOS
     * list.
     */
    public static final Creator<WorkRelationVo> CREATOR = new Creator<WorkRelationVo>() {
        @Override
        public WorkRelationVo createFromParcel(Parcel source) {
            return new WorkRelationVo(source);
        }

        @Override
        public WorkRelationVo[] newArray(int size) {
            return new WorkRelationVo[size];
        }
    };
}
