/*
 * Describes one selectable data or status type (a code, display name, unit, optional child items,
 * a selection flag, a color resource and a data-or-status marker) and flattens it to an Android
 * Parcel. Because children is a list of this same class, writeToParcel and the Parcel constructor
 * recurse: each child is written and rebuilt by this same code, so a whole tree travels in one
 * parcel. The constructor and readFromParcel read fields back in the same order that writeToParcel
 * writes them.
 */
package com.common.module.bean.devices;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HisDataTypesItem implements Parcelable {
    /**
     * 描述：查询key
     */
    private String code;
    /**
     * 描述：显示名称
     */
    private String name;
    /**
     * 描述：单位
     */
    private String unit;

    /**
     * 子项
     */
    private List<HisDataTypesItem> children;

    /**
     * false未选中,true已选中
     */
    private boolean isSeclect;

    /**
     * 颜色
     */
    private int colorResId;
    /**
     * 数据或状态类型
     */
    private int dataOrStatus;

    public int getDataOrStatus() {
        return dataOrStatus;
    }

    public void setDataOrStatus(int dataOrStatus) {
        this.dataOrStatus = dataOrStatus;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public List<HisDataTypesItem> getChildren() {
        return children;
    }

    public void setChildren(List<HisDataTypesItem> children) {
        this.children = children;
    }

    public boolean isSeclect() {
        return isSeclect;
    }

    public void setSeclect(boolean seclect) {
        isSeclect = seclect;
    }

    public int getColorResId() {
        return colorResId;
    }

    public void setColorResId(int colorResId) {
        this.colorResId = colorResId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.unit);
        // Each child's writeToParcel runs here, nested ahead of this item's remaining fields; a
        // null list round-trips as null.
        dest.writeTypedList(this.children);
        // The flag is stored as one byte, 1 or 0, and is decoded by treating any nonzero byte as
        // true.
        dest.writeByte(this.isSeclect ? (byte) 1 : (byte) 0);
        dest.writeInt(this.colorResId);
        dest.writeInt(this.dataOrStatus);
    }

    /**
     * Overwrites every field of an existing item from the parcel, reading in the same order as the
     * Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.code = source.readString();
        this.name = source.readString();
        this.unit = source.readString();
        this.children = source.createTypedArrayList(HisDataTypesItem.CREATOR);
        this.isSeclect = source.readByte() != 0;
        this.colorResId = source.readInt();
        this.dataOrStatus = source.readInt();
    }

    public HisDataTypesItem() {
    }

    protected HisDataTypesItem(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
        this.unit = in.readString();
        this.children = in.createTypedArrayList(HisDataTypesItem.CREATOR);
        this.isSeclect = in.readByte() != 0;
        this.colorResId = in.readInt();
        this.dataOrStatus = in.readInt();
    }

    public static final Creator<HisDataTypesItem> CREATOR = new Creator<HisDataTypesItem>() {
        @Override
        public HisDataTypesItem createFromParcel(Parcel source) {
            return new HisDataTypesItem(source);
        }

        @Override
        public HisDataTypesItem[] newArray(int size) {
            return new HisDataTypesItem[size];
        }
    };

}
