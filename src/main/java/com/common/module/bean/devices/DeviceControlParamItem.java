/*
 * A controllable device parameter: its function code and name, set value, unit and step. The value
 * and the step are kept as strings, so any numeric use must parse them first. The class has
 * getters only and is Parcelable, writing its five strings in the order the Parcel constructor
 * reads them.
 */
package com.common.module.bean.devices;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 设备控制参数
 */
public class DeviceControlParamItem implements Parcelable {

    private String functionCode;
    private String functionName;
    private String value;//设定值
    private String unit;
    private String step;//步长

    public DeviceControlParamItem() {
    }

    public String getFunctionCode() {
        return functionCode;
    }

    public String getFunctionName() {
        return functionName;
    }

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }

    public String getStep() {
        return step;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them back.
        dest.writeString(this.functionCode);
        dest.writeString(this.functionName);
        dest.writeString(this.value);
        dest.writeString(this.unit);
        dest.writeString(this.step);
    }

    protected DeviceControlParamItem(Parcel in) {
        this.functionCode = in.readString();
        this.functionName = in.readString();
        // value is read third, after code and name, matching the write order; a null string that
        // was written comes back as null.
        this.value = in.readString();
        this.unit = in.readString();
        this.step = in.readString();
    }

    /**
     * CREATOR is what Parcel reads such as createTypedArrayList use to rebuild single instances
     * and arrays of this type.
     */
    public static final Parcelable.Creator<DeviceControlParamItem> CREATOR = new Parcelable.Creator<DeviceControlParamItem>() {
        @Override
        public DeviceControlParamItem createFromParcel(Parcel source) {
            return new DeviceControlParamItem(source);
        }

        @Override
        public DeviceControlParamItem[] newArray(int size) {
            return new DeviceControlParamItem[size];
        }
    };
}
