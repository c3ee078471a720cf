/*
 * Carries the debug setup for one device and moves it through an Android Parcel: input and output
 * access points, PT and CT ratio strings for each side, and a list of sample channel items. The
 * six strings and the list are written and read back in one fixed order. A new field must go at
 * the same position in both writeToParcel and the Parcel constructor. Nested channel items are
 * rebuilt through DeviceDebugParamItem.CREATOR.
 */
package com.common.module.bean.devices;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DeviceDebugBean implements Parcelable {

    /**
     * 进线接入点
     */
    private String inputPro;
    /**
     * 出线接入点
     */
    private String outputPro;

    /**
     * 进线PT变比：一次值/二次值
     */
    private String ptin;
    /**
     * 进线CT变比：一次值/二次值
     */
    private String ctin;

    /**
     * 出线PT变比：一次值/二次值
     */
    private String ptout;
    /**
     * 出线CT变比：一次值/二次值
     */
    private String ctout;

    /**
     * Each element holds a channel number with its ratio value and description. The list may be
     * null, and a null list comes back as null rather than empty after a parcel round trip.
     */
    private List<DeviceDebugParamItem> sampleChannelVOList;


    public String getInputPro() {
        return inputPro;
    }

    public void setInputPro(String inputPro) {
        this.inputPro = inputPro;
    }

    public String getOutputPro() {
        return outputPro;
    }

    public void setOutputPro(String outputPro) {
        this.outputPro = outputPro;
    }

    public String getPtin() {
        return ptin;
    }

    public void setPtin(String ptin) {
        this.ptin = ptin;
    }

    public String getCtin() {
        return ctin;
    }

    public void setCtin(String ctin) {
        this.ctin = ctin;
    }

    public String getPtout() {
        return ptout;
    }

    public void setPtout(String ptout) {
        this.ptout = ptout;
    }

    public String getCtout() {
        return ctout;
    }

    public void setCtout(String ctout) {
        this.ctout = ctout;
    }

    public List<DeviceDebugParamItem> getSampleChannelVOList() {
        return sampleChannelVOList;
    }

    public void setSampleChannelVOList(List<DeviceDebugParamItem> sampleChannelVOList) {
        this.sampleChannelVOList = sampleChannelVOList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go first in the order inputPro, outputPro, ptin, ctin, ptout, ctout. All six are
        // read with readString, so swapping two here without the matching swap in the constructor
        // would not fail; it would silently exchange their values on the reading side.
        dest.writeString(this.inputPro);
        dest.writeString(this.outputPro);
        dest.writeString(this.ptin);
        dest.writeString(this.ctin);
        dest.writeString(this.ptout);
        dest.writeString(this.ctout);
        dest.writeTypedList(this.sampleChannelVOList);
    }

    public DeviceDebugBean() {
    }

    protected DeviceDebugBean(Parcel in) {
        this.inputPro = in.readString();
        this.outputPro = in.readString();
        this.ptin = in.readString();
        this.ctin = in.readString();
        this.ptout = in.readString();
        this.ctout = in.readString();
        // Must stay last, mirroring the writeTypedList call that ends writeToParcel.
        this.sampleChannelVOList = in.createTypedArrayList(DeviceDebugParamItem.CREATOR);
    }

    public static final Parcelable.Creator<DeviceDebugBean> CREATOR = new Parcelable.Creator<DeviceDebugBean>() {
        @Override
        public DeviceDebugBean createFromParcel(Parcel source) {
            return new DeviceDebugBean(source);
        }

        @Override
        public DeviceDebugBean[] newArray(int size) {
            return new DeviceDebugBean[size];
        }
    };
}
