/*
 * Holds two lists of HisDataTypesItem, the data types and the status types, and carries them
 * across Android Parcel boundaries. writeToParcel writes dataTypes and then statusTypes as typed
 * lists. The Parcel constructor used by CREATOR and readFromParcel both read them back in that
 * same order through HisDataTypesItem.CREATOR, so each item's fields and children are rebuilt by
 * that class's own parcel code.
 */
package com.common.module.bean.devices;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HisDataTypesBean implements Parcelable {

    private List<HisDataTypesItem> dataTypes;
    private List<HisDataTypesItem> statusTypes;

    public List<HisDataTypesItem> getDataTypes() {
        return dataTypes;
    }

    public void setDataTypes(List<HisDataTypesItem> dataTypes) {
        this.dataTypes = dataTypes;
    }

    public List<HisDataTypesItem> getStatusTypes() {
        return statusTypes;
    }

    public void setStatusTypes(List<HisDataTypesItem> statusTypes) {
        this.statusTypes = statusTypes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in the Parcel constructor and in readFromParcel;
        // swapping these two calls would put the data types into statusTypes.
        dest.writeTypedList(this.dataTypes);
        dest.writeTypedList(this.statusTypes);
    }

    public void readFromParcel(Parcel source) {
        this.dataTypes = source.createTypedArrayList(HisDataTypesItem.CREATOR);
        this.statusTypes = source.createTypedArrayList(HisDataTypesItem.CREATOR);
    }

    public HisDataTypesBean() {
    }

    protected HisDataTypesBean(Parcel in) {
        this.dataTypes = in.createTypedArrayList(HisDataTypesItem.CREATOR);
        this.statusTypes = in.createTypedArrayList(HisDataTypesItem.CREATOR);
    }

    public static final Creator<HisDataTypesBean> CREATOR = new Creator<HisDataTypesBean>() {
        @Override
        public HisDataTypesBean createFromParcel(Parcel source) {
            return new HisDataTypesBean(source);
        }

        @Override
        public HisDataTypesBean[] newArray(int size) {
            return new HisDataTypesBean[size];
        }
    };
}
