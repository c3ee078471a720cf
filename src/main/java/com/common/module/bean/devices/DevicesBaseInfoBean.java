/*
 * Groups details of one device into four strings and six lists of DeviceBaseInfoVo sections
 * (basic, contract, customer, factory, gateway, install) and carries them through a Parcel.
 * writeToParcel writes the strings first and the lists after them in a set order. The Parcel
 * constructor reads them back in exactly that order, using DeviceBaseInfoVo.CREATOR for each list.
 * The getters hand out the stored lists themselves, so a caller that changes a returned list
 * changes the bean.
 */
package com.common.module.bean.devices;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DevicesBaseInfoBean implements Parcelable {

    private String projectManagement;
    private String contractProductSn;
    private String factoryNumber;
    private String commissioningReport;
    /**
     * All six lists share one element type. A swapped write/read pair would therefore not fail,
     * but would silently put one section's entries under another section's name.
     */
    private List<DeviceBaseInfoVo> basicInfo;
    private List<DeviceBaseInfoVo> contractInfo;
    private List<DeviceBaseInfoVo> customerInfo;
    private List<DeviceBaseInfoVo> factoryInfo;
    private List<DeviceBaseInfoVo> gatewayInfo;
    private List<DeviceBaseInfoVo> installInfo;

    public String getProjectManagement() {
        return projectManagement;
    }

    public void setProjectManagement(String projectManagement) {
        this.projectManagement = projectManagement;
    }

    public String getContractProductSn() {
        return contractProductSn;
    }

    public void setContractProductSn(String contractProductSn) {
        this.contractProductSn = contractProductSn;
    }

    public String getFactoryNumber() {
        return factoryNumber;
    }

    public void setFactoryNumber(String factoryNumber) {
        this.factoryNumber = factoryNumber;
    }

    public String getCommissioningReport() {
        return commissioningReport;
    }

    public void setCommissioningReport(String commissioningReport) {
        this.commissioningReport = commissioningReport;
    }

    public List<DeviceBaseInfoVo> getBasicInfo() {
        return basicInfo;
    }

    public void setBasicInfo(List<DeviceBaseInfoVo> basicInfo) {
        this.basicInfo = basicInfo;
    }

    public List<DeviceBaseInfoVo> getContractInfo() {
        return contractInfo;
    }

    public void setContractInfo(List<DeviceBaseInfoVo> contractInfo) {
        this.contractInfo = contractInfo;
    }

    public List<DeviceBaseInfoVo> getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(List<DeviceBaseInfoVo> customerInfo) {
        this.customerInfo = customerInfo;
    }

    public List<DeviceBaseInfoVo> getFactoryInfo() {
        return factoryInfo;
    }

    public void setFactoryInfo(List<DeviceBaseInfoVo> factoryInfo) {
        this.factoryInfo = factoryInfo;
    }

    public List<DeviceBaseInfoVo> getGatewayInfo() {
        return gatewayInfo;
    }

    public void setGatewayInfo(List<DeviceBaseInfoVo> gatewayInfo) {
        this.gatewayInfo = gatewayInfo;
    }

    public List<DeviceBaseInfoVo> getInstallInfo() {
        return installInfo;
    }

    public void setInstallInfo(List<DeviceBaseInfoVo> installInfo) {
        this.installInfo = installInfo;
    }

    /**
     * Lists start as null. A list that is null when written is still null after a round trip
     * through a Parcel, so callers iterating a getter's result need a null check.
     */
    public DevicesBaseInfoBean() {
    }

    @Override
    public int describeContents() {
        // Zero: only strings and typed lists are written, with no file descriptors among them.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four strings come before the lists. Null strings are allowed and read back as null.
        dest.writeString(this.projectManagement);
        dest.writeString(this.contractProductSn);
        dest.writeString(this.factoryNumber);
        dest.writeString(this.commissioningReport);
        // Each list is written as a count followed by its elements, or as -1 when the list is
        // null, so the reader can tell an empty list from a missing one.
        dest.writeTypedList(this.basicInfo);
        dest.writeTypedList(this.contractInfo);
        dest.writeTypedList(this.customerInfo);
        dest.writeTypedList(this.factoryInfo);
        dest.writeTypedList(this.gatewayInfo);
        dest.writeTypedList(this.installInfo);
    }

    protected DevicesBaseInfoBean(Parcel in) {
        this.projectManagement = in.readString();
        this.contractProductSn = in.readString();
        this.factoryNumber = in.readString();
        this.commissioningReport = in.readString();
        // Each call builds a new ArrayList, so the rebuilt bean never shares list objects with the
        // bean that was written.
        this.basicInfo = in.createTypedArrayList(DeviceBaseInfoVo.CREATOR);
        this.contractInfo = in.createTypedArrayList(DeviceBaseInfoVo.CREATOR);
        this.customerInfo = in.createTypedArrayList(DeviceBaseInfoVo.CREATOR);
        this.factoryInfo = in.createTypedArrayList(DeviceBaseInfoVo.CREATOR);
        this.gatewayInfo = in.createTypedArrayList(DeviceBaseInfoVo.CREATOR);
        this.installInfo = in.createTypedArrayList(DeviceBaseInfoVo.CREATOR);
    }

    /**
     * Android looks this field up by name to rebuild the bean from a Parcel. newArray only
     * allocates a sized empty array.
     */
    public static final Parcelable.Creator<DevicesBaseInfoBean> CREATOR = new Parcelable.Creator<DevicesBaseInfoBean>() {
        @Override
        public DevicesBaseInfoBean createFromParcel(Parcel source) {
            return new DevicesBaseInfoBean(source);
        }

        @Override
        public DevicesBaseInfoBean[] newArray(int size) {
            return new DevicesBaseInfoBean[size];
        }
    };
}
