/*
 * Has the same shape as FaultAlarmSectionItemGroups, but its list holds FaultAlarmSectionUnitVo
 * entries, each bundling three items. Parcelling writes the group name and then the list, and both
 * read paths consume them in that order.
 */
package com.common.module.bean.faultalarm;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FaultAlarmSectionPhaseGroups implements Parcelable {
    private String name;    // 分组名称
    private List<FaultAlarmSectionUnitVo> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<FaultAlarmSectionUnitVo> getItems() {
        return items;
    }

    public void setItems(List<FaultAlarmSectionUnitVo> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // Each entry is written in place by FaultAlarmSectionUnitVo's writeToParcel without its
        // class name. That is why reading must use that class's CREATOR rather than a generic
        // readParcelable.
        dest.writeTypedList(items);
    }

    public void readFromParcel(Parcel source) {
        this.name = source.readString();
        // Replaces any list held before with a newly built one.
        this.items = source.createTypedArrayList(FaultAlarmSectionUnitVo.CREATOR);
    }

    public FaultAlarmSectionPhaseGroups() {
    }

    protected FaultAlarmSectionPhaseGroups(Parcel in) {
        this.name = in.readString();
        this.items = in.createTypedArrayList(FaultAlarmSectionUnitVo.CREATOR);
    }

    public static final Creator<FaultAlarmSectionPhaseGroups> CREATOR = new Creator<FaultAlarmSectionPhaseGroups>() {
        @Override
        public FaultAlarmSectionPhaseGroups createFromParcel(Parcel source) {
            return new FaultAlarmSectionPhaseGroups(source);
        }

        @Override
        public FaultAlarmSectionPhaseGroups[] newArray(int size) {
            return new FaultAlarmSectionPhaseGroups[size];
        }
    };
}
