/*
 * A customer company record with its location, industry, device count, favorite state and area
 * manager contact. It is Parcelable: writeToParcel writes ten fields in a fixed order and the
 * Parcel constructor reads them in that same order, so adding or reordering a field means changing
 * both. Only the favorite state and the manager's name and phone have setters.
 */
package com.common.module.bean.company;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 客户企业
 */
public class Company implements Parcelable {

    private String id;
    private String name;
    private String address;
    private int area;//区域编码
    private String areaName;
    private String industryDesc;//所属行业
    private int deviceNum;//设备数量
    private int collectStatus;//1已收藏，0未收藏
    private String areaManagerName;//区域负责人
    private String areaManagerPhone;

    public Company() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public int getArea() {
        return area;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getIndustryDesc() {
        return industryDesc;
    }

    public int getDeviceNum() {
        return deviceNum;
    }

    public int getCollectStatus() {
        return collectStatus;
    }

    /**
     * Stores any int without checking it, so keeping the value to the 1 or 0 noted on
     * collectStatus is up to the caller.
     */
    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }

    public String getAreaManagerName() {
        return areaManagerName;
    }

    public void setAreaManagerName(String areaManagerName) {
        this.areaManagerName = areaManagerName;
    }

    public String getAreaManagerPhone() {
        return areaManagerPhone;
    }

    public void setAreaManagerPhone(String areaManagerPhone) {
        this.areaManagerPhone = areaManagerPhone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them back.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.address);
        // area is an int code and goes through writeInt, unlike the name strings around it; mixing
        // up writeInt and writeString here would shift every later read.
        dest.writeInt(this.area);
        dest.writeString(this.areaName);
        dest.writeString(this.industryDesc);
        dest.writeInt(this.deviceNum);
        dest.writeInt(this.collectStatus);
        dest.writeString(this.areaManagerName);
        dest.writeString(this.areaManagerPhone);
    }

    protected Company(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.address = in.readString();
        // Reads area as an int in the fourth position, matching writeInt in writeToParcel.
        this.area = in.readInt();
        this.areaName = in.readString();
        this.industryDesc = in.readString();
        this.deviceNum = in.readInt();
        this.collectStatus = in.readInt();
        this.areaManagerName = in.readString();
        this.areaManagerPhone = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild a Company from a Parcel or to make a
     * typed array of them.
     */
    public static final Parcelable.Creator<Company> CREATOR = new Parcelable.Creator<Company>() {
        @Override
        public Company createFromParcel(Parcel source) {
            return new Company(source);
        }

        @Override
        public Company[] newArray(int size) {
            return new Company[size];
        }
    };
}
