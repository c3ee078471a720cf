/*
 * Describes one curve: the measured parameter's id, name and unit, a color resource, a selected
 * flag and the list of points. Every field has a setter, so callers can build a curve locally and
 * toggle its selection. Parceling writes the three strings, then the color, then the flag as a
 * byte, then the point list, and the constructor reads them back in exactly that order, using
 * DevicePowerItem.CREATOR for the list.
 */
package com.common.module.bean.devices;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 一条曲线：参数与它的数据点
 */
public class MeasureStatusItem implements Parcelable {

    private String fmeasureId;//参数id
    private String fname;//参数名
    private String fUnit;//单位
    private int resColorId;//曲线颜色
    private boolean isSelect;//是否选中
    private List<DevicePowerItem> dataList;

    public MeasureStatusItem() {
    }

    public String getFmeasureId() {
        return fmeasureId;
    }

    public void setFmeasureId(String fmeasureId) {
        this.fmeasureId = fmeasureId;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    /**
     * The accessors keep the field's lowercase-f spelling, getfUnit and setfUnit, so callers must
     * use those exact names.
     */
    public String getfUnit() {
        return fUnit;
    }

    public void setfUnit(String fUnit) {
        this.fUnit = fUnit;
    }

    public int getResColorId() {
        return resColorId;
    }

    public void setResColorId(int resColorId) {
        this.resColorId = resColorId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public List<DevicePowerItem> getDataList() {
        return dataList;
    }

    public void setDataList(List<DevicePowerItem> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them back.
        dest.writeString(this.fmeasureId);
        dest.writeString(this.fname);
        dest.writeString(this.fUnit);
        dest.writeInt(this.resColorId);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        // The typed list is written last; each DevicePowerItem writes its own fields, and a null
        // list comes back as null.
        dest.writeTypedList(this.dataList);
    }

    protected MeasureStatusItem(Parcel in) {
        this.fmeasureId = in.readString();
        this.fname = in.readString();
        this.fUnit = in.readString();
        this.resColorId = in.readInt();
        // This byte must be read before the list, since that is where writeToParcel put it.
        this.isSelect = in.readByte() != 0;
        this.dataList = in.createTypedArrayList(DevicePowerItem.CREATOR);
    }

    public static final Parcelable.Creator<MeasureStatusItem> CREATOR = new Parcelable.Creator<MeasureStatusItem>() {
        @Override
        public MeasureStatusItem createFromParcel(Parcel source) {
            return new MeasureStatusItem(source);
        }

        @Override
        public MeasureStatusItem[] newArray(int size) {
            return new MeasureStatusItem[size];
        }
    };
}
