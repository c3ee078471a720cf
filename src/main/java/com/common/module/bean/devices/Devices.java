/*
 * Describes one device in a list: model, ids, contract and product text, three int status codes
 * each paired with a name string, real-time readings held as strings, a list of EchartsVO points,
 * an item type and a selection flag. Instances come from the no-argument constructor plus setters,
 * from the four-argument constructor, or from a Parcel. writeToParcel, readFromParcel and the
 * Parcel constructor all share one field order, so a new field must go at the same position in all
 * three. isSelect is parceled too, so a copy made through a Parcel keeps its selected state.
 */
package com.common.module.bean.devices;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.module.bean.chart.EchartsVO;

import java.util.List;

public class Devices implements Parcelable {
    private int productType;
    private String deviceModel;
    private String deviceId;
    private String contractId;
    private String factoryNumber; //设备编码
    /**
     * Each status is kept twice, as an int code and as a name string. Nothing here keeps the two
     * in step, so setting one leaves the other unchanged.
     */
    private int onlineStatus;
    private String onlineStatusName;
    private int runStatus;
    private String runStatusName;
    private int faultStatus;
    private String faultStatusName;
    private String realTimePower;
    private String realTimeFrequency;
    private String realTimeVoltage;
    /**
     * May be null. Null survives parceling because writeTypedList marks it with a length of -1,
     * and createTypedArrayList turns that back into null.
     */
    private List<EchartsVO> powerData;
    private String correspondingLoad;
    private String contractName;
    private String produceSchedulingProducts;
    private String contractualProduct;
    private int itemType;
    /**
     * Defaults to false and travels through the Parcel as a single byte.
     */
    private boolean isSelect;

    public String getCorrespondingLoad() {
        return correspondingLoad;
    }

