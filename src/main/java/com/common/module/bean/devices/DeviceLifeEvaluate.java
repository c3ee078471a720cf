/*
 * Records one life evaluation of a device (id, a creation date string and timestamp, device id, a
 * health value and a service life) and carries it through an Android Parcel. writeToParcel and the
 * Parcel constructor follow the same order: int, string, long, string, double, double. CREATOR
 * lets the platform rebuild single objects or arrays of them.
 */
package com.common.module.bean.devices;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceLifeEvaluate implements Parcelable {

    /**
     * id and deviceId are independent fields of different types; setting one does not touch the
     * other.
     */
    private int id;
    private String createDate;
    private long createTime;
    private String deviceId;
    /**
     * healthR and serveLife are primitives, so an unset value reads as 0.0 and cannot be told
     * apart from a real zero.
     */
    private double healthR;
    private double serveLife;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public double getHealthR() {
        return healthR;
    }

    public void setHealthR(double healthR) {
        this.healthR = healthR;
    }

    public double getServeLife() {
        return serveLife;
    }

    public void setServeLife(double serveLife) {
        this.serveLife = serveLife;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.createDate);
        // createTime is written as a long directly after the createDate string, so the reader must
        // call readLong at exactly that point.
        dest.writeLong(this.createTime);
        dest.writeString(this.deviceId);
        dest.writeDouble(this.healthR);
        // serveLife is the last value. Any field added later must be appended after it in both
        // this method and the Parcel constructor to keep the two orders matched.
        dest.writeDouble(this.serveLife);
    }

    public DeviceLifeEvaluate() {
    }

    protected DeviceLifeEvaluate(Parcel in) {
        this.id = in.readInt();
        this.createDate = in.readString();
        this.createTime = in.readLong();
        this.deviceId = in.readString();
        this.healthR = in.readDouble();
        // A double read here pairs with the final writeDouble; reading fewer or more values than
        // were written would leave the object partly wrong.
        this.serveLife = in.readDouble();
    }

    public static final Parcelable.Creator<DeviceLifeEvaluate> CREATOR = new Parcelable.Creator<DeviceLifeEvaluate>() {
        @Override
        public DeviceLifeEvaluate createFromParcel(Parcel source) {
            return new DeviceLifeEvaluate(source);
        }

        @Override
        public DeviceLifeEvaluate[] newArray(int size) {
            return new DeviceLifeEvaluate[size];
        }
    };
}
