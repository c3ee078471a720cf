/*
 * One numeric chart value wrapped so it can travel in a Parcel. writeToParcel writes the double
 * and the Parcel constructor reads it back, while CREATOR builds single instances and arrays.
 */
package com.common.module.bean.chart;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图表的一个数据点
 */
public class EchartsVO implements Parcelable {

    /**
     * Defaults to 0.0 when built with the empty constructor, and has no setter.
     */
    private double value;

    public EchartsVO() {
    }

    public double getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them back.
        dest.writeDouble(this.value);
    }

    protected EchartsVO(Parcel in) {
        this.value = in.readDouble();
    }

    public static final Parcelable.Creator<EchartsVO> CREATOR = new Parcelable.Creator<EchartsVO>() {
        @Override
        public EchartsVO createFromParcel(Parcel source) {
            return new EchartsVO(source);
        }

        @Override
        public EchartsVO[] newArray(int size) {
            return new EchartsVO[size];
        }
    };
}
