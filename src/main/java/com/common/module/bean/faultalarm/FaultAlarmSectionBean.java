/*
 * Holds one fault-alarm section as two lists, item groups and phase groups, and carries it across
 * Android Parcel boundaries. Writing puts the item groups first and the phase groups second, and
 * both the protected constructor and readFromParcel read them back in that same order, so the
 * three methods must change together. Each list element is flattened by its own type's
 * writeToParcel and rebuilt through that type's CREATOR, so the whole nested tree of groups and
 * items travels in one pass.
 */
package com.common.module.bean.faultalarm;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FaultAlarmSectionBean implements Parcelable {
    private List<FaultAlarmSectionItemGroups> itemGroups;   // 故障相关数据
    private List<FaultAlarmSectionPhaseGroups> phaseGroups; // 相位图相关数据

    public List<FaultAlarmSectionItemGroups> getItemGroups() {
        return itemGroups;
    }

    public void setItemGroups(List<FaultAlarmSectionItemGroups> itemGroups) {
        this.itemGroups = itemGroups;
    }

    public List<FaultAlarmSectionPhaseGroups> getPhaseGroups() {
        return phaseGroups;
    }

    public void setPhaseGroups(List<FaultAlarmSectionPhaseGroups> phaseGroups) {
        this.phaseGroups = phaseGroups;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a length of -1 and comes back as null, not as an empty list.
        dest.writeTypedList(itemGroups);
        dest.writeTypedList(phaseGroups);
    }

    public void readFromParcel(Parcel source) {
        itemGroups = source.createTypedArrayList(FaultAlarmSectionItemGroups.CREATOR);
        phaseGroups = source.createTypedArrayList(FaultAlarmSectionPhaseGroups.CREATOR);
    }

    public FaultAlarmSectionBean() {
    }

    protected FaultAlarmSectionBean(Parcel in) {
        this.itemGroups = in.createTypedArrayList(FaultAlarmSectionItemGroups.CREATOR);
        this.phaseGroups = in.createTypedArrayList(FaultAlarmSectionPhaseGroups.CREATOR);
    }

    public static final Creator<FaultAlarmSectionBean> CREATOR = new Creator<FaultAlarmSectionBean>() {
        @Override
        public FaultAlarmSectionBean createFromParcel(Parcel source) {
            return new FaultAlarmSectionBean(source);
        }

        @Override
        public FaultAlarmSectionBean[] newArray(int size) {
            return new FaultAlarmSectionBean[size];
        }
    };
}
