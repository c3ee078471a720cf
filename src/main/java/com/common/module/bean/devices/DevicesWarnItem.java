/*
 * Holds one warning record (contract number, customer name, device id, factory number, timestamp,
 * type code, a double value and a company id) as a Parcelable. writeToParcel writes the fields in
 * declaration order, with companyId last even though its getter is listed first. The Parcel
 * constructor, reached through CREATOR, reads them in that same order. Getters and setters only
 * store and return values.
 */
package com.common.module.bean.devices;

import android.os.Parcel;
import android.os.Parcelable;

public class DevicesWarnItem implements Parcelable {

    /**
     * 合同号
     **/
    private String contractSn;

    /**
     * 客户名称
     **/
    private String customerName;

    /**
     * 设备id
     **/
    private String deviceId;

    /**
     * 工厂编号
     **/
    private String factoryNumber;

    /**
     * 时间
     **/
    private long time;

    /**
     * 告警类型
     **/
    private int warnType;

    /**
     * 告警值
     **/
    private double warnVal;


    /**
     * 公司id
     **/
    private String companyId;

    /**
     * companyId is the last value in the parcel layout. A new field added after it must be written
     * and read after companyId as well.
     */
    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }


    public String getContractSn() {
        return contractSn;
    }

    public void setContractSn(String contractSn) {
        this.contractSn = contractSn;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getFactoryNumber() {
        return factoryNumber;
    }

    public void setFactoryNumber(String factoryNumber) {
        this.factoryNumber = factoryNumber;
    }

    /**
     * Returned as stored with no unit conversion; 0 when unset.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * The type code is kept as a raw int; nothing here maps it to text or checks its range.
     */
    public int getWarnType() {
        return warnType;
    }

    public void setWarnType(int warnType) {
        this.warnType = warnType;
    }

    /**
     * Stored as a double and parceled with writeDouble/readDouble, so a value such as 3.5 comes
     * back exactly as 3.5.
     */
    public double getWarnVal() {
        return warnVal;
    }

    public void setWarnVal(double warnVal) {
        this.warnVal = warnVal;
    }

    /**
     * Leaves all strings null, time and warnType 0, and warnVal 0.0.
     */
    public DevicesWarnItem() {
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contractSn);
        dest.writeString(this.customerName);
        dest.writeString(this.deviceId);
        dest.writeString(this.factoryNumber);
        dest.writeLong(this.time);
        dest.writeInt(this.warnType);
        dest.writeDouble(this.warnVal);
        dest.writeString(this.companyId);
    }

    /**
     * Mirrors writeToParcel exactly: four readString calls, then readLong, readInt, readDouble,
     * and finally readString for companyId.
     */
    protected DevicesWarnItem(Parcel in) {
        this.contractSn = in.readString();
        this.customerName = in.readString();
        this.deviceId = in.readString();
        this.factoryNumber = in.readString();
        this.time = in.readLong();
        this.warnType = in.readInt();
        this.warnVal = in.readDouble();
        this.companyId = in.readString();
    }

    /**
     * The static CREATOR field that DevicesWarnBean passes to createTypedArrayList to rebuild each
     * warning item.
     */
    public static final Parcelable.Creator<DevicesWarnItem> CREATOR = new Parcelable.Creator<DevicesWarnItem>() {
        @Override
        public DevicesWarnItem createFromParcel(Parcel source) {
            return new DevicesWarnItem(source);
        }

        @Override
        public DevicesWarnItem[] newArray(int size) {
            return new DevicesWarnItem[size];
        }
    };
}
