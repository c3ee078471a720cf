/*
 * Describes one measured parameter of a device and the state of its selectable tab. The data part
 * is the name, the id, the upper and lower limit, and the last upload time. The tab part is a
 * selected flag, a colour value and a data-or-status mode. The limits and time are kept as Strings
 * exactly as received; nothing here parses them. Instances cross components through Parcel, and
 * both writeToParcel and the Parcel constructor follow one fixed field order.
 */
package com.common.module.bean.devices;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 设备的某项数据实体
 */
public class ChartTypeChildVO implements Parcelable {
    private String fname;//参数名
    private String fmeasureId;//参数id
    private String fupperLimit;//上限阈
    private String flowerLimit;//下限阈
    private String flastTime;//数据上传时间
    private boolean isSelect;//是否选中
    private int colorResId;//tab选中颜色
    private int dataOrStatus;//数据或状态(更多)

    public int getDataOrStatus() {
        return dataOrStatus;
    }

    public void setDataOrStatus(int dataOrStatus) {
        this.dataOrStatus = dataOrStatus;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getColorResId() {
        return colorResId;
    }

    public void setColorResId(int colorResId) {
        this.colorResId = colorResId;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getFmeasureId() {
        return fmeasureId;
    }

    public void setFmeasureId(String fmeasureId) {
        this.fmeasureId = fmeasureId;
    }

    public String getFupperLimit() {
        return fupperLimit;
    }

    public void setFupperLimit(String fupperLimit) {
        this.fupperLimit = fupperLimit;
    }

    public String getFlowerLimit() {
        return flowerLimit;
    }

    public void setFlowerLimit(String flowerLimit) {
        this.flowerLimit = flowerLimit;
    }

    public String getFlastTime() {
        return flastTime;
    }

    public void setFlastTime(String flastTime) {
        this.flastTime = flastTime;
    }

    /**
     * Builds an entry field by field through the setters; until then every String is null, the
     * flag false and each int 0.
     */
    public ChartTypeChildVO() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in declaration order. A new field has to go in at the same position
        // here and in the Parcel constructor, or every later read shifts.
        dest.writeString(this.fname);
        dest.writeString(this.fmeasureId);
        dest.writeString(this.fupperLimit);
        dest.writeString(this.flowerLimit);
        dest.writeString(this.flastTime);
        // The flag goes out as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeInt(this.colorResId);
        dest.writeInt(this.dataOrStatus);
    }

    protected ChartTypeChildVO(Parcel in) {
        this.fname = in.readString();
        this.fmeasureId = in.readString();
        this.fupperLimit = in.readString();
        this.flowerLimit = in.readString();
        this.flastTime = in.readString();
        // Any nonzero byte reads back as true, which matches the 1 or 0 written above.
        this.isSelect = in.readByte() != 0;
        this.colorResId = in.readInt();
        this.dataOrStatus = in.readInt();
    }

    /**
     * The platform calls this, and so does ChartTypeSelectVO's createTypedArrayList when it
     * rebuilds a child list.
     */
    public static final Parcelable.Creator<ChartTypeChildVO> CREATOR = new Parcelable.Creator<ChartTypeChildVO>() {
        @Override
        public ChartTypeChildVO createFromParcel(Parcel source) {
            return new ChartTypeChildVO(source);
        }

        @Override
        public ChartTypeChildVO[] newArray(int size) {
            return new ChartTypeChildVO[size];
        }
    };
}
