/*
 * Wraps a list of RegionalManagers so it can be passed across Android Parcels as a single object.
 * The only Parcel content is that typed list.
 */
package com.common.module.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RegionalManagersBean implements Parcelable {

    private List<RegionalManagers> datas;

    public List<RegionalManagers> getDatas() {
        return datas;
    }

    public void setDatas(List<RegionalManagers> datas) {
        this.datas = datas;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is written with a count prefix, and a null list is written as -1.
        dest.writeTypedList(this.datas);
    }

    public RegionalManagersBean() {
    }

    protected RegionalManagersBean(Parcel in) {
        // Elements come back through RegionalManagers.CREATOR. A list written as null is restored
        // as null, so callers of getDatas may receive null.
        this.datas = in.createTypedArrayList(RegionalManagers.CREATOR);
    }

    public static final Parcelable.Creator<RegionalManagersBean> CREATOR = new Parcelable.Creator<RegionalManagersBean>() {
        @Override
        public RegionalManagersBean createFromParcel(Parcel source) {
            return new RegionalManagersBean(source);
        }

        @Override
        public RegionalManagersBean[] newArray(int size) {
            return new RegionalManagersBean[size];
        }
    };
}
