/*
 * Bundles a device's evaluation result (health points, an int health level, service life, residue
 * life) with a nested record of indicator figures, and carries both through an Android Parcel. The
 * outer object writes its four numbers, then hands the nested IndicatorDataBean to
 * writeParcelable, which records the class name before the nested fields. The Parcel constructor
 * reads in the same order and rebuilds the nested record through its own CREATOR. Both levels
 * depend on write and read order matching exactly, because a Parcel holds values by position, not
 * by name.
 */
package com.common.module.bean.devices;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceEvaluateDataBean implements Parcelable {

    /**
     * The four headline values are primitives, so an unset field reads as 0 or 0.0 rather than
     * null. A caller cannot tell a missing value from a true zero.
     */
    private double healthPoints;
    private int healthLevel;
    private double serviceLife;
    private double residueLife;
    /**
     * May be null; writeParcelable and readParcelable carry a null through as null.
     */
    private IndicatorDataBean indicatorData;

    public double getHealthPoints() {
        return healthPoints;
    }

    public void setHealthPoints(double healthPoints) {
        this.healthPoints = healthPoints;
    }

    public int getHealthLevel() {
        return healthLevel;
    }

    public void setHealthLevel(int healthLevel) {
        this.healthLevel = healthLevel;
    }

    public double getServiceLife() {
        return serviceLife;
    }

    public void setServiceLife(double serviceLife) {
        this.serviceLife = serviceLife;
    }

    public double getResidueLife() {
        return residueLife;
    }

    public void setResidueLife(double residueLife) {
        this.residueLife = residueLife;
    }

    public IndicatorDataBean getIndicatorData() {
        return indicatorData;
    }

    public void setIndicatorData(IndicatorDataBean indicatorData) {
        this.indicatorData = indicatorData;
    }


    /**
     * Declared static so it can be built without an outer instance, which its CREATOR needs when
     * the platform rebuilds it. It holds one dated row of indicator figures for a device: identity
     * and descriptive strings first, then numbers kept as doubles.
     */
    public static class IndicatorDataBean implements Parcelable {

        /**
         * id, createDate and createTime are three separate values. Nothing here keeps the date
         * string and the long timestamp in step, so setting one leaves the other unchanged.
         */
        private int id;
        private String createDate;
        private long createTime;
        private String factoryNumber;
        private String deviceId;
        private String deviceModel;
        private String companyName;
        private String correspondingLoadType;
        private double runTime;
        private double stopFaultTime;
        /**
         * faultNum and noFaultNum are counts stored as doubles. They can therefore hold fractional
         * values, and they are parcelled with writeDouble like the times around them.
         */
        private double faultNum;
        private double stopNoFaultTime;
        private double noFaultNum;
        /**
         * mttr, mttf and mtbf are plain doubles with no derivation here; this class only stores
         * and transports whatever values it is given.
         */
        private double mttr;
        private double mttf;
        private double mtbf;
        private double transportTime;
        private double utilizationRate;
        private double failureRate;
        private double stopRate;
        private double frequency;
        /**
         * po, ioa and ua are the last three values written and read, so a field appended after ua
         * must be appended in both methods.
         */
        private double po;
        private double ioa;
        private double ua;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getFactoryNumber() {
            return factoryNumber;
        }

        public void setFactoryNumber(String factoryNumber) {
            this.factoryNumber = factoryNumber;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCorrespondingLoadType() {
            return correspondingLoadType;
        }

        public void setCorrespondingLoadType(String correspondingLoadType) {
            this.correspondingLoadType = correspondingLoadType;
        }

        public double getRunTime() {
            return runTime;
        }

        public void setRunTime(double runTime) {
            this.runTime = runTime;
        }

        public double getStopFaultTime() {
            return stopFaultTime;
        }

        public void setStopFaultTime(double stopFaultTime) {
            this.stopFaultTime = stopFaultTime;
        }

        public double getFaultNum() {
            return faultNum;
        }

        public void setFaultNum(double faultNum) {
            this.faultNum = faultNum;
        }

        public double getStopNoFaultTime() {
            return stopNoFaultTime;
        }

        public void setStopNoFaultTime(double stopNoFaultTime) {
            this.stopNoFaultTime = stopNoFaultTime;
        }

        public double getNoFaultNum() {
            return noFaultNum;
        }

        public void setNoFaultNum(double noFaultNum) {
            this.noFaultNum = noFaultNum;
        }

        public double getMttr() {
            return mttr;
        }

        public void setMttr(double mttr) {
            this.mttr = mttr;
        }

        public double getMttf() {
            return mttf;
        }

        public void setMttf(double mttf) {
            this.mttf = mttf;
        }

        public double getMtbf() {
            return mtbf;
        }

        public void setMtbf(double mtbf) {
            this.mtbf = mtbf;
        }

        public double getTransportTime() {
            return transportTime;
        }

        public void setTransportTime(double transportTime) {
            this.transportTime = transportTime;
        }

        public double getUtilizationRate() {
            return utilizationRate;
        }

        public void setUtilizationRate(double utilizationRate) {
            this.utilizationRate = utilizationRate;
        }

        public double getFailureRate() {
            return failureRate;
        }

        public void setFailureRate(double failureRate) {
            this.failureRate = failureRate;
        }

        public double getStopRate() {
            return stopRate;
        }

        public void setStopRate(double stopRate) {
            this.stopRate = stopRate;
        }

        public double getFrequency() {
            return frequency;
        }

        public void setFrequency(double frequency) {
            this.frequency = frequency;
        }

        public double getPo() {
            return po;
        }

        public void setPo(double po) {
            this.po = po;
        }

        public double getIoa() {
            return ioa;
        }

        public void setIoa(double ioa) {
            this.ioa = ioa;
        }

        public double getUa() {
            return ua;
        }

        public void setUa(double ua) {
            this.ua = ua;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The layout is one int, a string, a long, five strings and sixteen doubles, in field
            // declaration order. Inserting a field in the middle here without the same insertion
            // in the constructor would move each later double onto its neighbour's value.
            dest.writeInt(this.id);
            dest.writeString(this.createDate);
            // createTime is a long and must be read with readLong at this position. Reading it as
            // an int would leave part of it unread and misalign everything after it.
            dest.writeLong(this.createTime);
            dest.writeString(this.factoryNumber);
            dest.writeString(this.deviceId);
            dest.writeString(this.deviceModel);
            dest.writeString(this.companyName);
            dest.writeString(this.correspondingLoadType);
            dest.writeDouble(this.runTime);
            dest.writeDouble(this.stopFaultTime);
            dest.writeDouble(this.faultNum);
            dest.writeDouble(this.stopNoFaultTime);
            dest.writeDouble(this.noFaultNum);
            dest.writeDouble(this.mttr);
            dest.writeDouble(this.mttf);
            dest.writeDouble(this.mtbf);
            dest.writeDouble(this.transportTime);
            dest.writeDouble(this.utilizationRate);
            dest.writeDouble(this.failureRate);
            dest.writeDouble(this.stopRate);
            dest.writeDouble(this.frequency);
            dest.writeDouble(this.po);
            dest.writeDouble(this.ioa);
            dest.writeDouble(this.ua);
        }

        public IndicatorDataBean() {
        }

        /**
         * Reads mirror writeToParcel one for one. For example, the fourth read, factoryNumber, is
         * only the second string, because the long createTime sits between createDate and it.
         */
        protected IndicatorDataBean(Parcel in) {
            this.id = in.readInt();
            this.createDate = in.readString();
            this.createTime = in.readLong();
            this.factoryNumber = in.readString();
            this.deviceId = in.readString();
            this.deviceModel = in.readString();
            this.companyName = in.readString();
            this.correspondingLoadType = in.readString();
            this.runTime = in.readDouble();
            this.stopFaultTime = in.readDouble();
            this.faultNum = in.readDouble();
            this.stopNoFaultTime = in.readDouble();
            this.noFaultNum = in.readDouble();
            this.mttr = in.readDouble();
            this.mttf = in.readDouble();
            this.mtbf = in.readDouble();
            this.transportTime = in.readDouble();
            this.utilizationRate = in.readDouble();
            this.failureRate = in.readDouble();
            this.stopRate = in.readDouble();
            this.frequency = in.readDouble();
            this.po = in.readDouble();
            this.ioa = in.readDouble();
            this.ua = in.readDouble();
        }

        /**
         * The outer class never names this directly. readParcelable finds this field by name
         * through the class loader it is given.
         */
        public static final Creator<IndicatorDataBean> CREATOR = new Creator<IndicatorDataBean>() {
            @Override
            public IndicatorDataBean createFromParcel(Parcel source) {
                return new IndicatorDataBean(source);
            }

            @Override
            public IndicatorDataBean[] newArray(int size) {
                return new IndicatorDataBean[size];
            }
        };
    }


    /**
     * Returns 0 because none of the parcelled fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Outer fields go as double, int, double, double. The healthLevel int sits between
        // doubles, so reading it with readDouble would misalign every value after it.
        dest.writeDouble(this.healthPoints);
        dest.writeInt(this.healthLevel);
        dest.writeDouble(this.serviceLife);
        dest.writeDouble(this.residueLife);
        // writeParcelable prefixes the nested object with its class name, which is why the reader
        // takes a class loader instead of a CREATOR. The flags pass straight through to the nested
        // writeToParcel.
        dest.writeParcelable(this.indicatorData, flags);
    }

    public DeviceEvaluateDataBean() {
    }

    protected DeviceEvaluateDataBean(Parcel in) {
        this.healthPoints = in.readDouble();
        this.healthLevel = in.readInt();
        this.serviceLife = in.readDouble();
        this.residueLife = in.readDouble();
        // The class loader of IndicatorDataBean resolves the recorded class name. The result is
        // null when null was written.
        this.indicatorData = in.readParcelable(IndicatorDataBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<DeviceEvaluateDataBean> CREATOR = new Parcelable.Creator<DeviceEvaluateDataBean>() {
        @Override
        public DeviceEvaluateDataBean createFromParcel(Parcel source) {
            return new DeviceEvaluateDataBean(source);
        }

        @Override
        public DeviceEvaluateDataBean[] newArray(int size) {
            return new DeviceEvaluateDataBean[size];
        }
    };
}
