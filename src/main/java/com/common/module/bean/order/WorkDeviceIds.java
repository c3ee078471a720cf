/*
 * Wraps a single device id string so it can be placed in typed lists that travel across Android
 * Parcels. WorkAddParams carries these in its deviceIds list. The only Parcel content is that one
 * string.
 */
package com.common.module.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

public class WorkDeviceIds implements Parcelable {


    private String deviceId;


    /**
     * Convenience constructor for building list entries directly from an id.
     */
    public WorkDeviceIds(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deviceId);
    }

    /**
     * Refills an existing instance. It reads exactly the one string that writeToParcel writes.
     */
    public void readFromParcel(Parcel source) {
        this.deviceId = source.readString();
    }

    public WorkDeviceIds() {
    }

    protected WorkDeviceIds(Parcel in) {
        this.deviceId = in.readString();
    }

    /**
     * WorkAddParams uses this creator to rebuild its deviceIds list from a Parcel.
     */
    public static final Parcelable.Creator<WorkDeviceIds> CREATOR = new Parcelable.Creator<WorkDeviceIds>() {
        @Override
        public WorkDeviceIds createFromParcel(Parcel source) {
            return new WorkDeviceIds(source);
        }

        @Override
        public WorkDeviceIds[] newArray(int size) {
            return new WorkDeviceIds[size];
        }
    };
}
