/*
 * Carries the extra attributes of a work-order log entry, here one image string, and can be passed
 * between Android components through a Parcel. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order.
 */
package com.common.module.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 工单日志的附加属性
 */
public class OrderLogAttrsMap implements Parcelable {

    private String imgs;//图片地址，逗号分隔

    public OrderLogAttrsMap() {
    }

    public String getImgs() {
        return imgs;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them back.
        dest.writeString(this.imgs);
    }

    protected OrderLogAttrsMap(Parcel in) {
        // Reads back the single string that writeToParcel wrote; a null string comes back as null.
        this.imgs = in.readString();
    }

    public static final Parcelable.Creator<OrderLogAttrsMap> CREATOR = new Parcelable.Creator<OrderLogAttrsMap>() {
        @Override
        public OrderLogAttrsMap createFromParcel(Parcel source) {
            return new OrderLogAttrsMap(source);
        }

        @Override
        public OrderLogAttrsMap[] newArray(int size) {
            return new OrderLogAttrsMap[size];
        }
    };
}
