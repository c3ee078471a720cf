/*
 * Names a group of FaultAlarmSectionItem entries and parcels the name followed by the list. Each
 * element is written by FaultAlarmSectionItem's writeToParcel and rebuilt through its CREATOR.
 * Both the constructor and readFromParcel must read the name before the list, matching the write
 * order.
 */
package com.common.module.bean.faultalarm;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FaultAlarmSectionItemGroups implements Parcelable {
    private String name;    // 分组名称
    private List<FaultAlarmSectionItem> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<FaultAlarmSectionItem> getItems() {
        return items;
    }

    public void setItems(List<FaultAlarmSectionItem> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // Writes the element count first, or -1 when items is null, so a null list is read back as
        // null and an empty one as an empty list.
        dest.writeTypedList(items);
    }

    public void readFromParcel(Parcel source) {
        this.name = source.readString();
        this.items = source.createTypedArrayList(FaultAlarmSectionItem.CREATOR);
    }

    public FaultAlarmSectionItemGroups() {
    }

    protected FaultAlarmSectionItemGroups(Parcel in) {
        this.name = in.readString();
        this.items = in.createTypedArrayList(FaultAlarmSectionItem.CREATOR);
    }

    public static final Creator<FaultAlarmSectionItemGroups> CREATOR = new Creator<FaultAlarmSectionItemGroups>() {
        @Override
        public FaultAlarmSectionItemGroups createFromParcel(Parcel source) {
            return new FaultAlarmSectionItemGroups(source);
        }

        @Override
        public FaultAlarmSectionItemGroups[] newArray(int size) {
            return new FaultAlarmSectionItemGroups[size];
        }
    };
}
