/*
 * Describes one sample channel (an int channel number plus a ratio value and a description as
 * strings). It is parcelled both on its own and as an element of DeviceDebugBean's channel list.
 * The write and read order is the int, then the two strings, and the list owner depends on CREATOR
 * to rebuild each element.
 */
package com.common.module.bean.devices;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceDebugParamItem implements Parcelable {

    /**
     * 通道号
     */
    private int channelNum;
    /**
     * 变比值
     */
    private String channelVal;
    /**
     * 变比说明
     */
    private String channelDesc;

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public String getChannelVal() {
        return channelVal;
    }

    public void setChannelVal(String channelVal) {
        this.channelVal = channelVal;
    }

    public String getChannelDesc() {
        return channelDesc;
    }

    public void setChannelDesc(String channelDesc) {
        this.channelDesc = channelDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int goes first. Reading anything but an int at this position would shift every later
        // read and corrupt both strings.
        dest.writeInt(this.channelNum);
        dest.writeString(this.channelVal);
        dest.writeString(this.channelDesc);
    }

    public DeviceDebugParamItem() {
    }

    protected DeviceDebugParamItem(Parcel in) {
        this.channelNum = in.readInt();
        this.channelVal = in.readString();
        // Null strings stay null through writeString and readString.
        this.channelDesc = in.readString();
    }

    public static final Parcelable.Creator<DeviceDebugParamItem> CREATOR = new Parcelable.Creator<DeviceDebugParamItem>() {
        @Override
        public DeviceDebugParamItem createFromParcel(Parcel source) {
            return new DeviceDebugParamItem(source);
        }

        @Override
        public DeviceDebugParamItem[] newArray(int size) {
            return new DeviceDebugParamItem[size];
        }
    };
}
