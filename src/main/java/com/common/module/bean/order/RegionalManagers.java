/*
 * Holds one selectable person, with id, name, phone, area code and a first value. The object is
 * Parcelable so it can be passed between screens, and it implements IPickerViewData so a picker
 * can list it. The picker shows only the name.
 */
package com.common.module.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 区域负责人或运维人员，选择时显示姓名
 */
public class RegionalManagers implements Parcelable, IPickerViewData {

    private String id;
    private String name;
    private String phone;
    private int area;//区域编码
    /**
     * Written and read as an int, in the last position of the Parcel.
     */
    private int first;

    public RegionalManagers() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getArea() {
        return area;
    }

    public int getFirst() {
        return first;
    }

    /**
     * The picker shows only the name, so two people with the same name look the same in the list.
     */
    @Override
    public String getPickerViewText() {
        return name;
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
        dest.writeString(this.phone);
        // The two ints follow the three strings; the constructor must read them in this same
        // order.
        dest.writeInt(this.area);
        dest.writeInt(this.first);
    }

    /**
     * Rebuilds the fields in write order: id, name, phone, area, then first.
     */
    protected RegionalManagers(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.area = in.readInt();
        this.first = in.readInt();
    }

    /**
     * Required by Parcelable; createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<RegionalManagers> CREATOR = new Parcelable.Creator<RegionalManagers>() {
        @Override
        public RegionalManagers createFromParcel(Parcel source) {
            return new RegionalManagers(source);
        }

        @Override
        public RegionalManagers[] newArray(int size) {
            return new RegionalManagers[size];
        }
    };
}
