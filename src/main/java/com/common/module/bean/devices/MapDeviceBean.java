/*
 * Summarises devices for one province: a name, five device counts and a list of MapDeviceItem
 * entries, all of which can cross Android Parcel boundaries. writeToParcel writes the name, then
 * the counts in total, online, offline, fault and alarm order, then the item list. The Parcel
 * constructor reached through CREATOR reads them back in exactly that sequence. Each list entry is
 * written and rebuilt by MapDeviceItem's own parcel code.
 */
package com.common.module.bean.devices;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MapDeviceBean implements Parcelable {

    private String provinceName;
    private int totalDeviceNum;
    private int onlineDeviceNum;
    private int offlineDeviceNum;
    private int faultDeviceNum;
    private int alarmDeviceNum;

    /**
     * Per-device entries; this stays null unless it is set or read from a parcel.
     */
    private List<MapDeviceItem> deviceDistributionVos;

    public List<MapDeviceItem> getDeviceDistributionVos() {
        return deviceDistributionVos;
    }

    public void setDeviceDistributionVos(List<MapDeviceItem> deviceDistributionVos) {
        this.deviceDistributionVos = deviceDistributionVos;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getTotalDeviceNum() {
        return totalDeviceNum;
    }

    public void setTotalDeviceNum(int totalDeviceNum) {
        this.totalDeviceNum = totalDeviceNum;
    }

    public int getOnlineDeviceNum() {
        return onlineDeviceNum;
    }

    public void setOnlineDeviceNum(int onlineDeviceNum) {
        this.onlineDeviceNum = onlineDeviceNum;
    }

    public int getOfflineDeviceNum() {
        return offlineDeviceNum;
    }

    public void setOfflineDeviceNum(int offlineDeviceNum) {
        this.offlineDeviceNum = offlineDeviceNum;
    }

    public int getFaultDeviceNum() {
        return faultDeviceNum;
    }

    public void setFaultDeviceNum(int faultDeviceNum) {
        this.faultDeviceNum = faultDeviceNum;
    }

    public int getAlarmDeviceNum() {
        return alarmDeviceNum;
    }

    public void setAlarmDeviceNum(int alarmDeviceNum) {
        this.alarmDeviceNum = alarmDeviceNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.provinceName);
        dest.writeInt(this.totalDeviceNum);
        dest.writeInt(this.onlineDeviceNum);
        dest.writeInt(this.offlineDeviceNum);
        dest.writeInt(this.faultDeviceNum);
        dest.writeInt(this.alarmDeviceNum);
        // Written last, so the constructor must read it after the five counts; any added field has
        // to go at the matching position on both sides.
        dest.writeTypedList(this.deviceDistributionVos);
    }

    public MapDeviceBean() {
    }

    protected MapDeviceBean(Parcel in) {
        this.provinceName = in.readString();
        this.totalDeviceNum = in.readInt();
        this.onlineDeviceNum = in.readInt();
        this.offlineDeviceNum = in.readInt();
        this.faultDeviceNum = in.readInt();
        this.alarmDeviceNum = in.readInt();
        // A null list written by writeTypedList comes back as null here, not as an empty list, so
        // a bean that had no list still has none after the round trip.
        this.deviceDistributionVos = in.createTypedArrayList(MapDeviceItem.CREATOR);
    }

    public static final Creator<MapDeviceBean> CREATOR = new Creator<MapDeviceBean>() {
        @Override
        public MapDeviceBean createFromParcel(Parcel source) {
            return new MapDeviceBean(source);
        }

        @Override
        public MapDeviceBean[] newArray(int size) {
            return new MapDeviceBean[size];
        }
    };
}
