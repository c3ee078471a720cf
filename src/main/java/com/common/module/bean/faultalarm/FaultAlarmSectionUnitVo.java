/*
 * Bundles three FaultAlarmSectionItem slots, a, b and c, and parcels them in that order, each
 * tagged with its class name so any slot may be null. Both the constructor and readFromParcel read
 * a, b and c back in the same order. They use FaultAlarmSectionItem's class loader to resolve the
 * stored class name.
 */
package com.common.module.bean.faultalarm;

import android.os.Parcel;
import android.os.Parcelable;

public class FaultAlarmSectionUnitVo implements Parcelable {

    private FaultAlarmSectionItem a;
    private FaultAlarmSectionItem b;
    private FaultAlarmSectionItem c;

    public FaultAlarmSectionItem getA() {
        return a;
    }

    public void setA(FaultAlarmSectionItem a) {
        this.a = a;
    }

    public FaultAlarmSectionItem getB() {
        return b;
    }

    public void setB(FaultAlarmSectionItem b) {
        this.b = b;
    }

    public FaultAlarmSectionItem getC() {
        return c;
    }

    public void setC(FaultAlarmSectionItem c) {
        this.c = c;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name before the contents. A null slot is written as a
        // null name, so it reads back as null.
        dest.writeParcelable(this.a, flags);
        dest.writeParcelable(this.b, flags);
        dest.writeParcelable(this.c, flags);
    }

    public void readFromParcel(Parcel source) {
        // The stored class name is looked up through this loader before its CREATOR is used, so
        // the loader must be able to load FaultAlarmSectionItem.
        this.a = source.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        this.b = source.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        this.c = source.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
    }

    public FaultAlarmSectionUnitVo() {
    }

    protected FaultAlarmSectionUnitVo(Parcel in) {
        this.a = in.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        this.b = in.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        this.c = in.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
    }

    public static final Creator<FaultAlarmSectionUnitVo> CREATOR = new Creator<FaultAlarmSectionUnitVo>() {
        @Override
        public FaultAlarmSectionUnitVo createFromParcel(Parcel source) {
            return new FaultAlarmSectionUnitVo(source);
        }

        @Override
        public FaultAlarmSectionUnitVo[] newArray(int size) {
            return new FaultAlarmSectionUnitVo[size];
        }
    };
}