    public void setCorrespondingLoad(String correspondingLoad) {
        this.correspondingLoad = correspondingLoad;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Fills only these four fields. Every status, reading, list and the flag keep their defaults
     * (0, null, false) until set.
     */
    public Devices(String deviceId, String deviceModel, String factoryNumber,String correspondingLoad) {
        this.deviceId = deviceId;
        this.deviceModel = deviceModel;
        this.factoryNumber = factoryNumber;
        this.correspondingLoad = correspondingLoad;
    }


    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getProduceSchedulingProducts() {
        return produceSchedulingProducts;
    }

    public void setProduceSchedulingProducts(String produceSchedulingProducts) {
        this.produceSchedulingProducts = produceSchedulingProducts;
    }

    public String getContractualProduct() {
        return contractualProduct;
    }

    public void setContractualProduct(String contractualProduct) {
        this.contractualProduct = contractualProduct;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getFactoryNumber() {
        return factoryNumber;
    }

    public void setFactoryNumber(String factoryNumber) {
        this.factoryNumber = factoryNumber;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getOnlineStatusName() {
        return onlineStatusName;
    }

    public void setOnlineStatusName(String onlineStatusName) {
        this.onlineStatusName = onlineStatusName;
    }

    public int getRunStatus() {
        return runStatus;
    }

    public void setRunStatus(int runStatus) {
        this.runStatus = runStatus;
    }

    public String getRunStatusName() {
        return runStatusName;
    }

    public void setRunStatusName(String runStatusName) {
        this.runStatusName = runStatusName;
    }

    public int getFaultStatus() {
        return faultStatus;
    }

    public void setFaultStatus(int faultStatus) {
        this.faultStatus = faultStatus;
    }

    public String getFaultStatusName() {
        return faultStatusName;
    }

    public void setFaultStatusName(String faultStatusName) {
        this.faultStatusName = faultStatusName;
    }

    public String getRealTimePower() {
        return realTimePower;
    }

    public void setRealTimePower(String realTimePower) {
        this.realTimePower = realTimePower;
    }

    public String getRealTimeFrequency() {
        return realTimeFrequency;
    }

    public void setRealTimeFrequency(String realTimeFrequency) {
        this.realTimeFrequency = realTimeFrequency;
    }

    public String getRealTimeVoltage() {
        return realTimeVoltage;
    }

    public void setRealTimeVoltage(String realTimeVoltage) {
        this.realTimeVoltage = realTimeVoltage;
    }

    public List<EchartsVO> getPowerData() {
        return powerData;
    }

    public void setPowerData(List<EchartsVO> powerData) {
        this.powerData = powerData;
    }

    public Devices() {
    }

    @Override
    public int describeContents() {
        // Zero: none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the contract shared with readFromParcel and the Parcel constructor.
        // Reordering one side without the others makes every later read land in the wrong field,
        // or fail on a type mismatch.
        dest.writeInt(this.productType);
        dest.writeString(this.deviceModel);
        dest.writeString(this.deviceId);
        dest.writeString(this.contractId);
        dest.writeString(this.factoryNumber);
        dest.writeInt(this.onlineStatus);
        dest.writeString(this.onlineStatusName);
        dest.writeInt(this.runStatus);
        dest.writeString(this.runStatusName);
        dest.writeInt(this.faultStatus);
        dest.writeString(this.faultStatusName);
        dest.writeString(this.realTimePower);
        dest.writeString(this.realTimeFrequency);
        dest.writeString(this.realTimeVoltage);
        // Each element is written through its own writeToParcel without a class name. That is why
        // the reading side must pass EchartsVO.CREATOR to rebuild them.
        dest.writeTypedList(this.powerData);
        dest.writeString(this.correspondingLoad);
        dest.writeString(this.contractName);
        dest.writeString(this.produceSchedulingProducts);
        dest.writeString(this.contractualProduct);
        dest.writeInt(this.itemType);
        // The boolean is stored as a byte: true becomes 1 and false becomes 0.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills an existing object instead of creating a new one, overwriting every field including
     * isSelect. It reads the same sequence as the Parcel constructor below, so the two bodies must
     * be edited together.
     */
    public void readFromParcel(Parcel source) {
        this.productType = source.readInt();
        this.deviceModel = source.readString();
        this.deviceId = source.readString();
        this.contractId = source.readString();
        this.factoryNumber = source.readString();
        this.onlineStatus = source.readInt();
        this.onlineStatusName = source.readString();
        this.runStatus = source.readInt();
        this.runStatusName = source.readString();
        this.faultStatus = source.readInt();
        this.faultStatusName = source.readString();
        this.realTimePower = source.readString();
        this.realTimeFrequency = source.readString();
        this.realTimeVoltage = source.readString();
        // Builds a new list from the Parcel and replaces whatever list the object held before.
        this.powerData = source.createTypedArrayList(EchartsVO.CREATOR);
        this.correspondingLoad = source.readString();
        this.contractName = source.readString();
        this.produceSchedulingProducts = source.readString();
        this.contractualProduct = source.readString();
        this.itemType = source.readInt();
        // Any nonzero byte counts as true, which matches the 1 or 0 written in writeToParcel.
        this.isSelect = source.readByte() != 0;
    }

    /**
     * Called by CREATOR. Its read order is identical to readFromParcel.
     */
    protected Devices(Parcel in) {
        this.productType = in.readInt();
        this.deviceModel = in.readString();
        this.deviceId = in.readString();
        this.contractId = in.readString();
        this.factoryNumber = in.readString();
        this.onlineStatus = in.readInt();
        this.onlineStatusName = in.readString();
        this.runStatus = in.readInt();
        this.runStatusName = in.readString();
        this.faultStatus = in.readInt();
        this.faultStatusName = in.readString();
        this.realTimePower = in.readString();
        this.realTimeFrequency = in.readString();
        this.realTimeVoltage = in.readString();
        this.powerData = in.createTypedArrayList(EchartsVO.CREATOR);
        this.correspondingLoad = in.readString();
        this.contractName = in.readString();
        this.produceSchedulingProducts = in.readString();
        this.contractualProduct = in.readString();
        this.itemType = in.readInt();
        this.isSelect = in.readByte() != 0;
    }

    /**
     * Android finds this field by name when it unparcels a Devices. Both methods only construct
     * objects and do no validation.
     */
    public static final Creator<Devices> CREATOR = new Creator<Devices>() {
        @Override
        public Devices createFromParcel(Parcel source) {
            return new Devices(source);
        }

        @Override
        public Devices[] newArray(int size) {
            return new Devices[size];
        }
    };
}
