/*
 * Models one selectable chart type. It has a name, a data type tag and a selected flag. It also
 * holds either the position of the chosen item in a single-choice list or a list of further
 * ChartTypeSelectVO entries, plus the ChartTypeChildVO parameters that belong under it. The two
 * public constructors differ only in whether they fill parentId or parentList; childList can only
 * be set afterwards through setChildList. The whole tree is sent through Parcel, with the scalar
 * fields first and the nested entries and children after them.
 */
package com.common.module.bean.devices;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChartTypeSelectVO implements Parcelable {
    private boolean isSeclect;//父类是否被选中
    private String chartTypeName;//名称--数据
    private String dataType;
    private int parentId;//单选选择框选中的item的position
    private List<ChartTypeSelectVO> parentList;//类型父类
    private List<ChartTypeChildVO> childList;//该类型下的子类

    /**
     * parentList and childList stay null here, and a Parcel round trip keeps them null.
     */
    public ChartTypeSelectVO(boolean isSeclect, String chartTypeName, String dataType, int parentId) {
        this.isSeclect = isSeclect;
        this.chartTypeName = chartTypeName;
        this.dataType = dataType;
        this.parentId = parentId;
    }

    /**
     * parentId is left at 0, which looks the same as a real selection at position 0.
     */
    public ChartTypeSelectVO(boolean isSeclect, String chartTypeName, String dataType, List<ChartTypeSelectVO> parentList) {
        this.isSeclect = isSeclect;
        this.chartTypeName = chartTypeName;
        this.dataType = dataType;
        this.parentList = parentList;
    }


    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public List<ChartTypeSelectVO> getParentList() {
        return parentList;
    }

    public void setParentList(List<ChartTypeSelectVO> parentList) {
        this.parentList = parentList;
    }

    public List<ChartTypeChildVO> getChildList() {
        return childList;
    }

    public void setChildList(List<ChartTypeChildVO> childList) {
        this.childList = childList;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public boolean isSeclect() {
        return isSeclect;
    }

    public void setSeclect(boolean seclect) {
        isSeclect = seclect;
    }

    public String getChartTypeName() {
        return chartTypeName;
    }

    public void setChartTypeName(String chartTypeName) {
        this.chartTypeName = chartTypeName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isSeclect ? (byte) 1 : (byte) 0);
        dest.writeString(this.chartTypeName);
        dest.writeString(this.dataType);
        dest.writeInt(this.parentId);
        // Each nested entry writes its own parentList and childList in turn, so the parcel grows
        // with the depth of the nesting.
        dest.writeTypedList(this.parentList);
        dest.writeTypedList(this.childList);
    }

    protected ChartTypeSelectVO(Parcel in) {
        this.isSeclect = in.readByte() != 0;
        this.chartTypeName = in.readString();
        this.dataType = in.readString();
        this.parentId = in.readInt();
        // This list is read before childList because it was written first. Swapping the two reads
        // would hand the nested entries' bytes to ChartTypeChildVO.CREATOR.
        this.parentList = in.createTypedArrayList(ChartTypeSelectVO.CREATOR);
        this.childList = in.createTypedArrayList(ChartTypeChildVO.CREATOR);
    }

    public static final Parcelable.Creator<ChartTypeSelectVO> CREATOR = new Parcelable.Creator<ChartTypeSelectVO>() {
        @Override
        public ChartTypeSelectVO createFromParcel(Parcel source) {
            return new ChartTypeSelectVO(source);
        }

        @Override
        public ChartTypeSelectVO[] newArray(int size) {
            return new ChartTypeSelectVO[size];
        }
    };
}
